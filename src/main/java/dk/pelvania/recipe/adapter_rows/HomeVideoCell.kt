/*
 * Declares a view holder for a video cell with its own click callback interface. setValue takes a
 * video preview row and a handler but leaves the views untouched.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.recipe.adapters.HomeFragmentAdapter

class HomeVideoCell(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var recipeVideo: ImageView? = null
    private var videoName: TextView? = null
    private val TAG = "HomeVideoCell";

    interface ClickListener {
        fun onAddMealClicked()
    }

    fun setValue(videos: HomeFragmentAdapter.VideoPreviewRowData,
                 handler: ClickListener) {

    }
}
