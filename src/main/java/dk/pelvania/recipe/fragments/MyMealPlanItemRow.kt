/*
 * Binds one saved meal plan row in Groupie. It has two modes, chosen once per bind by inEditMode.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentMyMealPlanItemRowBinding

/**
 * myPosition is sent back to the ClickListener so the handler knows which row was acted on.
 * listener receives the meal plan name when the row is opened.
 */
class MyMealPlanItemRow(
    val mealPlanName: String,
    val myPosition: Int,
    val inEditMode: Boolean,
    val mealPlanRowHandler: ClickListener,
    val listener: (mealPlanName: String) -> Unit
) : BindableItem<FragmentMyMealPlanItemRowBinding>() {

    override fun bind(binding: FragmentMyMealPlanItemRowBinding, position: Int) {
        val titleTextview = binding.fragmentMyMealPlanItemRowTextview
        val trashcan = binding.fragmentMyMealPlanItemRowTrashcanImageview
        val pen = binding.fragmentMyMealPlanItemRowEditImageview

        titleTextview.text = mealPlanName
        // In edit mode only the title text opens the plan. The trashcan and pen icons send remove
        // and edit events to mealPlanRowHandler.
        if (inEditMode) {
            trashcan.visibility = View.VISIBLE
            pen.visibility = View.VISIBLE

            titleTextview.setOnClickListener {
                listener(mealPlanName)
            }

            trashcan.setOnClickListener {
                mealPlanRowHandler.onRemoveMealPlanClicked(myPosition, mealPlanName)
            }

            pen.setOnClickListener {
                mealPlanRowHandler.onEditMealPlanClicked(myPosition, mealPlanName)
            }
        } else {
            binding.root.setOnClickListener {
                listener(mealPlanName)
            }
            trashcan.visibility = View.INVISIBLE
            pen.visibility = View.INVISIBLE
        }
    }

    override fun initializeViewBinding(view: View): FragmentMyMealPlanItemRowBinding {
        return FragmentMyMealPlanItemRowBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.fragment_my_meal_plan_item_row

    interface ClickListener {
        fun onRemoveMealPlanClicked(position: Int, mealPlanName: String)
        fun onEditMealPlanClicked(position: Int, mealPlanName: String)
    }
}
