/*
 * Binds a Recipe into the row: the name in upper case, the first image loaded through Picasso, and
 * the recipe handed back when the image is tapped.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import java.util.Locale

/**
 * A recipe_preview_row in which a tap on the image picks the recipe.
 */
class ChooseRecipeToMealPlanRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val recipeName: TextView = itemView.findViewById(R.id.recipe_left_text)
    private val recipeImage: ImageView = itemView.findViewById(R.id.image_left)

    interface ClickListener {
        fun onItemClicked(recipe: Recipe)
    }

    fun setValue(recipe: Recipe, handler: ClickListener) {
        // Locale.ROOT keeps the upper-casing independent of the device language; a null name shows
        // an empty string.
        recipeName.text = recipe.name?.uppercase(Locale.ROOT) ?: ""
        // Only the first image URL is loaded; a null or empty list loads nothing.
        recipe.images?.firstOrNull()?.let { Picasso.get().load(it).into(recipeImage) }
        recipeImage.setOnClickListener { handler.onItemClicked(recipe) }
    }
}
