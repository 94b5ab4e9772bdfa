/*
 * Holder that exposes its FragmentEmptyTheFridgeRowBinding so an adapter can fill the row.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeRowBinding

class EmptyTheFridgeCustomViewHolder(val binding: FragmentEmptyTheFridgeRowBinding) : RecyclerView.ViewHolder(binding.root)
