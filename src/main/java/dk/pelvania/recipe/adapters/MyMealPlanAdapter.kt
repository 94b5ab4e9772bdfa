/*
 * Lists the user's meal plans followed by one trailing row for adding a new plan. The view type of
 * each position is the ordinal of a MyMealPlanRow value, chosen in getItemTypeByPosition. That
 * ordinal is turned back into the enum in onCreateViewHolder and onBindViewHolder to pick the
 * holder. Taps on the add row go to the handler set with setHandlers; taps on a plan row only log
 * its name.
 */
package dk.pelvania.recipe.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.entities.MealPlan
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.AddMyMealPlanRow
import dk.pelvania.recipe.adapter_rows.CustomMealPlanRow
import dk.pelvania.recipe.databinding.MyMealPlanRowBinding

class MyMealPlanAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    private var mealPlans: ArrayList<MealPlan>? = null
    private var customMealPlanRowHandler: CustomMealPlanRow.ClickListener? = null
    private var addMyMealPlanRowHandler: AddMyMealPlanRow.ClickListener? = null


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The viewType here is the ordinal from getItemViewType, so the enum entry decides which
        // layout is inflated.
        val myMealPlanRow = MyMealPlanRow.getMyMealPlanRow(viewType)
        when (myMealPlanRow) {
            MyMealPlanRow.MY_MEAL_PLAN_ROW -> {
                val from = LayoutInflater.from(parent.context)
                val binding = MyMealPlanRowBinding.inflate(from, parent, false)
                return CustomMealPlanRow(binding)
            }
            MyMealPlanRow.ADD_MEAL_PLAN_ROW -> {
                val from = LayoutInflater.from(parent.context)
                val view = from.inflate(R.layout.add_my_meal_plan_row, parent, false)
                return AddMyMealPlanRow(view)
            }
        }
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val myMealPlanRow = MyMealPlanRow.getMyMealPlanRow(getItemViewType(position))
        when (myMealPlanRow) {
            MyMealPlanRow.MY_MEAL_PLAN_ROW -> {
                val customMealPlanRow = holder as CustomMealPlanRow
                customMealPlanRow.setValue(mealPlans?.get(position), object : CustomMealPlanRow.ClickListener {
                    override fun onMyMealPlanClicked() {
                        val name: String? = mealPlans?.get(position)?.name
                        Log.d(TAG, name!!)
                    }
                })
            }
            MyMealPlanRow.ADD_MEAL_PLAN_ROW -> {
                val addMyMealPlanRow = holder as AddMyMealPlanRow
                addMyMealPlanRow.setValue(object : AddMyMealPlanRow.ClickListener {
                    override fun onAddMyMealPlanClicked() {
                        addMyMealPlanRowHandler?.onAddMyMealPlanClicked()
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // One more than the plan count, for the add row: 3 plans give 4 rows, and no plans or a
        // null list give 1.
        return 1 + (mealPlans?.size ?: 0)
    }

    enum class MyMealPlanRow {
        MY_MEAL_PLAN_ROW, ADD_MEAL_PLAN_ROW;

        companion object {
            /**
             * Maps an ordinal back by index, so getItemViewType and this lookup stay in step only
             * while both use the same enum order.
             */
            fun getMyMealPlanRow(type: Int): MyMealPlanRow {
                return values()[type]
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        return getItemTypeByPosition(position)
    }

    fun setHandlers(addMyMealPlanRowHandler: AddMyMealPlanRow.ClickListener) {
        this.addMyMealPlanRowHandler = addMyMealPlanRowHandler
    }

    /**
     * Keeps the given list itself and redraws every row.
     */
    fun setMealPlans(mealPlans: ArrayList<MealPlan>) {
        this.mealPlans = mealPlans
        notifyDataSetChanged()
    }

    //set if custom or add row should be shown
    private fun getItemTypeByPosition(position: Int): Int {
        // With 3 plans, positions 0 to 2 are plan rows and position 3, equal to the size, is the
        // add row. With null or empty plans, position 0 is the add row.
        if (mealPlans == null || mealPlans!!.size <= 0 || mealPlans!!.size == position) {
            return MyMealPlanRow.ADD_MEAL_PLAN_ROW.ordinal
        }
        return MyMealPlanRow.MY_MEAL_PLAN_ROW.ordinal
    }

    companion object {
        private val TAG = "MyMealPlanAdapter"
    }
}
