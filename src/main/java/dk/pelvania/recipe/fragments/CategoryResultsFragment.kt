/*
 * Shows the recipes of one category in a two-column grid, with optional rows for picking a sub
 * category and, beneath it, a sub-sub category. Data arrives through activity-scoped view models
 * on each resume: recipes first, then categories, then the selected category, each stored in a
 * field. Every selected-category emission or row tap reruns filterSubCategories, which rebuilds
 * the sub and sub-sub lists. filterRecipes then keeps only the recipes tagged with the narrowest
 * chosen category, and setupAdapter rebuilds the grid from these fields. Tapping a recipe stores
 * it on MainActivity and opens the detail screen.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Category
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.databinding.FragmentCategoriesResultsBinding
import dk.pelvania.recipe.view_models.CategoryViewModel
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.recipe.view_models.SelectedCategoryViewModel
import java.util.ArrayList

/**
 * All filter state lives in mutable fields that each rebuild reads, so a field must be set before
 * filterSubCategories runs.
 */
@Suppress("DEPRECATION")
class CategoryResultsFragment : Fragment() {
    private lateinit var binding : FragmentCategoriesResultsBinding
    lateinit var rootView: View

    var allCategories = ArrayList<Category>()
    /**
     * Set only by the selected-category observer, which is why the filter methods check
     * isInitialized before using it.
     */
    lateinit var selectedCategory: Category
    var subCategories = ArrayList<Category>()
    /**
     * Null means no sub category is chosen, so recipes are filtered by selectedCategory itself.
     */
    var whichSubCategoryChosen: Category? = null
    var subSubCategories = ArrayList<Category>()
    var whichSubSubCategoryChosen: Category? = null
    
    /**
     * Taken from the tapped row's CategoryAndPositionToScrollTo and passed to the rebuilt header
     * or footer row.
     */
    var subCategoryPosition = 0
    var subSubCategoryPosition = 0
    
    var filteredRecipes = ArrayList<Recipe>()
    var allRecipes = ArrayList<Recipe>()

    lateinit var recyclerView: RecyclerView
    lateinit var adapter: GroupieAdapter
    
    /**
     * Stored in onAttach and handed to the header and footer rows.
     */
    lateinit var mContext: Context

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Incremented each time setupAdapter builds a new adapter.
     */
    var listBuildCount = 0

    lateinit var selectedCategoryViewModel: SelectedCategoryViewModel
    lateinit var recipeViewModel: RecipeViewModel
    lateinit var categoryViewModel: CategoryViewModel


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false lets the fragment system attach the root view, not the inflater.
        binding = FragmentCategoriesResultsBinding.inflate(inflater, container, false)
        rootView = binding.root
        recyclerView = binding.fragmentCategoriesResultsRecyclerview

