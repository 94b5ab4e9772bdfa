/*
 * Shows the left video of a video preview row: its image, cropped to fill the view, and its name.
 * A tap on the image passes that video to the handler.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.pelvania.entities.VideoRecipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.HomeFragmentAdapter

class HomeVideosRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var recipeVideoLeft: ImageView? = null
    private var videoNameLeft: TextView? = null
    private val TAG = "HomeVideosRow";

    init {
        videoNameLeft = itemView.findViewById<TextView>(R.id.video_left_text);
        recipeVideoLeft = itemView.findViewById(R.id.video_left);
    }

    interface ClickListener {
        fun onVideoClicked(videoRecipe: VideoRecipe)
    }

    /**
     * recipeLeft must be non-null, since each of its three uses asserts it with !!. The click
     * lambda reads videos.recipeLeft again when the tap happens instead of keeping the value seen
     * at bind time.
     */
    fun setValue(videos: HomeFragmentAdapter.VideoPreviewRowData,
                 handler: ClickListener) {

        Picasso.get().load(videos.recipeLeft!!.imageUrl).centerCrop().fit().into(recipeVideoLeft)
        videoNameLeft!!.text = videos.recipeLeft!!.name
        recipeVideoLeft!!.setOnClickListener { handler.onVideoClicked(videos.recipeLeft!!) }
    }
}
