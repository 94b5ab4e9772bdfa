/*
 * Each setValue call builds a fresh HomeNewRecipesAdapter over the given recipes, sets a
 * horizontal layout, and forwards every recipe tap to listener.
 */
package dk.pelvania.recipe.adapter_rows

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.adapters.HomeNewRecipesAdapter
import dk.pelvania.recipe.databinding.HomeNewRecipesHorizontalRowBinding

/**
 * Row holding a nested horizontal list of the newest recipes; a tap on one is passed to listener.
 */
class HomeNewRecipesHorizontalRow(
    private val binding: HomeNewRecipesHorizontalRowBinding,
    val listener: (Recipe) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Assigned only by setValue; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAdapter: HomeNewRecipesAdapter

    fun setValue(context: Context, recipes: ArrayList<Recipe>) {
        val recyclerView = binding.fragmentHomeNewRecipesHorizontalRecyclerView
        mAdapter = HomeNewRecipesAdapter(context, recipes) { recipe -> listener(recipe) }
        // A new layout manager is assigned on every bind, replacing the previous one.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = mAdapter
    }
}