        return rootView
    }

    private fun setupAdapter() {
        // A new adapter is made on every call and replaces the old one on the RecyclerView, so the
        // old items are not reused.
        val adapter = GroupieAdapter().apply {
            spanCount = 2
        }
        this.adapter = adapter

        val headerSection = Section().apply {
            // The header row appears only when the selected category has sub categories that carry
            // recipes.
            if(subCategories.size>0) {
                setHeader(
                    CategoryResultsHeaderRow(
                        subCategories, allRecipes, mContext,
                        whichSubCategoryChosen, subCategoryPosition
                    ) {
                        selectedSubCategory(it)
                    }
                )
            }
            // The footer row appears only when sub-sub categories exist, which needs a chosen sub
            // category.
            if(subSubCategories.size>0){
                setFooter(
                    CategoryResultsFooterRow(
                        subSubCategories, allRecipes, mContext,
                        whichSubSubCategoryChosen, subSubCategoryPosition
                    ) {
                        selectedSubSubCategory(it)
                    }
                )
            }
        }

        val recipesSection = Section().apply {
            addAll(generateRecipeItems(filteredRecipes))
        }

        adapter.apply {
            add(headerSection)
            add(recipesSection)
        }

        recyclerView.apply {
            layoutManager = GridLayoutManager(
                this@CategoryResultsFragment.context, adapter.spanCount, GridLayoutManager.VERTICAL, false
            ).apply {
                // This lets each Groupie item decide how many of the two spans it fills.
                spanSizeLookup = adapter.spanSizeLookup
            }
            this.adapter = adapter
        }
        listBuildCount++
    }
  
    private fun filterRecipes() {
        // The sub-sub category only counts while a sub category is chosen
        var whichCategoryToFilterRecipes: Category? = whichSubCategoryChosen ?: selectedCategory
        // For example, with selected id 5, sub id 12 and no sub-sub, the filter uses 12; choosing
        // sub-sub 30 switches it to 30.
        if(whichSubCategoryChosen!=null&&whichSubSubCategoryChosen!=null){
            whichCategoryToFilterRecipes = whichSubSubCategoryChosen
        }
        filteredRecipes = ArrayList<Recipe>()
        println("Selected Category in results page: ${selectedCategory.name}")
        // setupAdapter runs on the last index, or at once when there are no recipes.
        if(this::selectedCategory.isInitialized&&whichCategoryToFilterRecipes!=null){
            val selectedCategoryId = whichCategoryToFilterRecipes.id
            // With a null id nothing is filtered and the grid is not rebuilt.
            selectedCategoryId?.let{ scId ->
                allRecipes.forEachIndexed { index, recipe ->
                    if(recipe.categories?.contains(scId) == true) {
                        filteredRecipes.add(recipe)
                    }
                    // Building on the last element means setupAdapter sees the complete
                    // filteredRecipes list.
                    if (index == allRecipes.size - 1){
                        setupAdapter()
                    }
                }
                if (allRecipes.isEmpty()) setupAdapter()
            }
        }
    }

    private fun filterSubCategories(){
        subCategories = ArrayList<Category>()
        if(this::selectedCategory.isInitialized){
            val selectedCategoryId = selectedCategory.id
            selectedCategoryId?.let {scid ->
                allCategories.forEachIndexed { index, category ->
                    val categoryParentId = category.parentId
                    categoryParentId?.let {pid ->
                        if(pid == scid) {
                            // A sub category is listed only if at least one recipe is tagged with
                            // it; sub-sub categories get no such check.
                            val categoryWithRecipesExists = allRecipes.any {recipe ->
                                recipe.categories?.contains(category.id) == true
                            }
                            if(categoryWithRecipesExists) {
                                subCategories.add(category)
                            }
                        }
                    }
                    // The second pass starts only after the first has scanned every category, for
                    // example at index 2 of three.
                    if(index==allCategories.size-1){
                        // Resetting here makes the footer vanish once no sub category is chosen.
                        subSubCategories = ArrayList<Category>()
                        whichSubCategoryChosen?.let {wsc ->
                            val wscId = wsc.id
                            wscId?.let {
                                allCategories.forEachIndexed { index, category ->
                                    val categoryParentId = category.parentId
                                    categoryParentId?.let {pid ->
                                        if(pid == wscId) {
                                            subSubCategories.add(category)
                                        }
                                    }
                                    // Recipes are filtered only after every child of the chosen
                                    // sub category is collected.
                                    if(index==allCategories.size-1){
                                        filterRecipes()
                                    }
                                }
                            }
                        }
                        // With no sub category chosen there are no sub-subs to gather, so
                        // filtering starts at once.
                        if(whichSubCategoryChosen==null){
                            filterRecipes()
                        }
                    }
                }
            }
        }
    }

    private fun selectedSubCategory(categoryAndPositionToScrollTo: CategoryAndPositionToScrollTo){
        // Tapping the chosen sub category again clears the choice.
        if(categoryAndPositionToScrollTo.category==whichSubCategoryChosen){
            whichSubCategoryChosen = null
        }
        else {
            whichSubCategoryChosen = categoryAndPositionToScrollTo.category
        }
        // Sub-sub categories belong to the previous sub category, so their choice is dropped on
        // any sub tap.
        whichSubSubCategoryChosen = null
        subCategoryPosition = categoryAndPositionToScrollTo.position
        filterSubCategories()
    }

    private fun selectedSubSubCategory(categoryAndPositionToScrollTo: CategoryAndPositionToScrollTo) {
        // Same toggle as for sub categories; the chosen sub category stays.
        if(categoryAndPositionToScrollTo.category==whichSubSubCategoryChosen){
            whichSubSubCategoryChosen = null
        }
        else {
            whichSubSubCategoryChosen = categoryAndPositionToScrollTo.category
        }
        subSubCategoryPosition = categoryAndPositionToScrollTo.position
        filterSubCategories()
    }
    

    override fun onResume() {
        super.onResume()
        // The chain reruns on every resume, so data is read again after returning from another
        // screen.
        initViewModels()
    }

    override fun onDestroy() {
        super.onDestroy()
    }
    
    /**
     * Starts a chain: recipes load first, then categories, then the selected category. Filtering
     * therefore only runs once allRecipes and allCategories are filled. Each link replaces the
     * observer it added before, so one emission runs the chain once.
     */
    fun initViewModels() {
        initRecipeViewModel()
    }

    fun initSelectedCategoryViewModel(){
        selectedCategoryViewModel =
            requireActivity().run { ViewModelProvider(this).get(SelectedCategoryViewModel::class.java)}
        // Removing earlier observers first keeps one observer, even though this runs on every
        // categories emission.
        selectedCategoryViewModel.category.removeObservers(this)
        // The fragment is the lifecycle owner, so updates arrive only while it is started.
        selectedCategoryViewModel.category.observe(this, { value ->
            this@CategoryResultsFragment.selectedCategory = value
            filterSubCategories()
        })
    }
    
    private fun initCategoryViewModel() {
        categoryViewModel =
            requireActivity().run { ViewModelProvider(this).get(CategoryViewModel::class.java)}
        categoryViewModel.getCategories().removeObservers(this)
        categoryViewModel.getCategories().observe(this, { categories ->
            this@CategoryResultsFragment.allCategories = categories
            initSelectedCategoryViewModel()
        })
    }
    
    private fun initRecipeViewModel() {
        recipeViewModel =
            requireActivity().run { ViewModelProvider(this).get(RecipeViewModel::class.java)}
        // The !! throws if the application has not set this service.
        val appDataService = (this@CategoryResultsFragment.activity?.application as RecipeApp).appDataService!!
        val network = (this@CategoryResultsFragment.activity?.application as RecipeApp).network!!
        val modelService = (this@CategoryResultsFragment.activity?.application as RecipeApp).modelService!!
        // The services are injected before recipesLiveData is observed.
        recipeViewModel.inject( appDataService, network, modelService)

        recipeViewModel.recipesLiveData.removeObservers(this)
        recipeViewModel.recipesLiveData.observe(this, { recipes ->
            this@CategoryResultsFragment.allRecipes = recipes
            initCategoryViewModel()
        })
        // The view model takes the activity's current tab, and the tab bar is updated to match.
        recipeViewModel.tab = (activity as MainActivity).tab
        (activity as MainActivity).handleTabbar(recipeViewModel.tab)
    }

    private fun generateRecipeItems(recipesList: ArrayList<Recipe>): List<CategoryResultsRecipeItem> {
        return recipesList.map {
            // The recipe is stored on MainActivity before navigating, so it is already set when
            // the detail screen opens.
            CategoryResultsRecipeItem(it) { recipe ->
                (this@CategoryResultsFragment.activity as MainActivity).setSelectedRecipe(
                    recipe
                )
                (this@CategoryResultsFragment.activity as MainActivity).navController!!.navigate(
                    R.id.action_category_results_fragment_to_recipe_detail_fragment
                )
            }
        }
    }
}
