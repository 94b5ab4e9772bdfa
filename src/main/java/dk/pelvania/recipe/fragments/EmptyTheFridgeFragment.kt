/*
 * Lets the user pick ingredients from every ingredient found across the loaded recipes, then go on
 * to a results screen. Recipes arrive through the activity-scoped RecipeViewModel. Each emission
 * rebuilds a sorted, de-duplicated ingredient list and a new EmptyTheFridgeAdapter, laid out in a
 * horizontal staggered grid whose row count comes from the screen height. The adapter reports
 * selections through a callback, which stores them in TinyDB under "ingredientsSelectedArray" and
 * "ingredientsRecipes" and updates the labels. The stored selection is read back whenever the
 * adapter is rebuilt. onAttach must run before onCreateView, because setup uses mContext and
 * tinyDB.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SearchView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.mukesh.tinydb.TinyDB
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.adapters.EmptyTheFridgeAdapter
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeBinding
import dk.pelvania.recipe.view_models.RecipeViewModel
import java.util.ArrayList

class EmptyTheFridgeFragment : Fragment() {
    private lateinit var binding: FragmentEmptyTheFridgeBinding
    // android
    lateinit var rootView : View
    lateinit var mContext: Context
    lateinit var ingredientsRecyclerView: RecyclerView
    lateinit var searchView: SearchView
    lateinit var clearTextView: TextView
    lateinit var yourIngredientsTextView: TextView
    lateinit var nextButtonContainerView: View
    lateinit var nextButtonImageView: ImageView
    /**
     * Row count of the ingredient grid, set by calculateSpanCount before each adapter is built; it
     * is zero until then.
     */
    private var spanCount = 0
    /**
     * Pixel height of 22.5 dp at the device density, passed to the adapter.
     */
    var heightOfTextView = 0F
    lateinit var tinyDB: TinyDB
    // view models
    lateinit var recipeViewModel: RecipeViewModel
    // arrays
    private var allRecipes                          = arrayListOf<Recipe>()
    /**
     * Unique trimmed, lowercased ingredient names from all recipes, sorted, and replaced as a
     * whole on each recipes emission.
     */
    private var allIngredients                      = arrayListOf<String>()
    /**
     * Reassigned by the adapter callback and by the TinyDB read in setupAdapter; updateLabels
     * reads this field for its fade, so it is assigned before each of those calls.
     */
    var ingredientsSelectedArray                    = arrayListOf<String>()
    var ingredientsRecipesId                        = arrayListOf<Int>()
    // objects
    private var mAdapter: EmptyTheFridgeAdapter?     = null


    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
        // TinyDB needs a Context, so it is created here, before onCreateView and the adapter
        // callback use it.
        tinyDB = TinyDB(mContext)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = FragmentEmptyTheFridgeBinding.inflate(inflater, container, false)
        rootView = binding.root
        searchView = binding.fragmentEmptyTheFridgeSearchview
        ingredientsRecyclerView = binding.fragmentEmptyTheFridgeRecyclerview
        clearTextView = binding.fragmentEmptyTheFridgeClearTextview
        yourIngredientsTextView = binding.fragmentEmptyTheFridgeYourIngredientsTextview
        nextButtonContainerView = binding.fragmentEmptyTheFridgeNextButtonContainerView
        nextButtonImageView = binding.fragmentEmptyTheFridgeNextButtonImageview
        setupSearchView()
        setupClickListenersAndAlpha()
        // The observer attached here rebuilds the adapter on every recipes emission, including the
        // value LiveData already holds when the view is recreated.
        initViewModels()
        return rootView
    }

    /**
     * Clears the adapter's selection and recipe lists and points its calculated and search-result
     * lists back at the full ingredient list, which drops any filtered view. It then writes the
     * fragment's lists to TinyDB under the callback's keys and calls itemPressed on the adapter.
     */
    private fun resetAdapterValues() {
        mAdapter?.ingredientsSelectedArray = arrayListOf()
        mAdapter?.ingredientsRecipes = arrayListOf()
        mAdapter?.ingredientsRecipesId = arrayListOf()
        mAdapter?.ingredientsCalculatedArray = allIngredients
        mAdapter?.let { it.ingredientsSearchResults = it.ingredientsCalculatedArray }
        tinyDB.putListInt("ingredientsRecipes", ingredientsRecipesId)
        tinyDB.putListString("ingredientsSelectedArray", ingredientsSelectedArray)
        mAdapter?.itemPressed()
    }

    private fun setupClickListenersAndAlpha() {
        clearTextView.setOnClickListener {
            // The clear label stays clickable at alpha 0, so an empty selection is ignored here;
            // the next button uses the same guard.
            if (ingredientsSelectedArray.size > 0) resetAdapterValues()
        }
        nextButtonContainerView.setOnClickListener {
            if (ingredientsSelectedArray.size > 0) {
                searchView.isIconified = true
                searchView.onActionViewCollapsed()
                // Requires the host to be MainActivity with a non-null navController; otherwise
                // the cast or the !! throws.
                val navController = (activity as MainActivity).navController
                navController!!.navigate(R.id.action_empty_the_fridge_fragment_to_empty_the_fridge_results_fragment)
            }
        }
    }

    private fun setupSearchView() {
        searchView.setOnClickListener {
            searchView.isIconified = false
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Before the first recipes arrive there is no adapter yet, and nothing to search.
                mAdapter?.getFilter()?.filter(query)
                // Moves focus off the search field after a submit; returning false lets SearchView
                // run its default submit handling.
                rootView.requestFocus()
                return false
            }
            override fun onQueryTextChange(query: String?): Boolean {
                mAdapter?.getFilter()?.filter(query)
                // Filters on every keystroke; returning true marks the change as handled.
                return true
            }
        })
    }

    private fun setupAdapter() {
        // Restores the last saved selection, so the labels and the new adapter both start from it.
        ingredientsSelectedArray = tinyDB.getListString("ingredientsSelectedArray")
        updateLabels(ingredientsSelectedArray)
        // Must run before the adapter is built: it sets heightOfTextView, passed in below, and
        // spanCount, used by the layout manager.
        calculateSpanCount()
        // A new adapter is built on every emission. Its callback receives the current selection
        // and matching recipe ids, replaces both fragment lists, persists them and refreshes the
        // labels.
        mAdapter = EmptyTheFridgeAdapter(
            mContext, allIngredients, ingredientsSelectedArray,
            heightOfTextView, allRecipes) { ingredientsSelectedSent, ingredientsRecipesSent ->
            ingredientsSelectedArray = ingredientsSelectedSent
            ingredientsRecipesId = ingredientsRecipesSent
            tinyDB.putListInt("ingredientsRecipes", ingredientsRecipesId)
            tinyDB.putListString("ingredientsSelectedArray", ingredientsSelectedArray)
            updateLabels(ingredientsSelectedArray)
        }
        // With HORIZONTAL orientation, spanCount is the number of rows and items flow sideways.
        ingredientsRecyclerView.layoutManager  = StaggeredGridLayoutManager(spanCount, RecyclerView.HORIZONTAL)
        ingredientsRecyclerView.adapter        = mAdapter
    }

    /**
     * Shows the selection as text joined by joinToString's default ", " separator, then fades the
     * clear and next controls in or out. The fade checks the field, not the argument.
     */
    fun updateLabels(ingredientsSelected: ArrayList<String>) {
        yourIngredientsTextView.text = ingredientsSelected.joinToString()
        if (ingredientsSelectedArray.size >  0){
            clearTextView.animate().alpha(1f)
            nextButtonContainerView.animate().alpha(1f)
            nextButtonImageView.animate().alpha(1f)
        }
        else {
            clearTextView.animate().alpha(0f)
            nextButtonContainerView.animate().alpha(0f)
            nextButtonImageView.animate().alpha(0f)
        }
    }

    private fun getIngredientsFromAllRecipes() {
        // Starts empty on each call, so a new recipes list fully replaces the old ingredients.
        allIngredients = arrayListOf()
        allRecipes.forEachIndexed { index, recipe ->
            val recipeComponents = recipe.recipeComponents!!
            recipeComponents.forEachIndexed { index1, component ->
                component.ingredients.forEachIndexed { index2, ingredient ->
                    val ingredientName = ingredient.ingredient.trim().lowercase()
                    if (ingredientName != ""  && ingredientName != " ") {
                        // Also records the name on the recipe itself, once per recipe, which
                        // changes the objects held in the LiveData list.
                        val ingredientsArray = recipe.recipeIngredients
                        if (!ingredientsArray.contains(ingredientName)) ingredientsArray.add(ingredientName)
                        if (!allIngredients.contains(ingredientName)) allIngredients.add(ingredientName)
                    }
                }
            }
        }
        // After all recipes, even when the last one ends without ingredients, sort and show the
        // list. Sorted in natural string order before being handed to the adapter.
        allIngredients = ArrayList(allIngredients.sortedBy{ it })
        // Builds a new adapter from the new list, discarding the previous adapter and its filter
        // state.
        setupAdapter()
    }

    fun initViewModels() { initRecipeViewModel() }

    private fun initRecipeViewModel() {
        // Scoped to the activity, so the same instance survives this fragment's view being
        // recreated.
        recipeViewModel = ViewModelProvider(requireActivity())[RecipeViewModel::class.java]
        val application = activity?.application as RecipeApp
        // Each service is required; a null from the application throws here.
        val appDataService = application.getAppDataService()!!
        val network = application.getNetwork()!!
        val modelService = application.getModelService()!!
        recipeViewModel.inject(appDataService, network, modelService)
        // Tied to the view lifecycle, so the observer is removed with the view and added again
        // when the view is recreated.
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner) { recipeList ->
            allRecipes = recipeList
            getIngredientsFromAllRecipes()
        }
        // The tab is read from MainActivity and passed back to its handleTabbar.
        recipeViewModel.tab = (activity as MainActivity).tab
        (activity as MainActivity).handleTabbar(recipeViewModel.tab)
    }

    fun calculateSpanCount() {
        // density
        val fontDeviceIndependence = mContext.resources.displayMetrics.density
        val fontSize = 22.5f
        // For example, at density 3 this gives 22.5 × 3 + 0.5 = 68.0 px. Nothing truncates after
        // the + 0.5, so at other densities the result can stay fractional.
        heightOfTextView = ((fontSize*fontDeviceIndependence) + 0.5f)

        val displayMetrics = DisplayMetrics()
        // If there is no activity, the metrics stay zero, height is 0 and one row is used.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // Height in dp; for example, 1920 px at density 3 gives 640 dp.
        val height = displayMetrics.heightPixels/fontDeviceIndependence
        println("height: ${height}")

        // number of rows, picked from the screen height in dp
        spanCount = if (height < 540) 1
        else if (height >=  540 && height < 580) 1
        else if (height >=  580 && height < 620) 2
        else if (height >=  620 && height < 660) 3
        else if (height >=  660 && height < 700) 4
        else if (height >=  700 && height < 740) 5
        else if (height >=  740 && height < 780) 6
        else if (height >=  780 && height < 820) 7
        else if (height >=  820 && height < 860) 8
        else if (height >=  860 && height < 900) 9
        else if (height >=  900 && height < 940) 10
        else if (height >=  940 && height < 980) 11
        else if (height >=  980 && height < 1020) 12
        else if (height >=  1020 && height < 1060) 13
        else if (height >=  1060 && height < 1100) 13
        else if (height >=  1100 && height < 1140) 14
        else if (height >=  1140 && height < 1180) 15
        else if (height >=  1180 && height < 1220) 16
        else if (height >=  1220 && height < 1260) 16
        else if (height >=  1260 && height < 1300) 17
        else if (height >=  1300 && height < 1340) 18
        else if (height >=  1340 && height < 1380) 19
        else 3
    }

}
