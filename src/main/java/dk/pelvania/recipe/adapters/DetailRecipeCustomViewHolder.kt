/*
 * Holder that exposes the whole FragmentRecipeDetailBinding so an adapter can fill it.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.FragmentRecipeDetailBinding

class DetailRecipeCustomViewHolder(val binding: FragmentRecipeDetailBinding) : RecyclerView.ViewHolder(binding.root)
