/*
 * Shows a five-day meal plan as one section per day, and builds a combined, portion-scaled
 * shopping list in a second list that slides over the screen. Data arrives through two
 * activity-scoped view models: each recipe emission stores all recipes and observes the selected
 * meal plan, and each meal-plan emission runs sortRecipesInMealPlan, which sets every recipe's
 * changed portion and then calls getIngredientsInMealPlan and setupAdapter. Ingredients are merged
 * by lowercase type, name and unit, then grouped into sorted sections by
 * sortIngredientsInMealPlan. Two popup activities return new yields, either for one recipe on one
 * day or for all recipes counted in persons, and both results rebuild the ingredient totals. The
 * button writes the merged ingredients to TinyDB before navigating to the shopping list.
 */
package dk.pelvania.recipe.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mukesh.tinydb.TinyDB
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Ingredients
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.PopUpWindowAdjustYield
import dk.pelvania.recipe.PopUpWindowAllPersonsAdjustYield
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.databinding.FragmentDetailPelvaniaMealPlanBinding
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.recipe.view_models.SelectedMealPlanViewModel

class DetailPelvaniaMealPlanFragment : Fragment() {
    private lateinit var binding: FragmentDetailPelvaniaMealPlanBinding
    lateinit var mContext: Context
    lateinit var rootView: View
    /**
     * Assigned only by the meal-plan observer. Any method that reads it must run after the first
     * emission, or the lateinit access throws.
     */
    lateinit var selectedMealPlan: MealPlan
    /**
     * The recipe whose single-yield popup is open. It is set just before launch and read in the
     * result callback.
     */
    var selectedRecipe: Recipe? = null
    lateinit var recyclerView: RecyclerView
    lateinit var ingredientsRecyclerView: RecyclerView
    lateinit var adapter: GroupieAdapter
    lateinit var ingredientsAdapter: GroupieAdapter
    lateinit var darkBackground: View
    lateinit var ingredientsButton: Button
    lateinit var recipeViewModel: RecipeViewModel
    lateinit var selectedMealPlanViewModel: SelectedMealPlanViewModel
    lateinit var tinyDB: TinyDB
    /**
     * Replaced on each recipe emission. Plan recipes are found here by id, so changing their
     * changedPortion mutates these shared objects.
     */
    private var allRecipes = ArrayList<Recipe>()
    /**
     * Plan recipes in weekday order, then in each day's id order. A recipe planned twice appears
     * twice as the same object.
     */
    var recipesInMealPlan = ArrayList<Recipe>()
    var screenHeight = 0
    /**
     * Lazy, so the value read first is kept, including null if there was no activity yet. Keys are
     * plan name + weekday + recipe name, and each holds a per-day yield.
     */
    val oneRecipeSharedPreferences: SharedPreferences? by lazy {
        activity?.getSharedPreferences("oneRecipeSharedPreferences", Context.MODE_PRIVATE)
    }
    val allPersonsSharedPreference: SharedPreferences? by lazy {
        activity?.getSharedPreferences("allPersonsSharedPreference", Context.MODE_PRIVATE)
    }
    /**
     * Defaults to 2 persons when the preference is missing.
     */
    var allPersonsYield = 2
    /**
     * Set true after an all-persons result. While true, ingredient totals ignore per-day saved
     * yields and sortRecipesInMealPlan resets every recipe's portion. setupAdapter clears it.
     */
    var didAllPersonsYieldChange = false
    /**
     * Parallel arrays: valuesArray[i] holds the ingredients listed under the type keysArray[i].
     */
    var keysArray = arrayOf<String>()
    var valuesArray = ArrayList<ArrayList<Ingredient>>()
    /**
     * Flat list sent by the shopping list button. It also holds blank-type ingredients that get no
     * on-screen section.
     */
    var allIngredientsInMealPlan = ArrayList<Ingredient>()
    /**
     * Index i pairs with selectedMealPlan.dailyMeals[i], so the plan needs at least five daily
     * entries.
     */
    val weekDaysArray = arrayListOf("MANDAG", "TIRSDAG", "ONSDAG", "TORSDAG", "FREDAG")
    /**
     * Registered in a field initializer, because registerForActivityResult must be called before
     * the fragment is created. This handles the one-recipe yield popup.
     */
    val getContentFromOneRecipeYieldAdjust = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            // getIntExtra returns its default of 0 rather than null. The null checks below
            // therefore fail only when the result carries no intent.
            val originalYieldValue = intent?.getIntExtra("originalYieldValue", 0)
            val newYieldValue = intent?.getIntExtra("newYieldValue", 0)

