/*
 * Binds a clickable Groupie row that shows a title and calls the given listener when tapped
 * anywhere on it.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.AddMyMealPlanRowBinding

class MyMealPlanAddNewSectionHeader(val title: String, val listener: () -> Unit): BindableItem<AddMyMealPlanRowBinding>() {

    override fun bind(binding: AddMyMealPlanRowBinding, position: Int) {
        val titleTextView = binding.addMyMealPlanRowTitleTextview
        titleTextView.text = title

        // The listener is attached to the root, so the whole row is the tap target.
        binding.root.setOnClickListener {
            listener()
        }
    }

    override fun initializeViewBinding(view: View): AddMyMealPlanRowBinding {
        return AddMyMealPlanRowBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.add_my_meal_plan_row
}
