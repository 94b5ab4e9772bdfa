/*
 * Groupie row for one instruction step. bind strips a fixed set of tags and entities from the step
 * text and shows it beside a number counted from 1, taken from itemPosition.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeStepsItemRowBinding

class DetailRecipeStepsItemRow(val recipeStep: String, val itemPosition: Int): BindableItem<DetailRecipeStepsItemRowBinding>() {

    /**
     * Each replacement runs on the result of the one before and matches literally and
     * case-sensitively. So "&amp;#8217;" ends as "&#8217;", because the &#8217; pass has already
     * run by the time &amp; is turned into &.
     */
    override fun bind(binding: DetailRecipeStepsItemRowBinding, position: Int) {
        // Strip markup and decode the HTML entities used in the step text
        val newRecipeStep = recipeStep
                .replace("<span class=\"special-character\">","", ignoreCase = false)
                .replace("</span>","", ignoreCase = false)
                .replace("<strong>","", ignoreCase = false)
                .replace("</strong>","", ignoreCase = false)
                .replace("&#8220;","\"", ignoreCase = false)
                .replace("&#8221;","\"", ignoreCase = false)
                .replace("&#215;","x", ignoreCase = false)
                .replace("&amp;","&", ignoreCase = false)
                .replace("&#8217;","'", ignoreCase = false)
                .replace("&#8211;","-", ignoreCase = false)
                .replace("&nbsp;","", ignoreCase = false)
                .replace("&nbsp; ","", ignoreCase = false)

        // itemPosition is the index within the section, so the first step of every section reads
        // "1.".
        binding.detailRecipeStepsItemRowNumberTextview.text = "${itemPosition + 1}."
        binding.detailRecipeStepsItemRowStepTextview.text = newRecipeStep
    }

    override fun initializeViewBinding(view: View): DetailRecipeStepsItemRowBinding =
        DetailRecipeStepsItemRowBinding.bind(view)

    override fun getLayout(): Int {
        return R.layout.detail_recipe_steps_item_row
    }
}
