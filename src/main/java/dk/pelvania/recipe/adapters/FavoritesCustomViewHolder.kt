/*
 * Holder that exposes a RecipePreviewRowBinding so an adapter can fill the row.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding

class FavoritesCustomViewHolder(val binding: RecipePreviewRowBinding) : RecyclerView.ViewHolder(binding.root)
