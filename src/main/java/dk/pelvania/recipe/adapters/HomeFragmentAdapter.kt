/*
 * Drives the home screen as a fixed list of five rows, one per HomeRow entry, where the adapter
 * position doubles as the row's ordinal and view type. onCreateViewHolder inflates the layout and
 * holder for each kind, and onBindViewHolder hands each one its data: the recipe list, the video
 * list, or a click handler. Handlers come from setHandlers and must be set before the rows bind,
 * since binding dereferences them with !!. setVideoRecipesValue swaps the video list and rebinds
 * every row.
 */
package dk.pelvania.recipe.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.entities.Recipe
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.HomeAboutRow
import dk.pelvania.recipe.adapter_rows.HomeEmptyFridgeRow
import dk.pelvania.recipe.adapter_rows.HomeNewRecipesHorizontalRow
import dk.pelvania.recipe.adapter_rows.HomeNewVideosHorizontalRow
import dk.pelvania.recipe.adapter_rows.HomeRecipesRow
import dk.pelvania.recipe.adapter_rows.HomeShopRow
import dk.pelvania.recipe.databinding.HomeNewRecipesHorizontalRowBinding
import dk.pelvania.recipe.databinding.HomeNewVideosHorizontalRowBinding

class HomeFragmentAdapter(
        context: Context,
        val sentRecipes: ArrayList<Recipe>,
        val sentVideoRecipes: ArrayList<VideoRecipe>,
        val listener: (Recipe) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val TAG = "HomeFragmentAdapter"

    private var recipes = arrayListOf<Recipe>()
    private var videoRecipes: ArrayList<VideoRecipe>
    var mContext: Context
    lateinit var homeNewVideosHorizontalRow: HomeNewVideosHorizontalRow

    /**
     * Declaration order matters: each entry's ordinal is both its view type and its position, so
     * reordering the entries reorders the rows on screen.
     */
    enum class HomeRow {
        RECIPES_ROW,
        EMPTY_FRIDGE_ROW,
        VIDEOS_ROW,
        SHOP_ROW,
        ABOUT_ROW;

        companion object {
            fun getHomeRow(type: Int): HomeRow {
                // Throws ArrayIndexOutOfBoundsException for any type outside 0..4; getItemCount
                // keeps positions inside that range.
                return values()[type]
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (HomeRow.getHomeRow(viewType)) {
            HomeRow.RECIPES_ROW -> {
                val binding = HomeNewRecipesHorizontalRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
                // Taps in the recipes row are forwarded to the adapter's own listener.
                HomeNewRecipesHorizontalRow(binding) { listener(it) }
            }
            HomeRow.EMPTY_FRIDGE_ROW -> {
                val rowEmptyFridge = LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_empty_fridge_row, parent, false)
                // emptyFridgeRowHandler is read when the holder is created, so it is still null
                // here unless setHandlers ran first.
                HomeEmptyFridgeRow(rowEmptyFridge, emptyFridgeRowHandler)
            }
            HomeRow.VIDEOS_ROW -> {
                val binding = HomeNewVideosHorizontalRowBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )
                // Taps on a video only print its title.
                HomeNewVideosHorizontalRow(binding) { recipe: VideoRecipe ->
                    println("Pressed ${recipe.title}")
                }


            }
            HomeRow.SHOP_ROW -> {
                val rowShop = LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_shop_row, parent, false)

                HomeShopRow(rowShop)
            }
            HomeRow.ABOUT_ROW -> {
                val rowAbout = LayoutInflater.from(parent.context)
                        .inflate(R.layout.home_about_row, parent, false)

                HomeAboutRow(rowAbout)
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position maps straight to a row kind, so position 2 is VIDEOS_ROW. That matches the type
        // getItemViewType gave the holder, so each cast below meets the holder created for it.
        when(HomeRow.getHomeRow(position)) {
            HomeRow.RECIPES_ROW -> {
                (holder as HomeNewRecipesHorizontalRow).setValue(mContext, recipes)
            }
            HomeRow.EMPTY_FRIDGE_ROW -> {
                (holder as HomeEmptyFridgeRow).setValue(emptyFridgeRowHandler!!)
            }
            HomeRow.VIDEOS_ROW -> {
                // Keeps the videos row reachable after it binds; reading the field before that
                // throws, because it is lateinit.
                homeNewVideosHorizontalRow  = holder as HomeNewVideosHorizontalRow
                homeNewVideosHorizontalRow.setValue(mContext, videoRecipes, videosRowHandler!!)

            }
            HomeRow.SHOP_ROW -> {
                (holder as HomeShopRow).setValue(shopRowHandler!!)
            }
            else -> {
                // Do nothing - about
            }
        }
    }

    // Get item type
    override fun getItemViewType(position: Int): Int {
        return HomeRow.getHomeRow(position).ordinal
    }

    /**
     * These stay null until setHandlers is called.
     */
    private var recipesRowHandler: HomeRecipesRow.ClickListener? = null
    private var emptyFridgeRowHandler: HomeEmptyFridgeRow.ClickListener? = null
    private var videosRowHandler: HomeNewVideosHorizontalRow.ClickListener? = null
    private var shopRowHandler: HomeShopRow.ClickListener? = null
    fun setHandlers(
            recipesRowHandler: HomeRecipesRow.ClickListener,
            emptyFridgeRowHandler: HomeEmptyFridgeRow.ClickListener,
            videosRowHandler: HomeNewVideosHorizontalRow.ClickListener,
            shopRowHandler: HomeShopRow.ClickListener
    ) {
        this.recipesRowHandler = recipesRowHandler
        this.emptyFridgeRowHandler = emptyFridgeRowHandler
        this.videosRowHandler = videosRowHandler
        this.shopRowHandler = shopRowHandler
    }

    /**
     * Runs after the property initializers above it, replacing the empty recipes list with the
     * passed one and giving mContext and videoRecipes their first values.
     */
    init {
        mContext = context

        recipes = sentRecipes
        videoRecipes = sentVideoRecipes

    }

    // row data holders
    class RecipePreviewRowData(
            var recipeLeft: Recipe?,
            var recipeRight: Recipe?
    )

    class VideoPreviewRowData(
            var recipeLeft: VideoRecipe?,
            var recipeRight: VideoRecipe?
    )

    override fun getItemCount(): Int {
        /**
         * Always five, one per HomeRow entry, whatever the sizes of the lists.
         */
        return 5
    }

    fun setVideoRecipesValue(videoRecipes: ArrayList<VideoRecipe>) {
        this.videoRecipes = videoRecipes
        // Rebinds all five rows, so the videos row receives the new list through setValue.
        notifyDataSetChanged()
    }
}
