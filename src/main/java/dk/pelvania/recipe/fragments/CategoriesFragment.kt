/*
 * Lists top-level recipe categories in a single-column list, using recipes and categories from a
 * CategoryViewModel shared with the activity. Observation is chained: each recipe list
 * re-registers the categories observer, and each category list is filtered by setupCategories,
 * which then builds a fresh adapter from both lists. A non-zero index stored in TinyDB hides the
 * list until a delayed scroll brings it back. Clicking a category records it in MainActivity and
 * navigates to the results screen.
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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mukesh.tinydb.TinyDB

import dk.pelvania.entities.Category
import dk.pelvania.entities.CategoryClick
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.CategoriesAdapter
import dk.pelvania.recipe.adapters.CategoriesAdapterClickListener
import dk.pelvania.recipe.databinding.FragmentCategoriesBinding
import dk.pelvania.recipe.view_models.CategoryViewModel

class CategoriesFragment : Fragment(), CategoriesAdapterClickListener {

    lateinit var rootView: View
    lateinit var recyclerView : RecyclerView
    private val TAG: String = "CategoriesFragment"
    lateinit var adapter: CategoriesAdapter
    /**
     * Starts empty and is replaced, not appended to, by each recipe emission.
     */
    private var recipeList: ArrayList<Recipe> = ArrayList()
    var allCategories: ArrayList<Category> = ArrayList()
    var bigCategories: ArrayList<Category> = ArrayList()

    lateinit var mContext: Context
    private var categoryViewModel: CategoryViewModel? = null
    lateinit var binding: FragmentCategoriesBinding
    lateinit var tinyDB: TinyDB
    private var indexToScrollTo: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Created here because onCreateView reads the stored index from it.
        tinyDB = TinyDB(mContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentCategoriesBinding.inflate(inflater, container, false)
        rootView = binding.root
        recyclerView = binding.fragmentCategoriesRecyclerview
        // Stored under its own key, separate from the recipe grid's index; 0 means nothing is
        // restored.
        indexToScrollTo = tinyDB.getInt("categoriesIndexClicked")
        if (indexToScrollTo != 0) {
            recyclerView.alpha = 0F
        }
        // onResume calls this again, which removes and re-adds the same observers, so each
        // emission is still handled once.
        initViewModels()


        return rootView
    }

    fun setupAdapter() {
        adapter = CategoriesAdapter(recipeList, bigCategories, mContext, this)
        recyclerView.layoutManager = GridLayoutManager(mContext, 1)
        recyclerView.adapter = adapter
        if (indexToScrollTo != 0) {
            // Waits 200 ms so the new adapter can lay out, then scrolls and fades the hidden list
            // back in.
            Handler().postDelayed({
                recyclerView.scrollToPosition(indexToScrollTo)
                recyclerView.animate()?.alpha(1F)

            }, 200)
        }


    }

    fun setupCategories() {
        // A new list on each call, so repeated category emissions do not pile up duplicates.
        bigCategories = ArrayList()
        allCategories.forEachIndexed { index, category ->
            // Only categories directly under parent id 5 are shown
            if (category.parentId?.equals(5) == true) {
                bigCategories.add(category)
            }
            // setupAdapter runs once, on the last index, after filtering is done: with 3
            // categories it fires at index 2. An empty list never reaches this line, so no adapter
            // is built and any previous adapter stays.
            if (allCategories.size-1 == index) {
                setupAdapter()

            }
        }
    }

    override fun onResume() {
        super.onResume()
        initViewModels()
    }

    fun initViewModels() {
        initCategoryViewModel()
    }

    private fun initCategoryViewModel() {

        categoryViewModel = ViewModelProvider(requireActivity()).get(CategoryViewModel::class.java)
        observeRecipes()

    }

    private fun observeRecipes() {
        // Categories are observed only after recipes arrive, so the adapter is never built before
        // recipeList is set. Each observer replaces the one added before, so it runs once per
        // emission.
        categoryViewModel?.getRecipes()?.removeObservers(viewLifecycleOwner)
        categoryViewModel?.getRecipes()?.observe(viewLifecycleOwner, Observer<ArrayList<Recipe>> { newRecipeList ->
            recipeList = newRecipeList
            // Re-registering makes LiveData deliver the current categories again, so a new recipe
            // list also rebuilds the adapter.
            observeCategories()
        })
    }

    private fun observeCategories() {
        categoryViewModel?.getCategories()?.removeObservers(viewLifecycleOwner)
        categoryViewModel?.getCategories()?.observe(viewLifecycleOwner, Observer<ArrayList<Category>> { newCategoryList ->
            allCategories = newCategoryList
           setupCategories()
        })
    }

    override fun onItemClicked(category: Category, position: Int) {
        val categoryClickedEvent = CategoryClick(category, position)
        (activity as MainActivity).handleCategoryItemClicked(categoryClickedEvent)
        (activity as MainActivity).setSelectedCategory(category)
        val navController = (activity as MainActivity).navController!!
        // Navigates only after the click and the selected category are recorded in MainActivity;
        // navController must already be set.
        navController.navigate(R.id.action_recipe_fragment_to_category_results_fragment)
    }
}
