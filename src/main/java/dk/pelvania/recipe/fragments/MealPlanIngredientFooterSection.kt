/*
 * A Groupie list item that shows the ingredient-section footer layout; it carries no data, so bind
 * leaves the view as inflated.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsSectionFooterRowBinding

class MealPlanIngredientFooterSection : BindableItem<DetailRecipeIngredientsSectionFooterRowBinding>() {

    override fun initializeViewBinding(view: View): DetailRecipeIngredientsSectionFooterRowBinding {
        // Groupie calls this to wrap the inflated row in its generated binding class.
        return DetailRecipeIngredientsSectionFooterRowBinding.bind(view)
    }

    override fun bind(viewBinding: DetailRecipeIngredientsSectionFooterRowBinding, position: Int) {
    }

    override fun getLayout(): Int = R.layout.detail_recipe_ingredients_section_footer_row
}
