/*
 * Holder that exposes its DetailRecipeNutritionalValuesRowBinding so an adapter can fill the row's
 * views.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.DetailRecipeNutritionalValuesRowBinding

class DetailRecipeNutritionalValuesViewHolder(val binding: DetailRecipeNutritionalValuesRowBinding) : RecyclerView.ViewHolder(binding.root)
