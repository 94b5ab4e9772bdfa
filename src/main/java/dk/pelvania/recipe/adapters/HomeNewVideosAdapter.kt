/*
 * Shows video recipes as rows, each loading its image with Glide and its title from the matching
 * list entry. Tapping a row passes that row's recipe to the listener given at construction. The
 * corner radius is worked out once per adapter from the system display density.
 */
package dk.pelvania.recipe.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.recipe.databinding.HomeVideosRowBinding

class HomeNewVideosAdapter(val context: Context, val recipes: ArrayList<VideoRecipe>, val listener: (VideoRecipe) -> Unit) :
    RecyclerView.Adapter<HomeNewVideosCustomViewHolder>() {

    /**
     * 32 dp in pixels, fixed at construction; at a density of 2.0 this is 64f.
     */
    private val CORNER_RADIUS_PX: Float = getDpToPx(32).toFloat()

     fun getDpToPx(dp: Int): Int {
        // Multiplies by the system density and truncates, so 32 dp at density 1.5 gives 48 and 10
        // dp at 1.33 gives 13.
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNewVideosCustomViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = HomeVideosRowBinding.inflate(from, parent, false)
        return HomeNewVideosCustomViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HomeNewVideosCustomViewHolder, position: Int) {
        val video = recipes.get(position)
        val videoLeftText: TextView = holder.binding.videoLeftText
        val videoLeft: ImageView = holder.binding.videoLeft
        // The image is center-cropped first, then only its top-right corner is rounded, because
        // the other three radii are 0.
        Glide.with(context).load(video.imageUrl)
            .transform(CenterCrop(), GranularRoundedCorners(0f, CORNER_RADIUS_PX, 0f, 0f))
            .into(videoLeft)
        videoLeftText.text = video.title
        holder.itemView.setOnClickListener { listener(video) }
    }


    override fun getItemCount(): Int {
        return recipes.size
    }
}
