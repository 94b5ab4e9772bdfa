/*
 * Feeds a strip of recipe cards that shows at most the first ten recipes of the list. Each card
 * loads the recipe's first image through Glide, center-cropped with only its top-right corner
 * rounded. It sets the name as the title and sends taps anywhere on the card to the listener.
 */
package dk.pelvania.recipe.adapters

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.databinding.HomeRecipesRowBinding

class HomeNewRecipesAdapter(
	val context: Context,
	val recipes: ArrayList<Recipe>,
	val listener: (Recipe) -> Unit
) : RecyclerView.Adapter<HomeNewRecipesCustomViewHolder>() {

	/**
	 * Computed once per adapter from the system display density: at density 2.0 this is 64 px, and
	 * toInt truncates any fraction.
	 */
	private val CORNER_RADIUS_PX: Float = getDpToPx(32).toFloat()

	fun getDpToPx(dp: Int): Int {
		return (dp * Resources.getSystem().displayMetrics.density).toInt()
	}

	override fun getItemCount(): Int {
		// At most 10, fewer when fewer recipes are loaded.
		return minOf(10, recipes.size)
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeNewRecipesCustomViewHolder {
		val binding = HomeRecipesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

		return HomeNewRecipesCustomViewHolder(binding)
	}

	override fun onBindViewHolder(holder: HomeNewRecipesCustomViewHolder, position: Int) {
		val recipe = recipes[position]

		val imageView = holder.binding.homeNewRecipesRowMainImageview
		val title = holder.binding.recipeMoreLeftText

		Glide.with(context)
			.load(recipe.images?.get(0))
			.transform(
				CenterCrop(),
				GranularRoundedCorners(0f, CORNER_RADIUS_PX, 0f, 0f)
			)
			.into(imageView)

		title.text = recipe.name

		holder.itemView.setOnClickListener { listener(recipe) }
	}
}
