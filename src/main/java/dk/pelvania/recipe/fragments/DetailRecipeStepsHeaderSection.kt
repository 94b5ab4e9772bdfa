/*
 * Groupie header item for one instruction section: it shows the section name in upper case and
 * puts the localized steps label in place of the key MAIN.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeStepsSectionHeaderRowBinding

class DetailRecipeStepsHeaderSection(val keyHeader: String, val mContext: Context): BindableItem<DetailRecipeStepsSectionHeaderRowBinding>() {

    override fun bind(binding: DetailRecipeStepsSectionHeaderRowBinding, position: Int) {
        var header = keyHeader
        // The match is exact and case-sensitive, so a key of "main" is shown as MAIN and is not
        // replaced.
        if (header == "MAIN") header = mContext.getString(R.string.detail_recipe_steps).uppercase()

        binding.detailRecipeStepsSectionHeaderTextView.text = header.uppercase()
    }

    override fun initializeViewBinding(view: View): DetailRecipeStepsSectionHeaderRowBinding =
        DetailRecipeStepsSectionHeaderRowBinding.bind(view)

    override fun getLayout(): Int {
        return R.layout.detail_recipe_steps_section_header_row
    }
}
