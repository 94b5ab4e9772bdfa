/*
 * Lists recipes whose ids were saved earlier in TinyDB, ordered by how few ingredients they need.
 * onAttach reads the saved ids and selected ingredient names. onCreateView inflates the layout,
 * keeps the RecyclerView and hooks up the activity-scoped RecipeViewModel. Each emission of the
 * view model's recipe list reruns the id lookup and sort, which rebuilds a GroupieAdapter with one
 * Section per recipe. A tap on a row stores that recipe on MainActivity and navigates to the
 * detail screen.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mukesh.tinydb.TinyDB
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeResultsBinding
import dk.pelvania.recipe.view_models.RecipeViewModel

class EmptyTheFridgeResultsFragment : Fragment() {


    private lateinit var binding: FragmentEmptyTheFridgeResultsBinding
    lateinit var rootView: View
    lateinit var mContext: Context
    lateinit var recipeViewModel: RecipeViewModel
    private var allRecipes = arrayListOf<Recipe>()
    private var resultRecipesId = arrayListOf<Int>()
    private var ingredientsSelectedArray = arrayListOf<String>()

    lateinit var mAdapter: GroupieAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var tinyDB: TinyDB

    private var resultRecipes = arrayListOf<Recipe>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context

        tinyDB = TinyDB(mContext)
        // Read once per attach, so ids saved later are seen only after the fragment is attached
        // again.
        resultRecipesId = tinyDB.getListInt("ingredientsRecipes")
        ingredientsSelectedArray = tinyDB.getListString("ingredientsSelectedArray")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentEmptyTheFridgeResultsBinding.inflate(inflater, container, false)
        rootView = binding.root

        // Must be set before initViewModels, because the observer's path ends in setupAdapter,
        // which writes to this view.
        recyclerView = binding.fragmentEmptyTheFridgeResultsRecyclerview

        initViewModels()

        return rootView
    }

    private fun setupAdapter() {
        // A fresh adapter per call, so a new emission replaces the whole list rather than
        // appending to it.
        mAdapter = GroupieAdapter()

        for (recipe in resultRecipes.iterator()) {
            val section = Section()

            section.add(
                EmptyTheFridgeResultsMainItem(
                    mContext,
                    recipe,
                    ingredientsSelectedArray
                ) { selected ->
                    (activity as MainActivity).setSelectedRecipe(selected)
                    // The !! throws if MainActivity has no controller at click time.
                    val navController = (activity as MainActivity).navController!!
                    navController.navigate(R.id.action_empty_the_fridge_results_fragment_to_detail_recipe_fragment)

                }
            )

            mAdapter.add(section)
        }


        recyclerView.layoutManager = LinearLayoutManager(
            mContext,
            RecyclerView.VERTICAL,
            false
        )
        recyclerView.adapter = mAdapter
    }

    // Collects the saved recipe ids in order without duplicates, then sorts by ingredient count
    private fun sortResultRecipes() {
        // Cleared first so repeated emissions do not pile up recipes. Example: ids [5, 3, 5], with
        // recipe 5 having 4 ingredients and recipe 3 having 2, gives [5, 3], then [3, 5] after the
        // sort; ids absent from allRecipes are skipped.
        resultRecipes = arrayListOf()
        for ((index, integer) in resultRecipesId.withIndex()) {
            val recipe = allRecipes.firstOrNull { it.id == integer }
            if (recipe != null) {
                val containsObject = resultRecipes.any {
                    it.id == integer
                }

                if (!containsObject) {
                    resultRecipes.add(recipe)
                }
            }

            // The sort and adapter build run only on the last index, so with an empty id list the
            // loop never runs and no adapter is attached. sortedBy is stable, so ties keep the
            // saved order.
            if (index == resultRecipesId.size - 1) {
                resultRecipes = ArrayList(resultRecipes.sortedBy { it.recipeIngredients.size })
                setupAdapter()
            }
        }
    }

    fun initViewModels() {
        initRecipeViewModel()
    }

    private fun initRecipeViewModel() {
        recipeViewModel =
            ViewModelProvider(
                requireActivity()
            ).get(RecipeViewModel::class.java)

        recipeViewModel.inject(
            (activity?.application as RecipeApp).appDataService!!,
            (activity?.application as RecipeApp).network!!,
            (activity?.application as RecipeApp).modelService!!
        )

        // Bound to the view lifecycle, so no updates arrive after the view is destroyed.
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner, { recipes ->
            allRecipes = recipes
            sortResultRecipes()
        })

        // The tab is copied from the activity, then the activity updates its tab bar from the view
        // model's value.
        recipeViewModel.tab = (activity as MainActivity).tab

        (activity as MainActivity).handleTabbar(recipeViewModel.tab)
    }
}
