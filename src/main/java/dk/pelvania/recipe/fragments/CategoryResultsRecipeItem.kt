/*
 * Groupie grid item that shows one recipe's first image and its name in upper case. Both favourite
 * icons are hidden, and a click on either the image or the name is reported to `listener` with the
 * recipe.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.squareup.picasso.Picasso
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding
import java.util.Locale

class CategoryResultsRecipeItem(val recipe: Recipe,
                                val listener: (recipe: Recipe) -> Unit) : BindableItem<RecipePreviewRowBinding>() {

    override fun initializeViewBinding(view: View): RecipePreviewRowBinding =
        RecipePreviewRowBinding.bind(view)

    override fun bind(binding: RecipePreviewRowBinding, position: Int) {
        val imageView = binding.imageLeft
        val recipeLeftText = binding.recipeLeftText

        val greyFavorites = binding.favoritesIconDarkBackground
        val whiteFavorites = binding.favoritesIconHeartImage

        // `recipe.images` must be non-null and hold at least one entry; otherwise `!!` or `[0]`
        // throws while binding.
        Picasso.get()
            .load(
                recipe.images!![0]
            )
            .into(imageView)
        // `Locale.ROOT` keeps the upper-casing the same on every device locale. A null name leaves
        // the text null.
        recipeLeftText.text = recipe.name?.uppercase(Locale.ROOT)

        // Both heart icons are set invisible on every bind, so they never show on this item.
        greyFavorites.visibility = View.INVISIBLE
        whiteFavorites.visibility = View.INVISIBLE

        imageView.setOnClickListener { listener(recipe) }
        recipeLeftText.setOnClickListener { listener(recipe) }

    }
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        // Uses half the grid width, for example 1 of 2 spans. Integer division rounds down, so 3
        // spans also give 1.
        return spanCount / 2
    }

    override fun getLayout() = R.layout.recipe_preview_row
}
