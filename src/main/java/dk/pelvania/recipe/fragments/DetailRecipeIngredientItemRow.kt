/*
 * Renders one ingredient as a Groupie row, writing a single line of quantity, unit and ingredient
 * name into the row's text view. bind either shows the stored quantity unchanged, when the yield
 * is 0, or scales it from the recipe's standard portion to the chosen yield. In both cases a zero
 * or NaN quantity leaves only the ingredient name.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.entities.Ingredient
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsItemRowBinding

class DetailRecipeIngredientItemRow(
    private val recipeIngredient: Ingredient,
    private val recipeYieldChangedTo: Int,
    private val recipeStandardPortion: Int?
): BindableItem<DetailRecipeIngredientsItemRowBinding>() {

    override fun bind(binding: DetailRecipeIngredientsItemRowBinding, position: Int) {
        // A yield of 0 shows the stored quantity, with a trailing ".0" dropped, so 2.0 becomes
        // "2". A nonzero yield with a null standard portion matches neither branch and leaves the
        // text view as it was.
        if(recipeYieldChangedTo == 0){
            val quantityText: String = recipeIngredient.quantity.toString().removeSuffix(".0")
            val unit: String? = recipeIngredient.unit
            val ingredient: String? = recipeIngredient.ingredient
            var text: String? = ingredient

            if (!(quantityText == "0" || quantityText == "0.0" || quantityText == "NaN")){
                text = "$quantityText $unit $ingredient"
            }
            binding.detailRecipeIngredientsItemRowTextView.text = text
        } else if (recipeStandardPortion != null){

            // Scale to the chosen yield, rounding step by step down to one decimal
            var scaledQuantity = Math.round(recipeIngredient.quantity / recipeStandardPortion.toFloat() * recipeYieldChangedTo * 1000.0)/1000.0
            // Example: quantity 1, standard portion 3, yield 2 gives 0.667, then 0.67, then 0.7,
            // shown as "0.7". Quantity 250, portion 4, yield 6 gives 375.0, shown as "375".
            scaledQuantity = Math.round(scaledQuantity * 100.0)/100.0
            scaledQuantity = Math.round(scaledQuantity * 10.0)/10.0

            val unit: String? = recipeIngredient.unit
            val ingredient: String? = recipeIngredient.ingredient
            val quantityText = scaledQuantity.toString().replace(".0", "")
            var text: String? = ingredient

            if (!(quantityText == "0" || quantityText == "0.0" || quantityText == "NaN")){
                text = "$quantityText $unit $ingredient"
            }

            binding.detailRecipeIngredientsItemRowTextView.text = text
        }
    }

    override fun initializeViewBinding(view: View): DetailRecipeIngredientsItemRowBinding {
        return DetailRecipeIngredientsItemRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.detail_recipe_ingredients_item_row
    }
}
