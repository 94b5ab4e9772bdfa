/*
 * A Groupie item whose bind builds a new AddIngredientSectionIngredientAdapter each time. The
 * adapter is attached to a vertical list, the list scrolls to positionToScrollTo, and the search
 * field is wired to the adapter's filter. Taps come back from the adapter with a nullable
 * ingredient, and only non-null ones reach itemClickedListener together with their position.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import android.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.Ingredient
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.AddIngredientSectionIngredientAdapter
import dk.pelvania.recipe.databinding.AddIngredientSectionIngredientRowBinding

/**
 * The list of ingredients to pick from, with a search field that narrows it. The list opens at
 * positionToScrollTo.
 */
class AddIngredientSectionIngredientRow(
    val ingredients: ArrayList<Ingredient>,
    val selectedIngredient: Ingredient?,
    val positionToScrollTo: Int,
    val context: Context,
    val itemClickedListener: (Ingredient, Int) -> Unit
) : BindableItem<AddIngredientSectionIngredientRowBinding>() {

    /**
     * Replaced on every bind. The search callbacks read this property when they fire, so queries
     * always reach the adapter from the latest bind.
     */
    lateinit var adapter: AddIngredientSectionIngredientAdapter

    override fun bind(binding: AddIngredientSectionIngredientRowBinding, position: Int) {
        val recyclerview = binding.addIngredientSectionIngredientRowRecyclerview

        adapter = AddIngredientSectionIngredientAdapter(ingredients, selectedIngredient,
            object : AddIngredientSectionIngredientAdapter.ClickListener {
                override fun onIngredientClicked(ingredient: Ingredient?, position: Int) {
                    ingredient?.let { itemClickedListener.invoke(it, position) }
                }
            }
        )
        recyclerview.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerview.adapter = adapter
        // scrollToPosition takes effect once the list is laid out, so the row opens with
        // positionToScrollTo in view.
        recyclerview.scrollToPosition(positionToScrollTo)

        binding.addIngredientSectionIngredientRowSearchview.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                adapter.filter.filter(query)
                // Submit and every text change both filter with the current text, and a null query
                // is passed through unchanged. Returning false in each callback leaves the
                // SearchView's default handling in place.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                adapter.filter.filter(newText)
                return false
            }
        })
    }

    override fun getLayout(): Int {
        return R.layout.add_ingredient_section_ingredient_row
    }

    override fun initializeViewBinding(view: View): AddIngredientSectionIngredientRowBinding {
        return AddIngredientSectionIngredientRowBinding.bind(view)
    }
}
