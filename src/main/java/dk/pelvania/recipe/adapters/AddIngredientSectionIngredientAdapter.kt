/*
 * Lists ingredients as tappable rows with a checkmark on the selected one, and narrows the rows
 * with a text query. ingredientList is the full set, while rows are bound and counted from
 * ingredientsSearchResults, which the filter replaces. The selection is kept by ingredient name
 * rather than by object, so it survives filtering and checks every row with that name. A tap
 * updates the selection, redraws all rows and then gives the ClickListener the ingredient and its
 * position.
 */
package dk.pelvania.recipe.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.entities.Ingredient
import dk.pelvania.recipe.R
import java.util.Locale

class AddIngredientSectionIngredientAdapter(val ingredientList: ArrayList<Ingredient>,
                                            val mainSelectedIngredient: Ingredient?,
                                            val handler: ClickListener): RecyclerView.Adapter<RecyclerView.ViewHolder>(),
  Filterable {

  /**
   * Starts empty, and init sets it to mainSelectedIngredient's name when one is given.
   */
  private var selectedIngredient: String? = ""
  /**
   * Starts as the same list object as ingredientList, so every ingredient is shown until a filter
   * result arrives.
   */
  private var ingredientsSearchResults: List<Ingredient> = ingredientList

  init {
    if (mainSelectedIngredient != null)
      selectedIngredient = mainSelectedIngredient.ingredient
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return AddIngredientSectionIngredientRow(LayoutInflater.from(parent.context).inflate(R.layout.add_ingredient_section_ingredient_recyclerview_row,parent, false))
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    val row = holder as AddIngredientSectionIngredientRow
    val ingredient = ingredientsSearchResults[position]
    val textview: TextView = row.itemView.findViewById(R.id.add_ingredient_section_ingredient_recyclerview_row_textview)
    val checkmark: ImageView = row.itemView.findViewById(R.id.add_ingredient_section_ingredient_recyclerview_row_checkmark)
    textview.text = ingredient.ingredient.capitalize(Locale.ROOT)
    if (selectedIngredient == ingredient.ingredient) {
      checkmark.alpha = 1f
    } else {
      checkmark.alpha = 0f
    }
    holder.itemView.setOnClickListener {
      selectedIngredient = ingredient.ingredient
      notifyDataSetChanged()
      // position is the index in the current filtered results, not in ingredientList: with query
      // "to" over [salt, tomato], tomato reports position 0.
      handler.onIngredientClicked(ingredient, position)
    }
  }

  override fun getItemCount(): Int {
    return ingredientsSearchResults.size
  }

  override fun getFilter(): Filter {
    return object : Filter() {

      override fun performFiltering(charSequence: CharSequence?): FilterResults {
        val charString = charSequence.toString()
        // This runs on the filter's worker thread, so it builds its own result and leaves the
        // adapter's list to publishResults on the main thread.
        val searchResults: List<Ingredient>
        if (charString.isEmpty()) {
          // An empty query brings back ingredientList itself, not a copy.
          searchResults = ingredientList
        } else {
          val filteredList = ArrayList<Ingredient>()
          for (i in ingredientList) {
            // case-insensitive match of the query anywhere in the ingredient name
            val content = i.ingredient
            // The second check also accepts queries ending in a space, e.g. "salt " matches "salt"
            // because "salt " is contained in "salt" plus a space.
            if ((content.toLowerCase()).contains(charString.toLowerCase()) || (content.toLowerCase() + " ").contains(charString.toLowerCase())) {
              // contains uses equals, so an ingredient equal to one already kept is added only
              // once.
              if (!filteredList.contains(i)) {
                filteredList.add(i)
              }
            }
          }
          searchResults = filteredList
        }
        val filterResults = FilterResults()
        filterResults.values = searchResults
        return filterResults
      }

      override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
        // The cast holds because performFiltering always stores an ArrayList, either
        // ingredientList or the new filteredList.
        ingredientsSearchResults = filterResults?.values as ArrayList<Ingredient>
        notifyDataSetChanged()
      }
    }
  }

  interface ClickListener {
    fun onIngredientClicked(ingredient: Ingredient?, position: Int)
  }
}
