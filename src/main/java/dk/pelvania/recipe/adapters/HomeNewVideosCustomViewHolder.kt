/*
 * Holder that exposes its HomeVideosRowBinding so an adapter can fill the row.
 */
package dk.pelvania.recipe.adapters

import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.recipe.databinding.HomeVideosRowBinding

class HomeNewVideosCustomViewHolder(val binding: HomeVideosRowBinding) : RecyclerView.ViewHolder(binding.root)
