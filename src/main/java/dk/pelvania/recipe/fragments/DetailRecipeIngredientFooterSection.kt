/*
 * Provides the fixed footer row that closes an ingredients section in a Groupie list. Its layout
 * needs no per-item data.
 */
package dk.pelvania.recipe.fragments

import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsSectionFooterRowBinding

class DetailRecipeIngredientFooterSection : BindableItem<DetailRecipeIngredientsSectionFooterRowBinding>() {
    /**
     * Left empty on purpose, since nothing in the footer changes from one position to another.
     */
    override fun bind(binding: DetailRecipeIngredientsSectionFooterRowBinding, position: Int) {}

    override fun initializeViewBinding(view: View): DetailRecipeIngredientsSectionFooterRowBinding {
        return DetailRecipeIngredientsSectionFooterRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.detail_recipe_ingredients_section_footer_row
    }
}
