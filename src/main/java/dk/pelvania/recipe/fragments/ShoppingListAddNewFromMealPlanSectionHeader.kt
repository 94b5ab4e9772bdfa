/*
 * A Groupie list row with a fixed title; a tap anywhere on the row calls the listener the owner
 * passes in. Groupie inflates the row from getLayout, wraps it with initializeViewBinding, and
 * then calls bind each time the row is shown.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.AddMyMealPlanRowBinding

class ShoppingListAddNewFromMealPlanSectionHeader(
    val context: Context,
    val listener: () -> Unit
) : BindableItem<AddMyMealPlanRowBinding>() {

    override fun bind(binding: AddMyMealPlanRowBinding, position: Int) {
        binding.addMyMealPlanRowTitleTextview.text = "Tilføj indkøbsliste fra madplaner"

        binding.root.setOnClickListener {
            listener.invoke()
        }
    }

    override fun initializeViewBinding(view: View): AddMyMealPlanRowBinding {
        return AddMyMealPlanRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.add_my_meal_plan_row
    }
}
