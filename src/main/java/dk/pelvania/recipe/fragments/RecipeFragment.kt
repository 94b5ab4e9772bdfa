/*
 * Runs the recipe search screen: a SearchView that forwards every text change to MainActivity, a
 * horizontal strip of fixed suggestion words, and a two-tab ViewPager for all recipes and
 * categories. onCreateView binds the views and search listeners. Each onResume fetches
 * activity-scoped view models, injects the application's services and re-registers observers. Each
 * recipe list emission rebuilds the pager and the suggestions. Scroll deltas drive a counter that
 * animates the top search holder between two constraint layouts. Search word and scroll positions
 * are mirrored into TinyDB, and favorite clicks write or delete Firestore documents for the
 * signed-in user.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mukesh.tinydb.TinyDB
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.Recipe
import dk.pelvania.network.INetworkService
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.adapters.ViewPagerAdapterIngredientsSteps
import dk.pelvania.recipe.databinding.FragmentRecipesBinding
import dk.pelvania.recipe.view_models.CategoryViewModel
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.storage.IAppDataService
import java.util.Date

class RecipeFragment : Fragment(R.layout.fragment_recipes) {


    private val TAG = "RecipeFragment"
    private lateinit var binding: FragmentRecipesBinding
    /**
     * Assigned in onCreateView; onFavoriteRecipeClicked dereferences it with !!, so favorite
     * handling needs the view to exist.
     */
    private var mAuth: FirebaseAuth? = null

    // View
    lateinit var rootView: View

    // Fields for suggestion RecyclerView
    lateinit var suggestionsRecyclerView: RecyclerView
    lateinit var suggestionsAdapter: GroupieAdapter
    /**
     * With a HORIZONTAL StaggeredGridLayoutManager, span count is the number of rows, so
     * suggestions form one scrolling row.
     */
    val spanCount = 1

    lateinit var viewPager: ViewPager

    lateinit var adapter: ViewPagerAdapterIngredientsSteps

    lateinit var searchView: SearchView

    //ViewModel
    private var recipeViewModel: RecipeViewModel? = null
    private var categoryViewModel: CategoryViewModel? = null

    //TinyDB
    lateinit var tinyDB: TinyDB

    // Remember scroll position in rv
    var allRecipesIndexClicked: Int = 0
    var categoriesIndexClicked: Int = 0
    /**
     * Set by tab selection, reset to 0 by a recipe click, and applied by setupViewPager when the
     * pager is rebuilt.
     */
    var currentViewPagerIndex: Int = 0

    // Layout animated when the top search holder is shown or hidden
    private var mainViewGroup: ConstraintLayout? = null

    /**
     * index counts scroll steps and stays within 0..SCROLL_THRESHOLD; handleTopSearchHolder acts
     * only on the step into the top value and on the step out of 1.
     */
    private val SCROLL_THRESHOLD = 10
    private var index = 0

    //Search
    var isOnAllRecipes: Boolean = true
    var searchWord: String = ""


    /**
     * TinyDB is created here, before any view or observer exists, so every later click and search
     * handler can write to it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        tinyDB = TinyDB(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRecipesBinding.inflate(inflater, container, false)

        rootView = binding.root

        suggestionsRecyclerView = binding.fragmentRecipesSuggestionRecyclerview

        viewPager = binding.fragmentRecipesViewpager

        searchView = binding.fragmentRecipesSearchview

        setupSearchView()

        mAuth = FirebaseAuth.getInstance()

        // showTopSearchHolder applies its constraint sets to this layout and fails with !! if it
        // is still null.
        mainViewGroup =
            rootView.findViewById<View>(R.id.recipes_list_constraint_layout) as ConstraintLayout

        return rootView
    }


    private fun setupSearchView() {
        // Expand the search view on click
        searchView.setOnClickListener {
            searchView.isIconified = false
        }

        // Shared by both listener closures: it holds the last text seen by onQueryTextChange, so
        // the focus listener can tell an empty field.
        var editText = ""

        // Set the query listener for when the users press return on the keyboard
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Moving focus to the root takes it off the field; returning false leaves the
            // SearchView's own submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                rootView.requestFocus()
                return false
            }

            // Each change, an empty one included, goes to the activity; returning true marks it
            // handled.
            override fun onQueryTextChange(query: String?): Boolean {
                query?.let {
                    editText = it
                    (activity as MainActivity).handleRecipeTriggerSearch(it)
                }
                return true
            }
        })

        // Losing focus with an empty field, e.g. after clearing the text and tapping the
        // background, sends an empty search so the activity can close it.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus ->
            println("hasFocus $hasFocus")

            //Closing searchview by tapping on background
            if (!hasFocus && editText == "") {
                (activity as MainActivity).handleRecipeTriggerSearch("")
            }
        }
    }

    private fun setupViewPager(viewPager: ViewPager, recipeList: ArrayList<Recipe>) {

        // A new adapter with new AllRecipesFragment and CategoriesFragment instances is built on
        // every recipe list emission.
        adapter = ViewPagerAdapterIngredientsSteps(childFragmentManager)

        // Reset the list when searching
        if (searchWord != "") {
            allRecipesIndexClicked = 0
        }

        // Add Fragments to adapter one by one
        val allTab = resources.getString(R.string.all_tab)
        val categoriesTab = resources.getString(R.string.categories_tab)

        adapter.addFragment(
            AllRecipesFragment(),
            allTab
        )
        adapter.addFragment(
            CategoriesFragment(),
            categoriesTab
        )

        //setup the tLayout for the two tabs; the earlier listener goes first, so the tab that
        // re-adding selects does not count as the user's choice
        binding.resultTabs.clearOnTabSelectedListeners()
        binding.resultTabs.removeAllTabs()

        binding.resultTabs.addTab(binding.resultTabs.newTab().setText(allTab))
        binding.resultTabs.addTab(binding.resultTabs.newTab().setText(categoriesTab))
        binding.resultTabs.tabGravity = TabLayout.GRAVITY_FILL

        // Swipes select the matching tab through this listener, which in turn reaches
        // onTabSelected below and keeps currentViewPagerIndex in step.
        viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.resultTabs))
        binding.resultTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                viewPager.currentItem = tab.position
                // Kept, so a rebuilt pager opens on the same page
                currentViewPagerIndex = tab.position
                println("Item: ${tab.position}")

                // Page 0 is the all-recipes tab and gets the fragment_recipes constraints; the
                // categories tab gets the search-widget-hidden constraints.
                if (viewPager.currentItem == 0) {
                    isOnAllRecipes = true
                    showTopSearchHolder(false)
                } else {
                    isOnAllRecipes = false
                    showTopSearchHolder(true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                println("Tab unselected")
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
                println("Tab reselected")
            }
        })

        // Set up the page adapter to display the correct fragments and the corresponding tab titles
        viewPager.adapter = adapter

        // Restore the previously selected page
        viewPager.currentItem = this.currentViewPagerIndex

    }

    /**
     * The suggestion words are fixed, and a new adapter and section replace the old ones on each
     * call.
     */
    private fun setupAdapter() {

        val suggestionItems = arrayListOf(
            "Pastaret",
            "Cheesecake",
            "Pølsehorn",
            "Kage",
            "One pot",
            "Kylling",
            "Islagkage"
        )

        suggestionsAdapter = GroupieAdapter()

        val suggestionsSection = Section().apply {
            addAll(generateSuggestionItems(suggestionItems))
        }

        suggestionsAdapter.add(suggestionsSection)

        suggestionsRecyclerView.layoutManager =
            StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL)
        suggestionsRecyclerView.adapter = suggestionsAdapter
    }

    private fun generateSuggestionItems(suggestions: ArrayList<String>): List<SuggestionItem> {
        return suggestions.map {
            // setQuery with submit true fires onQueryTextChange, which forwards the word to the
            // activity, and then onQueryTextSubmit; the scroll index is reset first so results
            // open at the top.
            SuggestionItem(it) {
                allRecipesIndexClicked = 0
                tinyDB.putInt("indexToScrollTo", allRecipesIndexClicked)
                searchWord = it

                tinyDB.putString("searchWord", searchWord)

                // Query the search widget when clicked on suggestion
                searchView.setQuery(it, true)

                // Expand and show the search widget
                searchView.isIconified = false
            }
        }

    }


    override fun onResume() {
        super.onResume()

        // initViewModels runs first, so recipeViewModel.tab already holds the activity's current
        // tab when passed to handleTabbar.
        initViewModels()
        (activity as MainActivity).handleTabbar(recipeViewModel?.tab)

    }


    private fun initViewModels() {

        initRecipeViewModel()
    }

    private fun initRecipeViewModel() {

        // Both view models are scoped to the activity, so every resume gets the same instances
        // back.
        recipeViewModel = ViewModelProvider(requireActivity()).get(RecipeViewModel::class.java)
        categoryViewModel = ViewModelProvider(requireActivity()).get(CategoryViewModel::class.java)


        // The application is cast to RecipeApp, and each !! throws if that service is null.
        val appDataService: IAppDataService = (activity?.application as RecipeApp).getAppDataService()!!
        val network: INetworkService = (activity?.application as RecipeApp).getNetwork()!!
        val modelService: IModelService = (activity?.application as RecipeApp).getModelService()!!
        recipeViewModel!!.inject(appDataService, network, modelService)

        // Every emission rebuilds the pager adapter and the suggestion list. recipeList itself is
        // not handed to the adapter. Each resume replaces the observers of the one before.
        recipeViewModel!!.recipesLiveData.removeObservers(viewLifecycleOwner)
        // Observers are tied to viewLifecycleOwner, so they stop when the view is destroyed even
        // if the fragment stays.
        recipeViewModel!!.recipesLiveData.observe(viewLifecycleOwner, { recipeList ->
            setupViewPager(viewPager, recipeList)
            setupAdapter()
        })

        recipeViewModel?.dy?.removeObservers(viewLifecycleOwner)
        recipeViewModel?.dy?.observe(viewLifecycleOwner, Observer {
            handleTopSearchHolder(it)
        })

        recipeViewModel?.searchWord?.removeObservers(viewLifecycleOwner)
        recipeViewModel?.searchWord?.observe(viewLifecycleOwner, Observer {
            triggerSearch(it)
        })

        recipeViewModel?.recipeClick?.removeObservers(viewLifecycleOwner)
        recipeViewModel?.recipeClick?.observe(viewLifecycleOwner, Observer {
            // A LiveData redelivers its last value to a new observer, so the click is cleared
            // after handling to keep the next resume from replaying it.
            it ?: return@Observer
            onRecipeItemClicked(it.position)
            recipeViewModel?.clearRecipeClick()
        })

        recipeViewModel?.favoriteRecipeClick?.removeObservers(viewLifecycleOwner)
        recipeViewModel?.favoriteRecipeClick?.observe(viewLifecycleOwner, Observer {
            it ?: return@Observer
            onFavoriteRecipeClicked(it.recipe,it.wasFavorite, it.position)
            recipeViewModel?.clearFavoriteRecipeClick()
        })

        categoryViewModel?.getCategoryClick()?.removeObservers(viewLifecycleOwner)
        categoryViewModel?.getCategoryClick()?.observe(viewLifecycleOwner, Observer {
            onCategoryItemClicked(it.position)
        })

        // Both view models get the activity's tab on each resume.
        recipeViewModel?.tab = (activity as MainActivity).tab
        categoryViewModel?.tab = (activity as MainActivity).tab

    }

    /**
     * Null is treated like an empty word. A non-empty word such as "Kage" also resets the saved
     * scroll index to 0.
     */
    private fun triggerSearch(word: String?) {
        word?.let {
            searchWord = it
            tinyDB.putString("searchWord", it)
            if (searchWord != "") {
                allRecipesIndexClicked = 0
                tinyDB.putInt("indexToScrollTo", allRecipesIndexClicked)
            }
        } ?: run {
            searchWord = ""
            tinyDB.putString("searchWord", "")
        }
    }

    /**
     * Trace with SCROLL_THRESHOLD 10 from index 0: the tenth downward step sees index 9, applies
     * the hidden layout, and index becomes 10, where it stays. Upward steps then count down, and
     * the one that sees index 1 restores the full layout and leaves index at 0. The two layout
     * changes fire only at those ends, never on every scroll event.
     */
    private fun handleTopSearchHolder(dy: Int) {
        if (dy > 0) {
            // for scrolling down
            // when the index flag reaches its peak limit (due to continuous scrolling)
            // hide view from the screen
            if (index == SCROLL_THRESHOLD-1) {
                Log.d(TAG, "onScrolled: DOWN [index] = $index")

                showTopSearchHolder(true)
            }
            // increment the index flag
            if (index < SCROLL_THRESHOLD) {
                index++
            }
        } else if (dy < 0) {
            // for scrolling up
            if (index == 1) {
                Log.d(TAG, "onScrolled: UP [index] = $index")

                showTopSearchHolder(false)
            }
            if (index >= 1 && index <= SCROLL_THRESHOLD) {
                index--
            }
        }
    }

    /**
     * isShown true applies the constraints of fragment_recipe_search_widget_hidden, and false
     * those of fragment_recipes. beginDelayedTransition must come before applyTo, so the
     * constraint change animates over 400 ms with the overshoot interpolator instead of jumping.
     */
    internal fun showTopSearchHolder(isShown: Boolean) {

        val constraintSet = ConstraintSet()
        constraintSet.clone(
                context,
                if (isShown) {
                    R.layout.fragment_recipe_search_widget_hidden
                } else {
                    R.layout.fragment_recipes
                }
        )

        val transition: ChangeBounds = ChangeBounds()
        transition.interpolator = AnticipateOvershootInterpolator(1.0f)
        transition.duration = 400
        TransitionManager.beginDelayedTransition(mainViewGroup!!, transition)
        constraintSet.applyTo(mainViewGroup)

    }

    /**
     * Clearing the query with submit true forwards an empty search to the activity through
     * onQueryTextChange.
     */
    private fun onCategoryItemClicked(position: Int) {
        categoriesIndexClicked = position
        tinyDB.putInt("categoriesIndexClicked", categoriesIndexClicked)
        searchWord = ""
        tinyDB.putString("searchWord", "")
        searchView.setQuery("", true)
    }

    /**
     * Setting currentViewPagerIndex to 0 sends the pager back to the all-recipes page the next
     * time setupViewPager runs.
     */
    private fun onRecipeItemClicked(position: Int) {
        allRecipesIndexClicked = position
        tinyDB.putInt("indexToScrollTo", allRecipesIndexClicked)
        currentViewPagerIndex = 0
    }


    /**
     * The favorite lives at users/{uid}/favorites/{recipe id}, and currentUser!! throws when
     * nobody is signed in. The activity's list changes at once without waiting for Firestore, and
     * failed writes or deletes are only logged.
     */
    private fun onFavoriteRecipeClicked(recipe: Recipe, wasFavorite: Boolean, position: Int) {

        val db = Firebase.firestore

        val currentUser = mAuth!!.currentUser!!

        val docRef =
                db.collection("users").document(currentUser.uid).collection("favorites").document(recipe.id.toString())

        if (!wasFavorite) {
            val recFav =
                    hashMapOf(
                            "recipeId" to recipe.id.toString(),
                            "recipeName" to recipe.name.toString(),
                            "timestamp" to Timestamp(Date())
                    )

            // set overwrites any existing document at this path with the id, name and current
            // timestamp.
            docRef.set(recFav)
                    .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully written!") }
                    .addOnFailureListener { e -> Log.w(TAG, "Error writing document", e) }

            // Add the recipe to favorites
            (activity as MainActivity).addFavoriteRecipe(recipe)


        } else {

            docRef.delete()
                    .addOnSuccessListener { Log.d(TAG, "DocumentSnapshot successfully deleted!") }
                    .addOnFailureListener { e -> Log.w(TAG, "Error deleting document", e) }

            // Remove the recipe from favorites
            (activity as MainActivity).removeFavoriteRecipe(recipe)
        }

    }
}
