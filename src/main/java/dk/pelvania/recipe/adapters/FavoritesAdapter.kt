/*
 * Shows a list of recipes as preview rows, one row per list entry, with the favorite badge of the
 * preview layout hidden. Each bound row gets the recipe's name in upper case and its first image.
 * Taps on either the image or the title hand that recipe to the listener passed in.
 */
package dk.pelvania.recipe.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding

class FavoritesAdapter(var favoriteRecipes: ArrayList<Recipe>, var context: Context, val listener: (Recipe) -> Unit): RecyclerView.Adapter<FavoritesCustomViewHolder>() {
	override fun getItemCount(): Int {
		return favoriteRecipes.size
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoritesCustomViewHolder {
		val binding = RecipePreviewRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)

		// TODO - do I actually need to wrap this in a ViewHolder?
		return FavoritesCustomViewHolder(binding)
	}

	override fun onBindViewHolder(holder: FavoritesCustomViewHolder, position: Int) {
		val recipe = favoriteRecipes[position]

		val imageView = holder.binding.imageLeft
		val title = holder.binding.recipeLeftText
		val darkBg = holder.binding.favoritesIconDarkBackground
		val heart = holder.binding.favoritesIconHeartImage

		// no heart and dark background on favorite list
		darkBg.visibility = View.INVISIBLE
		// INVISIBLE keeps the badge's space in the row layout, unlike GONE.
		heart.visibility = View.INVISIBLE

		// A null name shows as an empty title, so a recycled row never keeps the text of its
		// earlier recipe.
		title.text = recipe.name?.uppercase() ?: ""
		Picasso.get()
			.load(recipe.images!![0])
			.into(imageView)

		// attach listener
		imageView.setOnClickListener { listener(recipe)  }
		title.setOnClickListener { listener(recipe) }
	}
}
