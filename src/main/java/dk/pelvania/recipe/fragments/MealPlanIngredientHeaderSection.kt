/*
 * A Groupie list item for one shopping-list section header. It binds to its layout and shows the
 * header key in upper case, e.g. "dairy" becomes "DAIRY".
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanShoppingListHeaderRowBinding

class MealPlanIngredientHeaderSection(keyHeader: String, mContext: Context) : BindableItem<FragmentDetailMealPlanShoppingListHeaderRowBinding>() {
    val mContext: Context
    /**
     * Fixed at construction; each bind shows the same text.
     */
    val keyHeader: String

    init {
        this.mContext = mContext
        this.keyHeader = keyHeader
    }

    override fun bind(viewBinding: FragmentDetailMealPlanShoppingListHeaderRowBinding, position: Int) {
        // Kotlin's uppercase() uses the invariant locale, so the result does not change with the
        // device language.
        viewBinding.fragmentDetailMealPlanShoppingListHeaderRowTextview.text = keyHeader.uppercase()
    }

    override fun initializeViewBinding(view: View): FragmentDetailMealPlanShoppingListHeaderRowBinding {
        return FragmentDetailMealPlanShoppingListHeaderRowBinding.bind(view)
    }

    override fun getLayout(): Int = R.layout.fragment_detail_meal_plan_shopping_list_header_row
}
