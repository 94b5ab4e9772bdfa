/*
 * Binds one ingredient row of a meal plan shopping list section through Groupie's view binding.
 * The row shows the ingredient name with a capital first letter and a rounded amount followed by
 * its unit. Its position and the section size decide whether the separator line under it shows.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.entities.Ingredient
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding

/**
 * amountInSection is the number of rows in this row's section, and rowPosition is this row's
 * zero-based index in it. Together they mark the last row.
 */
class MealPlanIngredientItemRow(val recipeIngredient: Ingredient, val amountInSection: Int, val rowPosition: Int): BindableItem<FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding>() {

    override fun bind(binding: FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding, position: Int) {
        val nameTextField = binding.fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle
        val amountTextField = binding.fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle

        val underline = binding.fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle

        // An empty name is passed through as is, because indexing [0] on it would throw.
        val ingredientWithCapitalInitialLetter = if (recipeIngredient.ingredient.isNotEmpty()) {
            recipeIngredient.ingredient[0].toString().uppercase() + recipeIngredient.ingredient.substring(1)
        } else {
            recipeIngredient.ingredient
        }

        nameTextField.text = ingredientWithCapitalInitialLetter
        // Rounded in steps to 3, 2 and finally 1 decimal; a trailing ".0" is dropped
        val amount = (Math.round(Math.round(Math.round(recipeIngredient.quantity * 1000.0) / 1000.0 * 100.0) / 100.0 * 10.0) / 10.0).toString()
            .replace(".0","")
        amountTextField.text = "$amount ${recipeIngredient.unit}"
        // With amountInSection 3, the row at rowPosition 2 hides its underline. INVISIBLE still
        // keeps the line's space in the layout.
        if (rowPosition == (amountInSection - 1)) {
            underline.visibility = View.INVISIBLE
        } else {
            // Set explicitly so that a recycled view reused for a non-last row doesn't keep a
            // hidden underline.
            underline.visibility = View.VISIBLE
        }
    }

    override fun initializeViewBinding(view: View): FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding {
        return FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.fragment_detail_meal_plan_shopping_list_item_row_without_circle
}
