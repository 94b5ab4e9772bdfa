/*
 * Supplies a footer row for a Groupie section: it binds the ingredients section footer layout
 * through view binding and sets no data, so the row shows only what the layout itself contains.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsSectionFooterRowBinding

class DetailRecipeStepsFooterSection : BindableItem<DetailRecipeIngredientsSectionFooterRowBinding>() {

    override fun initializeViewBinding(view: View): DetailRecipeIngredientsSectionFooterRowBinding {
        return DetailRecipeIngredientsSectionFooterRowBinding.bind(view)
    }

    override fun bind(binding: DetailRecipeIngredientsSectionFooterRowBinding, position: Int) {

    }

    override fun getLayout(): Int {
        return R.layout.detail_recipe_ingredients_section_footer_row
    }

}
