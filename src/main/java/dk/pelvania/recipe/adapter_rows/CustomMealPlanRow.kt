/*
 * Shows a meal plan's name through view binding. A tap on myMealPlanView reaches the listener
 * without the plan itself.
 */
package dk.pelvania.recipe.adapter_rows

import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.entities.MealPlan
import dk.pelvania.recipe.databinding.MyMealPlanRowBinding

class CustomMealPlanRow(private val binding: MyMealPlanRowBinding) : RecyclerView.ViewHolder(binding.root) {

    interface ClickListener {
        fun onMyMealPlanClicked()
    }

    /**
     * A null plan shows an empty name.
     */
    fun setValue(mealPlan: MealPlan?, handler: ClickListener) {
        binding.myMealPlanNameTextView.text = mealPlan?.name ?: ""
        // Each bind installs a new click listener, replacing the one before.
        binding.myMealPlanView.setOnClickListener { handler.onMyMealPlanClicked() }
    }
}
