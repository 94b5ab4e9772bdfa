/*
 * Shows every recipe in a two-column grid fed by an AllRecipesViewModel shared with the activity,
 * and passes clicks and scrolls to the hosting MainActivity. onAttach must run first, because
 * onCreateView reads a saved scroll index from TinyDB. A non-zero index hides the list until
 * setupAdapter scrolls to that index and fades the list in. Each resume re-observes the view
 * model: a new recipe list rebuilds the adapter, while favorites and the search query act on
 * whichever adapter exists. An item click records the selection in MainActivity and navigates to
 * the detail screen.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.mukesh.tinydb.TinyDB

import dk.pelvania.entities.FavoriteRecipeClick
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeClick
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.RecipePreviewRow
import dk.pelvania.recipe.adapters.RecipePreviewAdapter
import dk.pelvania.recipe.databinding.FragmentAllRecipesBinding
import dk.pelvania.recipe.util.NpaGridLayoutManager
import dk.pelvania.recipe.view_models.AllRecipesViewModel

class AllRecipesFragment : Fragment(), RecipePreviewRow.ClickListener {

    lateinit var rootView: View
    var recyclerView : RecyclerView? = null
    lateinit var recipeList: ArrayList<Recipe>
    lateinit var mContext: Context
    var adapter: RecipePreviewAdapter? = null
    private var allRecipesViewModel: AllRecipesViewModel? = null
    private  var mAuth: FirebaseAuth? = null
    lateinit var tinyDB: TinyDB
    private lateinit var binding: FragmentAllRecipesBinding
    /**
     * Position restored from TinyDB; 0 means nothing is restored and the list is shown at once.
     */
    private var indexToScrollTo: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Built here from the attached context because onCreateView reads from it before any view
        // model is wired.
        tinyDB = TinyDB(mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        println("Reloading again")
        binding = FragmentAllRecipesBinding.inflate(inflater, container, false)
        rootView = binding.root

        recyclerView = binding.fragmentAllRecipesRecyclerview


        // Read each time the view is recreated, so coming back to this screen can restore the last
        // stored position.
        indexToScrollTo = tinyDB.getInt("indexToScrollTo")
        if (indexToScrollTo != 0) {
           // Hidden so the list is not seen at the top before the delayed scroll in setupAdapter
           // moves it; it fades back in there.
           recyclerView?.alpha = 0F
        }
        mAuth = FirebaseAuth.getInstance()
        return rootView
    }

    private fun setupAdapter() {
        // A new adapter for each list, with this fragment receiving its item and favorite clicks.
        adapter = RecipePreviewAdapter(recipeList, this)
        setupRecyclerViewScrollListener()
        recyclerView?.layoutManager = NpaGridLayoutManager(mContext, 2)
        recyclerView?.adapter = adapter

        // The 200 ms delay lets the new adapter lay out before scrolling. The scroll happens only
        // when the index is below the last position: with 10 items, index 8 scrolls but index 9
        // does not. The fade-in runs either way, so the list never stays hidden.
        if (indexToScrollTo != 0) {
            Handler().postDelayed({
                if (adapter != null && indexToScrollTo < adapter!!.itemCount - 1) {
                    recyclerView?.scrollToPosition(indexToScrollTo)


                }
                recyclerView?.animate()?.alpha(1F)

            }, 200)
        }


    }

    override fun onResume() {
        super.onResume()
        // Observers are registered on every resume, and LiveData hands each newly added observer
        // its latest value, so a resume rebuilds the adapter from the current list.
        initViewModels()
    }

    private fun initViewModels() {
        initAllRecipesViewModel()
    }

    private fun initAllRecipesViewModel() {
        allRecipesViewModel = ViewModelProvider(requireActivity()).get(AllRecipesViewModel::class.java)
        // Each new list builds a fresh adapter. Until the first list arrives, adapter is null and
        // favorites or queries delivered below are ignored. A resume replaces the observers the
        // previous one added, so each emission is handled once.
        allRecipesViewModel?.recipes?.removeObservers(viewLifecycleOwner)
        allRecipesViewModel?.recipes?.observe(viewLifecycleOwner, Observer<ArrayList<Recipe>> { newRecipeList ->
            recipeList = newRecipeList
            setupAdapter()
        })

        allRecipesViewModel?.favoriteRecipes?.removeObservers(viewLifecycleOwner)
        allRecipesViewModel?.favoriteRecipes?.observe(viewLifecycleOwner, Observer<ArrayList<Recipe>> { favoriteRecipeList ->
            adapter?.setFavoriteRecipes(favoriteRecipeList)
        })

        allRecipesViewModel?.query?.removeObservers(viewLifecycleOwner)
        allRecipesViewModel?.query?.observe(viewLifecycleOwner, Observer<String> { query ->
            adapter?.filter?.filter(query)
        })

        // The host activity must be a MainActivity; its current tab is copied into the view model
        // on every resume.
        allRecipesViewModel?.tab = (activity as MainActivity).tab


    }

    private fun setupRecyclerViewScrollListener() {
        // The listener of the previous adapter goes, so each scroll is reported once.
        recyclerView?.clearOnScrollListeners()
        recyclerView?.addOnScrollListener(object: RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                (activity as MainActivity).handleRecipeListScroll(dx, dy)
            }
        })
    }

    override fun onItemClicked(recipe: Recipe, position: Int) {
        // MainActivity's navController must already be set.
        val recipeClickedEvent = RecipeClick(recipe, position)
        (activity as MainActivity).handleRecipeOnItemClicked(recipeClickedEvent)
        (activity as MainActivity).setSelectedRecipe(recipe)
        val navController = (activity as MainActivity).navController!!
        // Runs only after the selected recipe has been stored in MainActivity.
        navController.navigate(R.id.action_recipe_fragment_to_recipe_detail_fragment)
    }

    override fun onFavoriteRecipeClicked(recipe: Recipe, wasFavorite: Boolean, position: Int) {
        // The wasFavorite flag and position pass through unchanged; MainActivity acts on the
        // event.
        val favoriteRecipeClickedEvent = FavoriteRecipeClick(recipe, wasFavorite, position)
        (activity as MainActivity).handleFavoriteRecipeOnItemClicked(favoriteRecipeClickedEvent)
    }
}
