/*
 * Binds one slot of a day's meal plan either as a chosen recipe or as a free slot that invites
 * adding one; a free slot is marked by the recipeId "empty". For a recipe, it finds the matching
 * Recipe in allRecipes by numeric id, loads its first image, works out the portion count from
 * SharedPreferences, and sends taps to the ClickListener. Views are recycled and hidden only by
 * alpha, so each branch resets the text, image and listeners that the other branch sets.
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

class DetailOwnMealPlanDayItemRecipeRow(
    val didAllPersonsYieldChange: Boolean,
    val oneRecipeSharedPreferences: SharedPreferences?,
    val mContext: Context,
    val allPersonsYield: Int,
    val selectedMealPlanName: String,
    val recipeId: String,
    val allRecipes: ArrayList<Recipe>,
    val weekDay: String,
    val recipesRowHandler: ClickListener
): BindableItem<FragmentDetailMealPlanDayRowItemBinding>() {

    override fun getLayout(): Int = R.layout.fragment_detail_meal_plan_day_row_item

    override fun bind(binding: FragmentDetailMealPlanDayRowItemBinding, position: Int) {
        binding.apply {

            // Only the first item in the adapter carries the week day as a header; every other
            // item blanks it so a recycled header is not repeated.
            if (position == 0) {
                fragmentDetailMealPlanDayRowItemSectionHeaderLabel.text = weekDay
            } else {
                fragmentDetailMealPlanDayRowItemSectionHeaderLabel.text = ""
            }

            // Any id other than "empty" is turned into an Int and compared with Recipe.id.
            if (recipeId != "empty") {
                fragmentDetailMealPlanDayRowItemAddRecipeLabel.alpha = 0f
                fragmentDetailMealPlanDayRowItemArrowsImageview.alpha = 1f
                fragmentDetailMealPlanDayRowItemYieldTextview.alpha = 1f
                fragmentDetailMealPlanDayRowItemTrashBackgroundView.alpha = 1f
                fragmentDetailMealPlanDayRowItemTrashImageview.alpha = 1f
                // A recycled empty slot's add-recipe tap is dropped.
                fragmentDetailMealPlanDayRowItemContainerview.setOnClickListener(null)

                // Recipes with a null id are skipped, and the first match wins.
                val oneRecipe = allRecipes.find { recipe -> recipe.id != null && recipe.id == recipeId.toInt() }

                oneRecipe?.let { recipe ->

                    Glide.with(mContext).load(recipe.images!![0]).into(fragmentDetailMealPlanDayRowItemImageview)

                    fragmentDetailMealPlanDayRowItemTitleLabel.text = recipe.name?.uppercase()

                    fragmentDetailMealPlanDayRowItemImageview.setOnClickListener {
                        recipesRowHandler.onDayRecipeClicked(recipe)
                    }
                    fragmentDetailMealPlanDayRowItemTitleLabel.setOnClickListener {
                        recipesRowHandler.onDayRecipeClicked(recipe)
                    }

                    fragmentDetailMealPlanDayRowItemTrashBackgroundView.setOnClickListener {
                        recipesRowHandler.onRemoveRecipeClicked(weekDay, recipe)
                    }
                    fragmentDetailMealPlanDayRowItemTrashImageview.setOnClickListener {
                        recipesRowHandler.onRemoveRecipeClicked(weekDay, recipe)
                    }

                    // Per-recipe yield is stored under plan name + week day + recipe name
                    val oneRecipeSharedPrefYieldKeyValue = selectedMealPlanName + weekDay + recipe.name

                    // If the global yield changed, overwrite the stored per-recipe yield
                    if (didAllPersonsYieldChange) {
                        // apply() updates the in-memory preferences at once and writes them to
                        // disk later, so the getInt below already sees the new yield.
                        oneRecipeSharedPreferences?.edit()?.apply {
                            putInt(oneRecipeSharedPrefYieldKeyValue, allPersonsYield)
                            apply()
                        }
                    }

                    // A missing key returns 0, which counts as no stored yield and leaves
                    // changedPortion as it was. A stored value overwrites changedPortion on the
                    // shared Recipe object, so any other row holding the same instance sees it
                    // too.
                    val portion = oneRecipeSharedPreferences?.getInt(oneRecipeSharedPrefYieldKeyValue, 0)
                    if (portion != 0 && portion != null) {
                        recipe.recipeYield?.changedPortion = portion
                    }

                    recipe.recipeYield?.changedPortion?.let { changedPortion ->
                        recipe.recipeYield?.portionUnit?.let { portionUnit ->
                            val yieldPers = when (portionUnit.trim() == "personer") {
                                true -> "p"
                                else -> portionUnit
                            }
                            fragmentDetailMealPlanDayRowItemYieldTextview.text = "$changedPortion $yieldPers"
                        }
                        // Yield adjustment is offered only when a changed portion exists;
                        // otherwise the run branch below clears the listener.
                        fragmentDetailMealPlanDayRowItemTopContainerview.setOnClickListener {
                            recipesRowHandler.onDayRecipeAdjustYieldClicked(recipe)
                        }
                    } ?: run {
                        // A recycled row keeps no other recipe's yield.
                        fragmentDetailMealPlanDayRowItemYieldTextview.text = ""
                        fragmentDetailMealPlanDayRowItemTopContainerview.setOnClickListener(null)
                    }

                }

            } else {
                fragmentDetailMealPlanDayRowItemAddRecipeLabel.alpha = 1f
                fragmentDetailMealPlanDayRowItemTrashBackgroundView.alpha = 0f
                fragmentDetailMealPlanDayRowItemTrashImageview.alpha = 0f
                fragmentDetailMealPlanDayRowItemArrowsImageview.alpha = 0f
                fragmentDetailMealPlanDayRowItemYieldTextview.alpha = 0f
                // A recycled view may still show a recipe: its picture, name and taps are cleared.
                Glide.with(mContext).clear(fragmentDetailMealPlanDayRowItemImageview)
                fragmentDetailMealPlanDayRowItemTitleLabel.text = ""
                fragmentDetailMealPlanDayRowItemTopContainerview.setOnClickListener(null)
                // Setting a listener makes a view clickable, and removing it does not undo that,
                // so isClickable is reset as well; otherwise the trash views, though at alpha 0,
                // would still catch taps.
                listOf(fragmentDetailMealPlanDayRowItemImageview, fragmentDetailMealPlanDayRowItemTitleLabel, fragmentDetailMealPlanDayRowItemTrashBackgroundView,
                    fragmentDetailMealPlanDayRowItemTrashImageview).forEach { it.setOnClickListener(null); it.isClickable = false }

                // A tap anywhere in the container starts adding a recipe for this week day.
                fragmentDetailMealPlanDayRowItemContainerview.setOnClickListener {
                    recipesRowHandler.onAddRecipeClicked(weekDay)
                }
            }

        }

    }

    /**
     * The hosting screen implements these callbacks; remove and add pass the weekDay so the host
     * knows which day to change.
     */
    interface ClickListener {
        fun onDayRecipeClicked(recipe: Recipe)
        fun onDayRecipeAdjustYieldClicked(recipe: Recipe)
        fun onRemoveRecipeClicked(weekDay: String, recipe: Recipe)
        fun onAddRecipeClicked(weekDay: String)
    }

    override fun initializeViewBinding(view: View): FragmentDetailMealPlanDayRowItemBinding {
        return FragmentDetailMealPlanDayRowItemBinding.bind(view)
    }

}
