/*
 * Holder that exposes its DetailRecipeAddToMealPlanRowBinding so an adapter can fill the row.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.DetailRecipeAddToMealPlanRowBinding

class DetailRecipeAddToMealPlanViewHolder(val binding: DetailRecipeAddToMealPlanRowBinding) : RecyclerView.ViewHolder(binding.root)
