/*
 * Shows a category list inside one list row, building a fresh AddIngredientSectionCategoryAdapter
 * and a vertical LinearLayoutManager on each bind. A click in the adapter is stored in
 * selectedCategory before being passed on to listener, so a later rebind starts from the last
 * clicked category rather than mainSelectedCategory.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.AddIngredientSectionCategoryAdapter
import dk.pelvania.recipe.databinding.AddIngredientSectionCategoryRowBinding

class AddIngredientSectionCategoryRow(
    val allCategories: ArrayList<String>,
    val mainSelectedCategory: String,
    val createdAutomatically: Boolean,
    val mContext: Context,
    val listener: (String) -> Unit
    ) :
    BindableItem<AddIngredientSectionCategoryRowBinding>() {

    /**
     * Lives on the item rather than the view, so the choice survives view recycling.
     */
    private var selectedCategory = mainSelectedCategory
    /**
     * Replaced on every bind, and initialized only once the first bind has run.
     */
    lateinit var adapter: AddIngredientSectionCategoryAdapter

    override fun bind(binding: AddIngredientSectionCategoryRowBinding, position: Int) {
        val recyclerview = binding.addIngredientSectionCategoryRowRecyclerview

        adapter = AddIngredientSectionCategoryAdapter(allCategories, selectedCategory, createdAutomatically,
                object : AddIngredientSectionCategoryAdapter.ClickListener {
                    override fun onCategoryClicked(category: String) {
                        selectedCategory = category
                        listener.invoke(category)
                    }
                }
        )
        recyclerview.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerview.adapter = adapter
    }

    override fun getLayout(): Int {
        return R.layout.add_ingredient_section_category_row
    }

    override fun initializeViewBinding(view: View): AddIngredientSectionCategoryRowBinding {
        return AddIngredientSectionCategoryRowBinding.bind(view)
    }
}
