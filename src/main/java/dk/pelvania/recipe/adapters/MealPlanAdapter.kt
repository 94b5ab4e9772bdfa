/*
 * Groups meal plans in pairs so that each list row shows two plans side by side, then binds each
 * pair to a MealPlansPreviewRow with the click handler given in setValues. setValues must run
 * before any row is bound, because binding reads the rows and the handler with !!. Until then the
 * item count is 0.
 */
package dk.pelvania.recipe.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.entities.MealPlan
import dk.pelvania.recipe.adapter_rows.MealPlansPreviewRow
import dk.pelvania.recipe.databinding.MealPlanPreviewRowBinding

class MealPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val TAG = "MealPlanAdapter"
    private var mealPlanRows: ArrayList<MealPlanPreviewRowData>? = null
    private var handler: MealPlansPreviewRow.ClickListener? = null

    init {
        Log.d(TAG, "adapter started")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = MealPlanPreviewRowBinding.inflate(from, parent, false)
        return MealPlansPreviewRow(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val mealPlansPreviewRow = holder as MealPlansPreviewRow
        val mealPlanRow = mealPlanRows!![position]
        mealPlansPreviewRow.setValue(mealPlanRow, handler!!)
    }

    override fun getItemCount(): Int {
        return mealPlanRows?.size ?: 0
    }

    /**
     * Starts a fresh row list on each call, so earlier rows are dropped rather than added to.
     */
    fun setValues(items: ArrayList<MealPlan?>, handler: MealPlansPreviewRow.ClickListener) {
        this.mealPlanRows = ArrayList()
        this.handler = handler
        sortMealPlansToRows(items)
        notifyDataSetChanged()
    }

    class MealPlanPreviewRowData {
        var mealPlanLeft: MealPlan? = null
        var mealPlanRight: MealPlan? = null
    }

    /**
     * Pairs plans in input order: five plans give rows (0,1), (2,3) and (4, empty right). An empty
     * input adds no rows. A null entry put in the left slot leaves that slot null, so the next
     * plan fills the same left slot.
     */
    private fun sortMealPlansToRows(mealPlans: ArrayList<MealPlan?>) {
        var mealPlanPreviewRowData = MealPlanPreviewRowData()
        for ((index, mealPlan) in mealPlans.withIndex()) {
            if (mealPlanPreviewRowData.mealPlanLeft == null) {
                mealPlanPreviewRowData.mealPlanLeft = mealPlan
                // the last plan of an odd count gets a row of its own
                if (index == mealPlans.size - 1) {
                    mealPlanRows!!.add(mealPlanPreviewRowData)
                    mealPlanPreviewRowData = MealPlanPreviewRowData()
                }
            } else {
                mealPlanPreviewRowData.mealPlanRight = mealPlan
                mealPlanRows!!.add(mealPlanPreviewRowData)
                mealPlanPreviewRowData = MealPlanPreviewRowData()
            }
        }
    }
}
