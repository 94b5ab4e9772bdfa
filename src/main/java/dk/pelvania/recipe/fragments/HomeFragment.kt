/*
 * Shows the home screen as a vertical list built from an activity-scoped HomeViewModel. Each
 * recipe-list emission rebuilds the adapter with the current video list, or an empty one if none
 * has arrived yet. Later video lists are pushed into the existing adapter instead. Row clicks go
 * to the host, cast to MainActivity, which stores the chosen recipe or video and then navigates
 * through its navController. The host must also implement HomeFragmentListener, which onAttach
 * checks, and it supplies the tab that onResume hands back to it.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.HomeEmptyFridgeRow
import dk.pelvania.recipe.adapter_rows.HomeNewVideosHorizontalRow
import dk.pelvania.recipe.adapter_rows.HomeRecipesRow
import dk.pelvania.recipe.adapter_rows.HomeShopRow
import dk.pelvania.recipe.adapters.HomeFragmentAdapter
import dk.pelvania.recipe.ui.SpacingItemDecorator
import dk.pelvania.recipe.view_models.HomeViewModel

class HomeFragment : Fragment() {

    /**
     * The attached host, set only in onAttach; it is passed to each new adapter.
     */
    lateinit var mContext: Context
    private var listener: HomeFragmentListener? = null
    /**
     * Replaced on every recipe-list emission; the video observer checks isInitialized before using
     * it.
     */
    lateinit var adapter: HomeFragmentAdapter
    lateinit var recyclerView: RecyclerView
  /**
   * Obtained with requireActivity, so it is shared with other fragments of the same activity and
   * outlives this fragment's views.
   */
  lateinit var homeViewModel: HomeViewModel
  private val TAG = "HomeFragment"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A host without the interface throws here at attach time, before any view is built.
        if (context is HomeFragmentListener) {
            listener = context
            mContext = context
        } else {
            throw ClassCastException("$context must implement HomeFragmentListener")
        }
    }

    /**
     * A single abstract method, so a host can supply it as a lambda.
     */
    fun interface HomeFragmentListener {
        fun recipeToSend(recipe: Recipe)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.fragment_home, container, false)

        recyclerView = view.findViewById(R.id.home_fragment_recycler_view)

        // The dimension resource comes back in pixels as a Float and is truncated to Int for the
        // row gap.
        val space = this.resources.getDimension(R.dimen.recycler_vertical_space).toInt()
        recyclerView.addItemDecoration(SpacingItemDecorator(space))

        // Observers are registered with viewLifecycleOwner, so they stop with this view and are
        // registered again for each new one.
        initViewModels()

        return view
    }

    /**
     * Builds a fresh adapter and layout manager on every call, replacing any earlier ones.
     */
    private fun setupAdapter(
      recipes: ArrayList<Recipe>,
      videoRecipes: ArrayList<VideoRecipe>,
    ) {
      println("Setup adapter")
      // The trailing lambda stores the recipe on MainActivity before navigating, so the detail
      // screen can read the selection.
      adapter = HomeFragmentAdapter(
          mContext,
        recipes,
        videoRecipes,
          {
            (activity as MainActivity).setSelectedRecipe(it)
            val navController = (activity as MainActivity).navController
            // navController is nullable; !! throws if it is still null when a row is tapped.
            navController!!.navigate(R.id.openDetailRecipeFragmentAction)
          }
      )
      adapter.setHandlers(
          object : HomeRecipesRow.ClickListener {
            override fun onItemClicked(recipe: Recipe?) {
              // This handler only logs, and !! throws if the row passes a null recipe.
              Log.d(TAG, "onItemClicked: ${recipe!!.id}")
            }
          },
          object : HomeEmptyFridgeRow.ClickListener {
            override fun onEmptyFridgeClicked() {
              val navController = (activity as MainActivity).navController
              navController!!.navigate(R.id.home_fragment_to_empty_the_fridge_fragment)
            }
          },
        object : HomeNewVideosHorizontalRow.ClickListener {
          override fun onVideoNewClicked(videoRecipe: VideoRecipe) {
            Log.d(TAG, "onItemClicked: ${videoRecipe.videoId}")

            (activity as MainActivity).setSelectedVideoRecipe(videoRecipe)
            val navController = (activity as MainActivity).navController
            // The video is stored on MainActivity first, as with recipes, so the video screen can
            // read it.
            navController!!.navigate(R.id.video_recipe_fragment)
          }
        },
        object: HomeShopRow.ClickListener{
          override fun onVisitShopClicked() {
            val navController = (activity as MainActivity).navController
            navController!!.navigate(R.id.home_fragment_to_shop_fragment)
          }
        }
      )

      recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
      recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()

        // homeViewModel is set only once initHomeViewModel has run from onCreateView; otherwise
        // the tab step is skipped, but the subscription check still runs on every resume.
        if (::homeViewModel.isInitialized)
            (activity as MainActivity).handleTabbar(homeViewModel.tab)

        (activity as MainActivity).getUserSubscriptionStatus();
    }

  fun initViewModels() {
    initHomeViewModel()
  }

  fun initHomeViewModel() {
    homeViewModel = ViewModelProvider(requireActivity()).get(HomeViewModel::class.java)

    homeViewModel.latestRecipes.observe(
      viewLifecycleOwner,
      {
        // Reads the video list at this moment, e.g. if three videos arrived first, the new adapter
        // starts with those three.
        setupAdapter(it, homeViewModel.latestVideoRecipes.value ?: arrayListOf<VideoRecipe>())
      }
    )
    // After the adapter exists, new video lists update it in place rather than rebuilding the
    // list.
    homeViewModel.latestVideoRecipes.observe(
        viewLifecycleOwner,
        {
          // Video lists that arrive before the first recipe list are applied when it creates the adapter.
          if (::adapter.isInitialized) {
            adapter.setVideoRecipesValue(it)
          }
        }
    )

    // Copied from the activity after the observers are set, and passed back to handleTabbar on
    // each resume.
    homeViewModel.tab = (activity as MainActivity).tab
  }
}
