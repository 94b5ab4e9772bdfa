/*
 * Binds one recipe into a RecyclerView row. setValue stores the recipe and its adapter position,
 * then updateUI fills in the uppercased name, loads the first image with Picasso, routes taps on
 * the image and on the favorites background to a ClickListener, and picks the heart drawable from
 * the favorite flag. setValue must run before any tap, because both listeners read the lateinit
 * recipe.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding
import java.util.Locale

class RecipePreviewRow (
    private val binding: RecipePreviewRowBinding
) : RecyclerView.ViewHolder(binding.root) {

    private var recipeNameLeft: TextView? = binding.recipeLeftText
    private var recipeImageLeft: ImageView? = binding.imageLeft



    lateinit var recipe: Recipe
    var positionClicked = 0
    var favoritesDarkBackground: View = binding.favoritesIconDarkBackground
    var favoritesIcon: ImageView = binding.favoritesIconHeartImage

    fun setValue(recipe: Recipe, handler: ClickListener, isFavorite: Boolean, position: Int) {
        this.recipe = recipe
        this.positionClicked = position
        updateUI(handler, isFavorite)
    }

    private fun updateUI(handler: ClickListener, isFavorite: Boolean) {
        // A null name shows as an empty string, and Locale.ROOT keeps the uppercasing the same
        // whatever the device language.
        binding.recipeLeftText.text = recipe.name?.toUpperCase(Locale.ROOT) ?: ""


        val imageLeft : ImageView = binding.imageLeft
        // images must be non-null and hold at least one entry. Only the first image is shown.
        Picasso.get().load(recipe.images!!.get(0)).into(imageLeft)

        recipeImageLeft!!.setOnClickListener {
            handler.onItemClicked(recipe, positionClicked)
        }
        // isFavorite is captured when the row is bound, so the handler receives the state shown at
        // the last bind and not any later change.
        favoritesDarkBackground.setOnClickListener {
            handler.onFavoriteRecipeClicked(recipe, isFavorite, positionClicked)
        }
        //change favorites-icon if saved as favorite
        val heartIcon =
            if (isFavorite) R.drawable.heart_filled else R.drawable.heart_empty

        favoritesIcon.setImageResource(heartIcon)
    }

    interface ClickListener {
        fun onItemClicked(recipe: Recipe, position: Int)
        fun onFavoriteRecipeClicked(recipe: Recipe, wasFavorite: Boolean, position: Int)
    }
}
