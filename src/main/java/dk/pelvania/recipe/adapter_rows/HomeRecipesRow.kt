/*
 * Shows one recipe preview in a row of the home list: its name and first image, with a tap on the
 * image reported to the handler. setValue stores the row data and then redraws the views from it.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.HomeFragmentAdapter

class HomeRecipesRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Set by setValue before updateUI runs, because updateUI dereferences it with !!.
     */
    private var recipePreviewRowData: HomeFragmentAdapter.RecipePreviewRowData? = null;

    private var recipeNameLeft: TextView? = null
    private var recipeImageLeft: ImageView? = null

    interface ClickListener {
        fun onItemClicked(recipe: Recipe?)
    }

    fun setValue(recipePreviewRowData: HomeFragmentAdapter.RecipePreviewRowData,
                 handler: ClickListener) {
        this.recipePreviewRowData = recipePreviewRowData;
        updateUI(handler);
    }


    init {
        recipeNameLeft = itemView.findViewById(R.id.recipe_left_text);
        recipeImageLeft = itemView.findViewById(R.id.image_left);
    }

    private fun updateUI(handler: ClickListener) {
        // When recipeLeft is null, a recycled holder keeps the text, image and click listener from
        // its earlier bind.
        if (recipePreviewRowData!!.recipeLeft != null) {
            recipeNameLeft!!.text = recipePreviewRowData!!.recipeLeft!!.name

            // images must be non-null and non-empty, and only index 0 is shown.
            Picasso.get().load(recipePreviewRowData!!.recipeLeft!!.images!![0]).into(recipeImageLeft);
            recipeImageLeft!!.setOnClickListener { handler.onItemClicked(recipePreviewRowData!!.recipeLeft) }
        }

    }
}
