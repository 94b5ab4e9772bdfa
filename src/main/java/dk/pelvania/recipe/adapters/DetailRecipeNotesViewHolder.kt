/*
 * Holder that exposes its DetailRecipeNotesRowBinding so an adapter can fill the row.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.DetailRecipeNotesRowBinding

class DetailRecipeNotesViewHolder(val binding: DetailRecipeNotesRowBinding) : RecyclerView.ViewHolder(binding.root)
