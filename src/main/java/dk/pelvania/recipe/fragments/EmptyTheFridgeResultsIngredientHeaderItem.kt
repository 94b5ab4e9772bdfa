/*
 * Groupie row that shows one title string in the ingredient header layout: getLayout picks the
 * layout, initializeViewBinding wraps the inflated view, and bind fills in the text.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding

class EmptyTheFridgeResultsIngredientHeaderItem(var title: String) :BindableItem<FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding>() {

    override fun bind(binding: FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding, position: Int) {
        // title is mutable, but a new value shows only when the adapter binds this row again.
        binding.fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview.text = title
    }

    override fun initializeViewBinding(view: View): FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding =
    FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding.bind(view)

    override fun getLayout(): Int = R.layout.fragment_empty_the_fridge_results_ingredient_header_row
}
