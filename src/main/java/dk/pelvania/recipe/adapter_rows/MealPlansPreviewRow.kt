/*
 * Shows up to two meal plans side by side in one row, each as an upper-cased name and its first
 * image. A tap on either image sends that meal plan to the handler. The views are taken from the
 * binding once in init. setValue stores the row data, and updateUI then fills the left and right
 * halves from it independently.
 */
package dk.pelvania.recipe.adapter_rows

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.pelvania.entities.MealPlan
import dk.pelvania.recipe.adapters.MealPlanAdapter
import dk.pelvania.recipe.databinding.MealPlanPreviewRowBinding

class MealPlansPreviewRow(binding: MealPlanPreviewRowBinding) : RecyclerView.ViewHolder(binding.root) {
    private var mealPlanPreviewRowData: MealPlanAdapter.MealPlanPreviewRowData? = null;

    private var mealPlanNameLeft: TextView? = null
    private var mealPlanNameRight: TextView? = null
    private var mealPlanImageLeft: ImageView? = null
    private var mealPlanImageRight: ImageView? = null

    init {
        mealPlanNameLeft = binding.mealPlanLeftText;
        mealPlanNameRight = binding.mealPlanRightText;
        mealPlanImageLeft = binding.imageLeft
        mealPlanImageRight = binding.imageRight
    }

    interface ClickListener {
        fun onItemClicked(mealPlan: MealPlan)
    }

    fun setValue(mealPlanPreviewRowData: MealPlanAdapter.MealPlanPreviewRowData, handler: ClickListener) {
        this.mealPlanPreviewRowData = mealPlanPreviewRowData;
        updateUI(handler);
    }

    private fun updateUI(handler: ClickListener) {
        // A missing side is skipped, so on a recycled holder that half keeps the name, image and
        // listener from its previous bind.
        if (mealPlanPreviewRowData?.mealPlanLeft != null) {
            mealPlanNameLeft?.text = mealPlanPreviewRowData?.mealPlanLeft?.name?.uppercase()

            // images must be non-null and non-empty, because the !! here throws on null even
            // though the accesses before it are null-safe.
            Picasso.get().load(mealPlanPreviewRowData?.mealPlanLeft?.images!![0]).into(mealPlanImageLeft);
            mealPlanImageLeft?.setOnClickListener { handler.onItemClicked(mealPlanPreviewRowData?.mealPlanLeft!!) }
        }

        if (mealPlanPreviewRowData?.mealPlanRight != null) {
            mealPlanNameRight?.text =  mealPlanPreviewRowData?.mealPlanRight?.name?.uppercase()

            Picasso.get().load(mealPlanPreviewRowData?.mealPlanRight?.images!![0]).into(mealPlanImageRight);
            mealPlanImageRight?.setOnClickListener { handler.onItemClicked(mealPlanPreviewRowData?.mealPlanRight!!) }
        }
    }
}
