/*
 * Binds a horizontally scrolling list of new video recipes inside one row of an outer
 * RecyclerView. setValue must run before updateValue, because setValue creates the adapter, the
 * layout manager and the click forwarding. Each tap on an inner item goes to the handler's
 * onVideoNewClicked.
 */
package dk.pelvania.recipe.adapter_rows

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.entities.VideoRecipe
import dk.pelvania.recipe.adapters.HomeNewVideosAdapter
import dk.pelvania.recipe.databinding.HomeNewVideosHorizontalRowBinding
import dk.pelvania.recipe.ui.DefaultItemDecorator

class HomeNewVideosHorizontalRow(
    private val binding: HomeNewVideosHorizontalRowBinding,
    val listener: (VideoRecipe) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    interface ClickListener {
        fun onVideoNewClicked(videoRecipe: VideoRecipe)
    }

    lateinit var recyclerView: RecyclerView;
    lateinit var mContext: Context;
    lateinit var mAdapter: HomeNewVideosAdapter

    /**
     * Each call builds a fresh adapter over the given list, so a rebound holder swaps in a new
     * adapter but keeps the decoration it already has.
     */
    fun setValue(context: Context,
                 recipes: ArrayList<VideoRecipe>,
                 handler: ClickListener) {
        System.out.println("Set value")
        mContext = context;
        recyclerView = binding.fragmentHomeNewVideosHorizontalRecyclerView;
        mAdapter = HomeNewVideosAdapter(
            context,
            recipes
        ) { videoRecipe -> handler.onVideoNewClicked(videoRecipe)}

        // A rebound holder keeps the decoration it got on its first bind.
        val decorator = DefaultItemDecorator(16, 0)
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(decorator)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        recyclerView.adapter = mAdapter

    }

    /**
     * Throws UninitializedPropertyAccessException if setValue has not run yet, because mAdapter is
     * lateinit.
     */
    fun updateValue(videoRecipes: ArrayList<VideoRecipe>) {
        mAdapter.notifyDataSetChanged()
    }
}
