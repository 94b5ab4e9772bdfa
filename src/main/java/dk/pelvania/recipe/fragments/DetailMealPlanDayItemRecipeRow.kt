/*
 * Groupie row that shows one recipe of a meal plan day. It looks up recipeId in allRecipes, loads
 * the first image and the uppercased name, and forwards taps to the ClickListener. It also keeps a
 * per-recipe portion count in SharedPreferences under the key selectedMealPlanName + weekDay +
 * recipe name. When didAllPersonsYieldChange is set, it overwrites that count with
 * allPersonsYield. Any stored non-zero count is copied into the recipe's changedPortion before the
 * yield is shown.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanDayRowItemBinding

class DetailMealPlanDayItemRecipeRow(
    val didAllPersonsYieldChange: Boolean,
    val oneRecipeSharedPreferences: SharedPreferences?,
    val mContext: Context,
    val allPersonsYield: Int,
    val selectedMealPlanName: String,
    val recipeId: Int,
    val allRecipes: ArrayList<Recipe>,
    val weekDay: String,
    val recipesRowHandler: ClickListener,
) : BindableItem<FragmentDetailMealPlanDayRowItemBinding>() {

    interface ClickListener {
        fun onDayRecipeClicked(recipe: Recipe)
        fun onDayRecipeAdjustYieldClicked(recipe: Recipe)
    }

    override fun bind(viewBinding: FragmentDetailMealPlanDayRowItemBinding, position: Int) {

        val fragmentDetailMealPlanDayRowItemImageview =
            viewBinding.fragmentDetailMealPlanDayRowItemImageview

        val fragmentDetailMealPlanDayRowItemTitleLabel =
            viewBinding.fragmentDetailMealPlanDayRowItemTitleLabel

        val fragmentDetailMealPlanDayRowItemSectionHeaderLabel =
            viewBinding.fragmentDetailMealPlanDayRowItemSectionHeaderLabel

        val fragmentDetailMealPlanDayRowItemYieldTextview =
            viewBinding.fragmentDetailMealPlanDayRowItemYieldTextview

        val fragmentDetailMealPlanDayRowItemTopContainerview =
            viewBinding.fragmentDetailMealPlanDayRowItemTopContainerview

        val fragmentDetailMealPlanDayRowItemTrashBackgroundView =
            viewBinding.fragmentDetailMealPlanDayRowItemTrashBackgroundView

        val fragmentDetailMealPlanDayRowItemTrashImageview =
            viewBinding.fragmentDetailMealPlanDayRowItemTrashImageview

        // Only the row bound at position 0 shows weekDay as a section header; other rows clear it
        // so a recycled view keeps no stale header.
        if (position == 0) {
            fragmentDetailMealPlanDayRowItemSectionHeaderLabel.text = weekDay
        } else {
            fragmentDetailMealPlanDayRowItemSectionHeaderLabel.text = ""
        }

        // When no recipe has recipeId, the rest of bind is skipped and the views keep whatever
        // they showed before.
        val recipe = allRecipes.firstOrNull { it.id == recipeId }

        recipe?.let {
            // The trash background and icon start hidden on each bind.
            fragmentDetailMealPlanDayRowItemTrashBackgroundView.alpha = 0f
            fragmentDetailMealPlanDayRowItemTrashImageview.alpha = 0f

            Glide.with(mContext)
                .load(recipe.images!![0])
                .into(fragmentDetailMealPlanDayRowItemImageview)

            val uppercaseTitle = recipe.name?.uppercase()
            fragmentDetailMealPlanDayRowItemTitleLabel.text = uppercaseTitle

            fragmentDetailMealPlanDayRowItemImageview.setOnClickListener {
                recipesRowHandler.onDayRecipeClicked(recipe)
            }

            fragmentDetailMealPlanDayRowItemTitleLabel.setOnClickListener {
                recipesRowHandler.onDayRecipeClicked(recipe)
            }

            // For example, plan "Plan", weekDay "Mon" and recipe "Soup" give the key
            // "PlanMonSoup".
            val concatenatedName = selectedMealPlanName + weekDay + recipe.name

            // The write happens before the read below, so when the flag is set the row shows
            // allPersonsYield whatever was stored for this recipe before.
            if (didAllPersonsYieldChange) {
                if (oneRecipeSharedPreferences != null) {
                    val editor = oneRecipeSharedPreferences.edit()
                    editor.putInt(concatenatedName, allPersonsYield)
                    editor.apply()
                }
            }
            // Retrieve the value from SharedPreferences
            val persons = oneRecipeSharedPreferences?.getInt(concatenatedName, 0)

            // getInt returns 0 for a missing key, so 0 means no stored count and the recipe's
            // existing changedPortion is kept; this assignment mutates the Recipe object shared
            // with allRecipes.
            if (persons != null && persons != 0) {
                recipe.recipeYield?.changedPortion = persons
            }

            // Example: changedPortion 4 with portionUnit " personer " trims to "personer" and
            // shows "4 p"; any other unit is shown untrimmed, and a null unit leaves the text
            // unchanged.
            recipe.recipeYield?.changedPortion?.let { recipeYield ->
                recipe.recipeYield?.portionUnit?.let { portionUnit ->
                    portionUnit.trim().let { trimmedPortionUnit ->
                        val replacedPortionUnit =
                            if (trimmedPortionUnit == "personer") "p" else portionUnit
                        fragmentDetailMealPlanDayRowItemYieldTextview.text =
                            "$recipeYield $replacedPortionUnit"
                    }
                }
                // Yield adjustment is offered only when the recipe has a changedPortion.
                fragmentDetailMealPlanDayRowItemTopContainerview.setOnClickListener {
                    recipesRowHandler.onDayRecipeAdjustYieldClicked(recipe)
                }
            } ?: run {
                // A recycled row keeps no other recipe's yield.
                fragmentDetailMealPlanDayRowItemYieldTextview.text = ""
                fragmentDetailMealPlanDayRowItemTopContainerview.setOnClickListener(null)
            }
        }
    }

    override fun initializeViewBinding(view: View): FragmentDetailMealPlanDayRowItemBinding {
        return FragmentDetailMealPlanDayRowItemBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_detail_meal_plan_day_row_item
    }
}
