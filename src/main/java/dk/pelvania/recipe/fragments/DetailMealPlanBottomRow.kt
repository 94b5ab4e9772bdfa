/*
 * Groupie row item that inflates fragment_detail_meal_plan_bottom_row and, on every bind, wires
 * its single button to the buttonClickListener lambda supplied by the owner, so the row keeps no
 * state of its own.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanBottomRowBinding

class DetailMealPlanBottomRow(
    val mContext: Context,
    val buttonClickListener: () -> Unit,
) : BindableItem<FragmentDetailMealPlanBottomRowBinding>() {

    override fun bind(viewBinding: FragmentDetailMealPlanBottomRowBinding, position: Int) {

        val fragmentDetailMealPlanBottomRowButton =
            viewBinding.fragmentDetailMealPlanBottomRowButton

        // Set on each bind, so a recycled view always calls this item's lambda and not one from an
        // earlier item.
        fragmentDetailMealPlanBottomRowButton.setOnClickListener {
            buttonClickListener()
        }
    }

    override fun initializeViewBinding(view: View): FragmentDetailMealPlanBottomRowBinding {
        return FragmentDetailMealPlanBottomRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_detail_meal_plan_bottom_row
    }
}
