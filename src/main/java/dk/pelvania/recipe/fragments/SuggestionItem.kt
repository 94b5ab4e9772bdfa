/*
 * bind sets both the text and the click handler on the same TextView. listener takes no argument,
 * so the caller has to capture the suggestion itself.
 */
package dk.pelvania.recipe.fragments

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.SuggestionItemBinding

/**
 * One search suggestion chip; a tap runs listener.
 */
class SuggestionItem(val suggestion: String, val listener: () -> Unit) : BindableItem<SuggestionItemBinding>() {

    override fun bind(binding: SuggestionItemBinding, position: Int) {
        binding.suggestionItemTextview.text = suggestion
        binding.suggestionItemTextview.setOnClickListener { listener() }
    }

    override fun initializeViewBinding(view: View): SuggestionItemBinding {
        return SuggestionItemBinding.bind(view)
    }

    /**
     * Groupie inflates this layout and then passes the view to initializeViewBinding.
     */
    override fun getLayout(): Int = R.layout.suggestion_item
}
