/*
 * Holder that exposes its FragmentCategoriesRowBinding so an adapter can fill the row's views.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.FragmentCategoriesRowBinding

class CategoriesCustomViewHolder(val binding: FragmentCategoriesRowBinding) : RecyclerView.ViewHolder(binding.root)
