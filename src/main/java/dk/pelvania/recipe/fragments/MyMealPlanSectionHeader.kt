/*
 * Binds the "my meal plans" section header in Groupie. Its button switches edit mode on or off and
 * reports the new state to the caller.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentMyMealPlanSectionHeaderBinding

/**
 * inEditMode is mutable because the button flips it in place. The item therefore tracks its own
 * state between binds.
 */
class MyMealPlanSectionHeader(var title: String, var inEditMode: Boolean, val listener: (inEditMode: Boolean) -> Unit): BindableItem<FragmentMyMealPlanSectionHeaderBinding>() {

    override fun bind(
        binding: FragmentMyMealPlanSectionHeaderBinding,
        position: Int
    ) {
        val headerTextView = binding.fragmentMyMealPlanSectionHeaderTextview
        val editButton = binding.fragmentMyMealPlanSectionHeaderEditButton
        headerTextView.text = title

        // The button label follows the current mode: "Klar" while editing, "Rediger" otherwise.
        if (inEditMode) {
            editButton.text = "Klar"
        } else {
            editButton.text = "Rediger"
        }

        // The flag is flipped before the listener is called, so the listener gets the new state.
        // For example, false becomes true, and listener(true) is called. The label itself changes
        // only on the next bind.
        editButton.setOnClickListener {
            inEditMode = !inEditMode
            listener(inEditMode)
        }
    }

    override fun initializeViewBinding(view: View): FragmentMyMealPlanSectionHeaderBinding {
        return FragmentMyMealPlanSectionHeaderBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.fragment_my_meal_plan_section_header
}
