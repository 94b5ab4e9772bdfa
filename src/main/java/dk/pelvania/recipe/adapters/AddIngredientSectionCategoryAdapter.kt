/*
 * Lists category names as tappable rows and puts a checkmark on the selected one. The selection
 * starts at mainSelectedCategory and is kept in selectedCategory. Each tap sets selectedCategory
 * to the tapped name and passes that name to the ClickListener.
 */
package dk.pelvania.recipe.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.R
import java.util.Locale

class AddIngredientSectionCategoryAdapter(val allCategories: ArrayList<String>, val mainSelectedCategory: String,
                                          val createdAutomatically: Boolean, val handler: ClickListener):
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Holds the raw, untrimmed string, so a row is checked only when it exactly equals the entry in
   * allCategories.
   */
  private var selectedCategory: String = mainSelectedCategory

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return AddIngredientSectionCategoryRow(LayoutInflater.from(parent.context).inflate(R.layout.add_ingredient_section_ingredient_recyclerview_row,parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val row = holder as AddIngredientSectionCategoryRow
    val category = allCategories[position]
    val textview: TextView = row.itemView.findViewById(R.id.add_ingredient_section_ingredient_recyclerview_row_textview)
    val checkmark: ImageView = row.itemView.findViewById(R.id.add_ingredient_section_ingredient_recyclerview_row_checkmark)
    textview.text = category.trim().capitalize(Locale.ROOT)
    // The comparison uses the untrimmed entry, so " salt " is shown as "Salt" but is checked only
    // when selectedCategory is " salt ".
    if (selectedCategory == category) {
      checkmark.alpha = 1f
    } else {
      checkmark.alpha = 0f
    }
    holder.itemView.setOnClickListener {
      selectedCategory = category
      handler.onCategoryClicked(category)
      // When createdAutomatically is true, no redraw is requested here, so the checkmarks keep
      // showing the earlier selection until the rows are rebound for another reason.
      if (!createdAutomatically)
        notifyDataSetChanged()
    }
  }

  override fun getItemCount(): Int {
    return allCategories.size
  }

  interface ClickListener {
    fun onCategoryClicked(category: String)
  }
}
