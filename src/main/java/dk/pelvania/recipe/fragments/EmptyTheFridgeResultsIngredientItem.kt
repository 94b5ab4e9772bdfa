/*
 * Groupie row showing one ingredient as a bulleted line, wired like the header item: layout id,
 * view binding, then bind sets the text.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeResultsIngredientItemRowBinding

class EmptyTheFridgeResultsIngredientItem(var ingredient: String) :BindableItem<FragmentEmptyTheFridgeResultsIngredientItemRowBinding>() {

    override fun bind(binding: FragmentEmptyTheFridgeResultsIngredientItemRowBinding, position: Int) {
        // Trims and lowercases the name before prefixing a middle dot and space, so "  Eggs "
        // shows as "· eggs"; Kotlin's lowercase() uses locale-independent rules.
        binding.fragmentEmptyTheFridgeResultsIngredientItemRowTextview.text = "\u00b7 " + ingredient.trim().lowercase()
    }

    override fun initializeViewBinding(view: View): FragmentEmptyTheFridgeResultsIngredientItemRowBinding =
    FragmentEmptyTheFridgeResultsIngredientItemRowBinding.bind(view)

    override fun getLayout(): Int = R.layout.fragment_empty_the_fridge_results_ingredient_item_row
}