            if (selectedRecipe != null  && originalYieldValue != null && newYieldValue != null) {
                // The recipe object is shared with allRecipes and with every day that lists it, so
                // all those rows see the new value after the refresh.
                this.selectedRecipe!!.recipeYield?.changedPortion = newYieldValue

                adapter.notifyDataSetChanged()
                getIngredientsInMealPlan()
            }
        }
    }
    /**
     * Handles the all-persons popup. A missing extra gives 2.
     */
    val getContentFromAllRecipesYieldAdjust = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val intent = result.data
            val newYieldValueAllRecipes = intent?.getIntExtra("newYieldValueAllRecipes", 2)
            if (newYieldValueAllRecipes != null) {
                allPersonsYield = newYieldValueAllRecipes

                for ((index, recipe) in recipesInMealPlan.withIndex()) {
                    // recipesInMealPlan holds objects taken from allRecipes, so the id lookup
                    // normally returns the same object.
                    val initialRecipeInList = allRecipes.find { it.id != null && it.id == recipe.id }
                    if (initialRecipeInList !=null) {
                        // Only recipes counted in "personer" follow the shared yield. Others keep
                        // their current changed portion.
                        if (initialRecipeInList.recipeYield?.portionUnit?.trim() == "personer") {
                            initialRecipeInList.recipeYield?.changedPortion = allPersonsYield
                        }
                    }
                    // The refresh runs once, on the last recipe. If the plan is empty, nothing
                    // refreshes and the flag stays false.
                    if (index == recipesInMealPlan.size - 1) {
                        adapter.notifyDataSetChanged()
                        didAllPersonsYieldChange = true
                        getIngredientsInMealPlan()
                    }
                }
            }
        }
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Created here so it exists before the button listener set in onCreateView can use it.
        tinyDB = TinyDB(mContext)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailPelvaniaMealPlanBinding.inflate(inflater, container, false)
        rootView = binding.root
        darkBackground = binding.fragmentDetailPelvaniaMealPlanDarkBackgroundView
        recyclerView = binding.fragmentDetailPelvaniaMealPlanRecyclerview
        ingredientsRecyclerView = binding.fragmentDetailPelvaniaMealPlanIngredientListRecyclerview
        ingredientsButton = binding.fragmentDetailPelvaniaMealPlanIngredientListButton

        screenHeight = mContext.resources.displayMetrics.heightPixels

        // Example at 480 dpi (factor 3): the margins come to 150+180+150+270 = 750 px, so a 2400
        // px screen gives a 1650 px list.
        val yourButtonHeightInDp = 50f
        val yourTopMarginInDp = 50f
        val yourBottomMarginInDp = 60f
        val yourOtherUIHeightsInDp = 90f

        val yourTopMargin = convertDpToPixel(yourTopMarginInDp, mContext)
        val yourBottomMargin =  convertDpToPixel(yourBottomMarginInDp, mContext)
        val yourButtonHeight =  convertDpToPixel(yourButtonHeightInDp, mContext)
        val yourOtherUIHeights =  convertDpToPixel(yourOtherUIHeightsInDp, mContext)

        // Shopping list fills the screen minus the surrounding UI
        val recyclerViewHeight = screenHeight - yourTopMargin.toInt() - yourBottomMargin.toInt() - yourButtonHeight.toInt() - yourOtherUIHeights.toInt()

        // The same params object gets the computed height and is set back, so the view lays out
        // again.
        val newLayoutParams: ViewGroup.LayoutParams = ingredientsRecyclerView.layoutParams
        newLayoutParams.height = recyclerViewHeight
        ingredientsRecyclerView.layoutParams = newLayoutParams




        darkBackground.setOnClickListener {
            // Only acts once the fade-in has fully finished (alpha exactly 1). Taps during the
            // fade are ignored.
            if (darkBackground.alpha == 1f) {
                closeShoppingListView()
            }
        }

        ingredientsButton.setOnClickListener {
            val bundle = bundleOf("isNavigatingFromMealPlanFragment" to true)
            val sendingIngredientsInMealPlan = Ingredients(allIngredientsInMealPlan)
            // The merged ingredients travel through TinyDB under this key. The bundle carries only
            // the flag.
            tinyDB.putObject("allIngredientsInSendingMealPlan", sendingIngredientsInMealPlan)

            val navigator = (activity as MainActivity)
            // If navController is null, navigation is skipped but the list has already been
            // stored.
            navigator.navController?.navigate(R.id.action_detail_pelvania_meal_plan_fragment_shopping_list_fragment, bundle)
        }

        // Falls back to 2 when the preference is missing or there is no activity.
        allPersonsYield = allPersonsSharedPreference?.getInt("allPersonsYield", 2) ?: 2



        // Starts the observer chain that builds both lists. Nothing else is built here.
        initViewModels()
        return rootView
    }


    /**
     * Builds one Section per weekday. Each row receives the current yield flag, shared preferences
     * and allRecipes, and the last day gets a footer that opens the shopping list.
     */
    fun setupAdapter() {
        adapter = GroupieAdapter()

        for ((index, weekDay) in weekDaysArray.withIndex()) {

            val mealPlanDaySection = Section()

            // The !! and [index] require dailyMeals to be non-null with at least five entries.
            // didAllPersonsYieldChange is passed before it is reset below.
            mealPlanDaySection.add(DetailMealPlanDayItemRow(didAllPersonsYieldChange, oneRecipeSharedPreferences, mContext, allPersonsYield, allRecipes, selectedMealPlan.name ?: "", selectedMealPlan.dailyMeals!![index], weekDay, object : DetailMealPlanDayItemRecipeRow.ClickListener{
                override fun onDayRecipeClicked(recipe: Recipe) {

                    (activity as MainActivity).setSelectedRecipe(recipe)
                    (activity as MainActivity).navController!!.navigate(R.id.action_detail_pelvania_meal_plan_fragment_to_recipe_detail_fragment )
                }

                // Opens the single-yield popup with the current portion, unit, id and per-day key.
                override fun onDayRecipeAdjustYieldClicked(recipe: Recipe) {
                    val intent = Intent(mContext, PopUpWindowAdjustYield::class.java)
                    val yieldFrom = recipe.recipeYield?.changedPortion
                    val yieldUnit = recipe.recipeYield?.portionUnit
                    val recipeId = recipe.id
                    // Same key format as sortRecipesInMealPlan reads; e.g. plan "A", day "MANDAG",
                    // recipe "B" gives "AMANDAGB".
                    val nameOfRecipeToBeChanged = selectedMealPlan.name+""+weekDay+""+recipe.name

                    // If the portion, unit or id is missing, no popup opens.
                    if (yieldFrom != null && yieldUnit != null && recipeId != null) {
                        intent.putExtra("originalYieldValue", yieldFrom)
                        intent.putExtra("yieldUnit", yieldUnit)
                        intent.putExtra("nameOfRecipeToBeChanged", nameOfRecipeToBeChanged)
                        intent.putExtra("recipeId", recipeId)
                        // Remembered so the result callback knows which recipe to update.
                        selectedRecipe = recipe
                        getContentFromOneRecipeYieldAdjust.launch(intent)
                    }
                }
            }))

            if (index == weekDaysArray.size - 1) { //add footer in last section
                // Only the last section gets the footer, so the shopping-list trigger sits below
                // the final day.
                mealPlanDaySection.setFooter(DetailMealPlanBottomRow(mContext) { openShoppingListView() })
            }

            adapter.add(mealPlanDaySection)
            // Assigned on every pass. The final assignment leaves the same adapter in place.
            recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
            recyclerView.adapter = adapter
        }
        // Cleared only after all five rows have read the flag.
        didAllPersonsYieldChange = false
    }

    /**
     * Scales dp by densityDpi/160, e.g. 50 dp at 480 dpi gives 50 × 3 = 150 px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * (metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())
    }

    /**
     * Fades in the dark background and slides the ingredient list and its button up.
     */
    fun openShoppingListView() {

        // Runs only from fully transparent, so a second call while the list is open or fading does
        // nothing.
        if (darkBackground.alpha == 0f) {
            darkBackground.visibility = View.VISIBLE
            darkBackground.alpha = 0f
            darkBackground.animate().alpha(1f).setDuration(500).setInterpolator(DecelerateInterpolator()).start()

            // ObjectAnimator with one value animates from the current translationY to this
            // absolute target; it is not an offset.
            val ingredientListViewTranslation = convertDpToPixel(-1050f, mContext)

            val shoppingListTranslationAnimator = ObjectAnimator.ofFloat(ingredientsRecyclerView, "translationY", ingredientListViewTranslation)
            shoppingListTranslationAnimator.setDuration(400)
            shoppingListTranslationAnimator.start()
            val shoppingListButtonTranslationAnimator = ObjectAnimator.ofFloat(ingredientsButton, "translationY", ingredientListViewTranslation)
            shoppingListButtonTranslationAnimator.setDuration(400)
            shoppingListButtonTranslationAnimator.start()
        }

    }

    fun closeShoppingListView() {
        // Starts from full opacity at once, even if the fade-in was still running.
        darkBackground.alpha = 1f
        darkBackground.animate().alpha(0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Hidden only when the fade ended at 0. The else branch covers an animation that
                // ends with alpha at 1.
                if (darkBackground.alpha == 0f) {
                    darkBackground.visibility = View.INVISIBLE
                } else {
                    darkBackground.visibility = View.VISIBLE
                }
            }
        }).setDuration(500).setInterpolator(DecelerateInterpolator()).start()

        // Also an absolute translationY target, +1050 dp. It runs over 500 ms, where opening takes
        // 400 ms.
        val ingredientListViewTranslation = convertDpToPixel(1050f, mContext)

        val shoppingListTranslationAnimator = ObjectAnimator.ofFloat(ingredientsRecyclerView, "translationY", ingredientListViewTranslation)
        shoppingListTranslationAnimator.setDuration(500)
        shoppingListTranslationAnimator.start()
        val shoppingListButtonTranslationAnimator = ObjectAnimator.ofFloat(ingredientsButton, "translationY", ingredientListViewTranslation)
        shoppingListButtonTranslationAnimator.setDuration(500)
        shoppingListButtonTranslationAnimator.start()

    }

    /**
     * The result is handled by getContentFromAllRecipesYieldAdjust.
     */
    fun openPersonsAdjustYieldActivity() {
        val intent = Intent(mContext, PopUpWindowAllPersonsAdjustYield::class.java)
        getContentFromAllRecipesYieldAdjust.launch(intent)
    }
    //Sort the meal plan's recipes according to the meal plan object's daily meals-array
     fun sortRecipesInMealPlan() {
        // A new list each call, so earlier entries are dropped.
        recipesInMealPlan = ArrayList()

        for ((weekDayIndex, weekDay) in weekDaysArray.withIndex()) {


            // ?.get guards only a null list. Fewer than five entries throws here.
            val dailyMeals = selectedMealPlan.dailyMeals?.get(weekDayIndex)

            if (dailyMeals != null) {
                val recipesId = dailyMeals.recipesId

                if (recipesId != null) {
                    if (recipesId.size > 0) {
                        for ((index, id) in recipesId.withIndex()) {
                            // Ids with no matching recipe are skipped.
                            val recipe = allRecipes.find { it.id != null && it.id == id }
                            if (recipe != null) {

                                // Portion precedence: after an all-persons change, persons recipes
                                // take allPersonsYield and others reset to selectedPortion.
                                // Otherwise a non-zero saved per-day yield wins, then
                                // allPersonsYield for persons recipes, then selectedPortion.
                                if (didAllPersonsYieldChange) {
                                    if (recipe.recipeYield?.portionUnit?.trim() == "personer") {
                                        recipe.recipeYield?.changedPortion = allPersonsYield
                                    } else {
                                        recipe.recipeYield?.changedPortion = recipe.recipeYield?.selectedPortion ?: 2
                                    }
                                } else {
                                    val mealPlanRecipeKey = selectedMealPlan.name+""+weekDay+""+recipe.name
                                    // 0 means no saved yield for this day.
                                    val changedYield = oneRecipeSharedPreferences?.getInt(mealPlanRecipeKey, 0)

                                    if (changedYield != null && changedYield != 0) {
                                        recipe.recipeYield?.changedPortion = changedYield

                                    } else {

                                        if (recipe.recipeYield?.portionUnit?.trim() == "personer") {
                                            recipe.recipeYield?.changedPortion = allPersonsYield
                                        } else {
                                            // 2 is used when the recipe has no selected portion.
                                            recipe.recipeYield?.changedPortion = recipe.recipeYield?.selectedPortion ?: 2
                                        }
                                    }
                                }
                                // A shared recipe object is set once per day it appears, so the
                                // last day's portion is the one its object keeps.
                                recipesInMealPlan.add(recipe)
                            }
                        }

                    }
                }
            }
        }
        // Both lists are built once every weekday is read, whichever days have recipes.
        getIngredientsInMealPlan()
        setupAdapter()
    }
    /**
     * Sums the scaled quantities of every planned ingredient per day, keyed by lowercase type,
     * then passes the map to sortIngredientsInMealPlan.
     */
    fun getIngredientsInMealPlan() {
        val myIngredientDict = mutableMapOf<String, ArrayList<Ingredient>>()
        for (weekDayIndex in weekDaysArray.indices) {

            val dailyMeals = selectedMealPlan.dailyMeals?.get(weekDayIndex)

            if (dailyMeals != null) {
                val recipesId = dailyMeals.recipesId

                if (recipesId != null) {
                    if (recipesId.size > 0) {
                        for (id in recipesId) {
                            val recipe =allRecipes.find { it.id != null && it.id == id }

                            if (recipe!= null) {
                                // A recipe planned on several days shares one yield object, so the
                                // day's own saved yield is used, as sortRecipesInMealPlan reads it.
                                val savedPortion = if (didAllPersonsYieldChange) 0 else oneRecipeSharedPreferences?.getInt(selectedMealPlan.name+""+weekDaysArray[weekDayIndex]+""+recipe.name, 0) ?: 0

                                // recipeComponents!! throws if a planned recipe has no components
                                // list.
                                for ((componentIndex, component) in recipe.recipeComponents!!.withIndex()) {
                                    for ((ingredientIndex, ingredient) in component.ingredients.withIndex()) {
                                        // Types differing only in case share one list.
                                        val ingredientTypeString = ingredient.type.lowercase()

                                        val myIngredients = myIngredientDict[ingredientTypeString] ?: arrayListOf()

                                        // Names match trimmed and case-insensitive.
                                        val isIngredientNameInList = myIngredients.find { it.ingredient.trim().lowercase() == ingredient.ingredient.trim().lowercase()}

                                        if (isIngredientNameInList != null) {
                                            val isIngredientNameAndUnitInList = myIngredients.find {
                                                it.ingredient.trim().lowercase() == ingredient.ingredient.trim().lowercase() &&  it.unit.trim().lowercase() == ingredient.unit.trim().lowercase()
                                            }
                                            // A matching name and unit adds to the existing entry.
                                            if (isIngredientNameAndUnitInList != null) {
                                                if (recipe.recipeYield != null) {
                                                    val selectedPortion = recipe.recipeYield!!.selectedPortion
                                                    // The saved per-day yield wins; otherwise the
                                                    // recipe's shared changedPortion is used.
                                                    val changedPortion = if (savedPortion != 0) savedPortion else recipe.recipeYield!!.changedPortion


                                                    // With no selected portion, this ingredient adds
                                                    // nothing.
                                                    if (selectedPortion != null) {
                                                        // Scale to the changed portion and round to one decimal
                                                        val quantity = Math.round(Math.round(Math.round(ingredient.quantity/selectedPortion.toFloat()*changedPortion.toFloat()*1000)/1000.0*100)/100.0*10)/10.0


                                                        // E.g. 250 at selected 4, changed 3: 187.5 stays
                                                        // 187.5. 1 at selected 3, changed 1: 0.333, then
                                                        // 0.33, then 0.3. The string step turns 3.0 into "3"
                                                        // and back to 3.0, so the value is unchanged.
                                                        val ingredientQuantityDoubleString = quantity.toString().replace(".0", "").toDouble()
                                                        // The merged entry keeps the first entry's name
                                                        // spelling, unit and type.
                                                        val addedQuantity = isIngredientNameAndUnitInList.quantity + ingredientQuantityDoubleString

                                                        val ingredientInList = Ingredient(isIngredientNameAndUnitInList.ingredient, addedQuantity, isIngredientNameAndUnitInList.unit, isIngredientNameAndUnitInList.type)


                                                        // Replaced at the same index, so list order is kept.
                                                        myIngredients[myIngredients.indexOf(isIngredientNameAndUnitInList)] = ingredientInList
                                                    }

                                                } else {
                                                    // With no yield, raw quantities are summed unscaled.
                                                    val addedQuantity = isIngredientNameAndUnitInList.quantity + ingredient.quantity
                                                    val ingredientInList = Ingredient(isIngredientNameAndUnitInList.ingredient, addedQuantity, isIngredientNameAndUnitInList.unit, isIngredientNameAndUnitInList.type)
                                                    myIngredients[myIngredients.indexOf(isIngredientNameAndUnitInList)] = ingredientInList
                                                }
                                            } else {
                                                // This is always non-null here: the name matched but
                                                // no entry had this unit, so each unit gets its own
                                                // row.
                                                val isIngredientNameButNotUnitInList = myIngredients.find {
                                                    it.ingredient.trim().lowercase() == ingredient.ingredient.trim().lowercase() &&  it.unit.trim().lowercase() != ingredient.unit.trim().lowercase()
                                                }
                                                if (isIngredientNameButNotUnitInList != null) {
                                                    if (recipe.recipeYield != null) {
                                                        val selectedPortion = recipe.recipeYield!!.selectedPortion
                                                        val changedPortion = if (savedPortion != 0) savedPortion else recipe.recipeYield!!.changedPortion

                                                        if (selectedPortion != null) {
                                                            val quantity = Math.round(Math.round(Math.round(ingredient.quantity/selectedPortion.toFloat()*changedPortion.toFloat()*1000)/1000.0*100)/100.0*10)/10.0
                                                            val ingredientQuantityDoubleString = quantity.toString().replace(".0", "").toDouble()
                                                            myIngredients.add(Ingredient(ingredient.ingredient, ingredientQuantityDoubleString, ingredient.unit, ingredient.type))
                                                        }
                                                    } else {
                                                        // Added unscaled when the recipe has no yield.
                                                        myIngredients.add(ingredient)
                                                    }
                                                }
                                            }
                                        } else {
                                            // A new name without a selected portion is not added;
                                            // without a yield it is added unscaled.
                                            if (recipe.recipeYield != null) {
                                                val selectedPortion = recipe.recipeYield!!.selectedPortion
                                                val changedPortion = if (savedPortion != 0) savedPortion else recipe.recipeYield!!.changedPortion

                                                if (selectedPortion != null) {
                                                    val quantity = Math.round(Math.round(Math.round(ingredient.quantity/selectedPortion.toFloat()*changedPortion.toFloat()*1000)/1000.0*100)/100.0*10)/10.0
                                                    val ingredientQuantityDoubleString = quantity.toString().replace(".0", "").toDouble()
                                                    myIngredients.add(Ingredient(ingredient.ingredient, ingredientQuantityDoubleString, ingredient.unit, ingredient.type))
                                                }
                                            } else {
                                                myIngredients.add(ingredient)
                                            }
                                        }
                                        // Put back so a list created above enters the map.
                                        myIngredientDict[ingredientTypeString] = myIngredients
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
        // The list is rebuilt once every weekday is counted, whichever days have recipes.
        sortIngredientsInMealPlan(myIngredientDict)
    }
    /**
     * Flattens the map into allIngredientsInMealPlan and builds one header section per non-blank
     * type, sorted by type and then by ingredient name.
     */
    fun sortIngredientsInMealPlan(myIngredientDict: Map<String, ArrayList<Ingredient>>) {

        // All three are rebuilt from scratch so old totals don't linger.
        keysArray = arrayOf()
        valuesArray = arrayListOf()
        allIngredientsInMealPlan = arrayListOf()

        // toSortedMap orders the types by ascending string key.
        for ((key, value) in myIngredientDict.toSortedMap()) {
            // Blank-type ingredients still go into the flat list sent to the shopping list.
            allIngredientsInMealPlan.addAll(value)
            if (key.trim() != "") {
                keysArray = keysArray.plus(key)
                // Case-sensitive String order, so uppercase names sort before lowercase ones.
                val valueSorted = value.sortedBy { it.ingredient }
                val tempValues = ArrayList<Ingredient>()
                tempValues.addAll(valueSorted)
                valuesArray.add(ArrayList(tempValues))
            }
        }


        // A new adapter replaces the old one on every call.
        ingredientsAdapter = GroupieAdapter()
        for ((index, section) in keysArray.withIndex()) {
            val ingredientSection = Section()
            ingredientSection.setHeader(MealPlanIngredientHeaderSection(section, mContext))


            ingredientSection.addAll(generateIngredientItems(valuesArray[index]))
            ingredientsAdapter.add(ingredientSection)
        }

        ingredientsRecyclerView.layoutManager = LinearLayoutManager(mContext,  RecyclerView.VERTICAL, false)

        ingredientsRecyclerView.adapter = ingredientsAdapter

    }
    /**
     * Wraps each ingredient in a row, passing the list size and the row's position.
     */
    private fun generateIngredientItems(rowValuesArray: ArrayList<Ingredient>): List<MealPlanIngredientItemRow> {

        return rowValuesArray.mapIndexed { index, item ->
            MealPlanIngredientItemRow(item, rowValuesArray.size, index)
        }
    }

    fun initViewModels() {
        initRecipeViewModel()
    }


    /**
     * Uses the activity-scoped view model, so it is shared with other fragments of MainActivity.
     */
    private fun initRecipeViewModel() {
        // Using activity's viewModel instance
        recipeViewModel = ViewModelProvider(requireActivity())[RecipeViewModel::class.java]

        // Inject dependencies

        val appDataService = (activity?.application as RecipeApp).appDataService!!
        // Each service must be set on RecipeApp, or !! throws.
        val network = (activity?.application as RecipeApp).network!!
        val modelService = (activity?.application as RecipeApp).modelService!!


        recipeViewModel.inject(appDataService, network, modelService)

        // Tied to the view lifecycle. Each emission replaces allRecipes and calls
        // initSelectedMealPlanViewModel, so the plan is read only once recipes exist.
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner) { recipes ->
            allRecipes = recipes

            initSelectedMealPlanViewModel()
        }
        // Copies the activity's tab into the view model and asks the activity to update its tab
        // bar.
        recipeViewModel.tab = (activity as MainActivity).tab
        (activity as MainActivity).handleTabbar(recipeViewModel.tab)



    }
    /**
     * Registers this fragment on the shared view model and rebuilds both lists whenever the
     * selected plan changes.
     */
    fun initSelectedMealPlanViewModel() {
        // Using activity's viewModel instance
        selectedMealPlanViewModel = ViewModelProvider(requireActivity())[SelectedMealPlanViewModel::class.java]

        // The view model keeps a reference to this fragment instance.
        selectedMealPlanViewModel.detailPelvaniaMealPlanFragment = this

        // Each emission sets selectedMealPlan and runs the full rebuild in sortRecipesInMealPlan.
        selectedMealPlanViewModel.mealPlan.observe(viewLifecycleOwner) { mealPlan ->
            selectedMealPlan = mealPlan

            sortRecipesInMealPlan()
        }

    }

}
