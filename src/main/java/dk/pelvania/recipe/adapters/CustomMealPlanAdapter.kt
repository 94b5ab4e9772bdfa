/*
 * Supplies a RecyclerView with seven recipe preview rows inflated through view binding. Binding
 * sets nothing, so each row shows its layout's defaults.
 */
package dk.pelvania.recipe.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.recipe.adapter_rows.RecipePreviewRow
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding

class CustomMealPlanAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "CustomMealPlanAdapter"

    init {
        Log.d(TAG, "adapter started")
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = RecipePreviewRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return RecipePreviewRow(v)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)   {

    }

    override fun getItemCount(): Int {
        // The count is fixed and does not depend on any data.
        return 7
    }

}
