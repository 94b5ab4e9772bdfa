/*
 * Holder that exposes its HomeRecipesRowBinding so an adapter can fill the row.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.HomeRecipesRowBinding

class HomeNewRecipesCustomViewHolder(val binding: HomeRecipesRowBinding) : RecyclerView.ViewHolder(binding.root)
