/*
 * Shows one saved meal plan as seven day sections plus a slide-up shopping list totalled from its
 * recipes. After the view is created, recipe LiveData fills allRecipes, which starts a Firestore
 * read of the plan document. That read fills weekPlanDictionary (day key to recipe id strings) and
 * recipesInMealPlan (the matching Recipe objects), then getIngredientsInMealPlan totals
 * ingredients and setupAdapter builds the day rows. Adding, removing and yield changes first write
 * or receive the new value, then update those two collections, rebuild the affected day section
 * and recount ingredients. Portions come from two popup result launchers, per-recipe
 * SharedPreferences and a plan-wide person count.
 */
package dk.pelvania.recipe.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.ContentValues.TAG
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mukesh.tinydb.TinyDB
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Ingredients
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeYield
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.PopUpWindowAdjustYield
import dk.pelvania.recipe.PopUpWindowAllPersonsAdjustYield
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.databinding.FragmentDetailMyOwnMealPlanBinding
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.recipe.view_models.SelectedMealPlanViewModel

/**
 * Expects arguments holding nameOfMealPlan, and optionally isNavigatingFromDetailRecipeFragment
 * and recipeIdFromDetailRecipe, and a MainActivity host, which several handlers cast to without
 * checks.
 */
class DetailMyOwnMealPlanFragment : Fragment() {

    lateinit var mContext: Context
    /**
     * Runs before onCreateView, so mContext and tinyDB are set before any view code or Firestore
     * callback uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        tinyDB = TinyDB(mContext)
    }
    /**
     * Set in onCreateView; every Firestore path uses mAuth!!.currentUser!!.uid, so those calls
     * need a signed-in user after the view exists.
     */
    private var mAuth: FirebaseAuth? = null

    lateinit var tinyDB: TinyDB


    //PARAMETERS FOR POPUP VIEW
    var selectedRecipe: Recipe? = null
    /**
     * Set true after the all-persons popup returns and cleared at the end of setupAdapter; while
     * true, fetchMealPlanFromFirestore ignores per-recipe portions saved in
     * oneRecipeSharedPreferences, and the day rows receive it too.
     */
    var didAllPersonsYieldChange: Boolean = false
    /**
     * Opened lazily from the hosting activity, so it stays null if first read while no activity is
     * attached; keys are plan name, day key and recipe name joined together.
     */
    val oneRecipeSharedPreferences: SharedPreferences? by lazy {
        this.activity?.getSharedPreferences("oneRecipeSharedPreferences", Context.MODE_PRIVATE)
    }
    /**
     * Holds the plan-wide person count under allPersonsYield; read once in onCreateView with 2 as
     * fallback.
     */
    val allPersonsSharedPreference: SharedPreferences? by lazy {
        this.activity?.getSharedPreferences("allPersonsSharedPreference", Context.MODE_PRIVATE)
    }
    /**
     * Portion count given to every recipe whose trimmed portion unit is "personer"; 2 until
     * onCreateView or the all-persons popup replaces it.
     */
    var allPersonsYield: Int = 2
    /**
     * Registered in a property initializer, which runs at construction and so meets the rule that
     * result launchers be registered before the fragment is created. On RESULT_OK it stores the
     * returned count and applies it to each plan recipe with unit "personer", leaving other
     * recipes' portions unchanged.
     */
    val getContentFromAllRecipesYieldAdjust: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result: ActivityResult ->
        if(result.resultCode == Activity.RESULT_OK){
            val data:Intent? = result.data
            // 2 is used when the result has no such extra; the value is null only when the result
            // carries no Intent.
            val newYieldValueAllRecipes = data?.getIntExtra("newYieldValueAllRecipes", 2)

            if (newYieldValueAllRecipes != null) {
                allPersonsYield = newYieldValueAllRecipes
                var i = 0
                // With an empty plan the loop body never runs, so allPersonsYield changes but the
                // rows, the flag and the shopping list are not refreshed.
                recipesInMealPlan.forEach {
                    // recipesInMealPlan holds objects taken from allRecipes, so this lookup
                    // normally finds the same object and the change shows in both lists.
                    val recipe: Recipe? = allRecipes.firstOrNull { candidate -> candidate.id != null && candidate.id == it.id }
                    if (recipe != null) {
                        val recipeYield = recipe.recipeYield
                        val portionUnit: String? = recipeYield?.portionUnit?.trim()
                        if (portionUnit == "personer") {
                            recipe.recipeYield?.changedPortion = allPersonsYield
                        }
                    }
                    // i counts loop turns so the refresh runs once, after the last recipe; with 3
                    // recipes it fires when i is 2.
                    if (i == recipesInMealPlan.size - 1) {
                        adapter.notifyDataSetChanged()
                        didAllPersonsYieldChange = true
                        getIngredientsInMealPlan()
                    }
                    i++
                }
            }
        }
    }
    /**
     * Receives the single-recipe popup result; selectedRecipe was set just before launch by
     * onDayRecipeAdjustYieldClicked, and its changedPortion becomes the returned value.
     */
    val getContentFromOneRecipeYieldAdjust: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){result: ActivityResult ->
        if(result.resultCode == Activity.RESULT_OK){
            val data:Intent? = result.data
            val originalYieldValue = data?.getIntExtra("originalYieldValue", 0)
            // Missing extras read as 0, so a result without newYieldValue sets the portion to 0.
            val newYieldValue = data?.getIntExtra("newYieldValue", 0)

            if (selectedRecipe != null && originalYieldValue != null && newYieldValue != null) {
                // A recipe planned on several days is one shared object, so the new portion shows
                // on each of those days.
                selectedRecipe!!.recipeYield?.changedPortion = newYieldValue
                adapter.notifyDataSetChanged()
                getIngredientsInMealPlan()
            }
        }

    }

    /**
     * Both come from the arguments in initSelectedMealPlanViewModel; when the first is true,
     * tapping add on a day appends recipeIdFromDetailRecipe there instead of opening the chooser,
     * and 0 means no recipe to add.
     */
    var didComeFromDetailRecipeFragment = false
    var recipeIdFromDetailRecipe = 0

    //Set up of bottom sheet view
    var screenHeight = 0

    //CUSTOM PARAMETERS
    private lateinit var binding: FragmentDetailMyOwnMealPlanBinding
    /**
     * adapter lists the day sections; ingredientsAdapter is replaced by a new instance on each
     * ingredient recount.
     */
    lateinit var adapter: GroupieAdapter
    lateinit var ingredientsAdapter: GroupieAdapter
    /**
     * One Section per entry of weekDaysArray at the same index, so a day key's index in
     * weekDaysArray finds its section for updates.
     */
    private var sections: ArrayList<Section> = arrayListOf()
    /**
     * Replaced on each recipesLiveData emission; every lookup by recipe id goes through it, so ids
     * absent here never reach recipesInMealPlan.
     */
    private var allRecipes: ArrayList<Recipe> = arrayListOf()
    /**
     * May hold the same Recipe object more than once when it is planned on several days, and each
     * occurrence counts toward the ingredient totals.
     */
    var recipesInMealPlan: ArrayList<Recipe> = arrayListOf()
    lateinit var recipeViewModel: RecipeViewModel
    lateinit var selectedMealPlanViewModel: SelectedMealPlanViewModel

    lateinit var selectedMealPlanName: String
    /**
     * Maps each day key to the recipe id strings stored in Firestore for that day, in stored
     * order, including ids not found in allRecipes.
     */
    var weekPlanDictionary: MutableMap<String, ArrayList<String>> = mutableMapOf()

    /**
     * Flat list of every counted ingredient, including those whose type is blank and so get no
     * section; the shopping list button stores this list.
     */
    var allIngredientsInMealPlan: ArrayList<Ingredient> = arrayListOf()

    //Ingredients
    var keysArray: Array<String> = arrayOf()
    /**
     * Parallel to keysArray: valuesArray[i] holds the name-sorted ingredients for type
     * keysArray[i].
     */
    var valuesArray: ArrayList<ArrayList<Ingredient>> = ArrayList()

    /**
     * Field names in the plan document and keys of weekPlanDictionary; their order fixes the
     * section order, and add and remove find a section with indexOf here, so their weekDay must be
     * one of these keys.
     */
    val weekDaysArray = arrayListOf("MANDAG","TIRSDAG","ONSDAG","TORSDAG","FREDAG","L\u00d8RDAG","S\u00d8NDAG")


    /**
     * Assigned only when a fragment result names a recipe id found in allRecipes; reading it
     * before that throws.
     */
    lateinit var selectedRecipeToAddTo: Recipe

    //VIEWS
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var ingredientsRecyclerView: RecyclerView
    lateinit var ingredientsButton: Button
    /**
     * darkBackground's alpha doubles as the shopping list state: 0 means closed and 1 means open.
     */
    lateinit var darkBackground: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt returns 0 when chosenRecipeToMealPlan is absent, which matches a recipe only if
        // one has id 0.
        setFragmentResultListener("requestKey") { requestKey, bundle ->
            val result = bundle.getInt("chosenRecipeToMealPlan")
            val recipe = allRecipes.firstOrNull { it.id == result }
            if (recipe != null) {
                selectedRecipeToAddTo = recipe
            }
        }
    }

    //Util functions
    fun Float.convertDpToPixel(ctx: Context): Float = this * (ctx.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)

    /**
     * Builds the row for one day from current state, passing allRecipes, the day's id list and the
     * yield settings, plus a listener for taps inside it. weekPlanDictionary must already hold the
     * day key or the !! throws, and weekDayIndex must index weekDaysArray;
     * fetchMealPlanFromFirestore sets every day before setupAdapter calls this.
     */
    fun groupToAdd(weekDayIndex: Int, weekDay: String): DetailOwnMealPlanDayItemRow {
        return DetailOwnMealPlanDayItemRow(didAllPersonsYieldChange, oneRecipeSharedPreferences, mContext, allPersonsYield, allRecipes, selectedMealPlanName, weekPlanDictionary[weekDaysArray[weekDayIndex]]!!, weekDay,
            object : DetailOwnMealPlanDayItemRecipeRow.ClickListener {
                // Hands the recipe to MainActivity first, then navigates to the recipe detail
                // screen.
                override fun onDayRecipeClicked(recipe: Recipe) {
                    (activity as MainActivity).setSelectedRecipe(
                        recipe)
                    (activity as MainActivity).navController!!.navigate(R.id.action_detail_my_own_meal_plan_fragment_to_recipe_detail_fragment)
                }


                // Launches only when the recipe has a yield with a unit and an id. The name extra
                // uses the same key format fetchMealPlanFromFirestore reads from
                // oneRecipeSharedPreferences: plan P, day MANDAG and recipe Soup give PMANDAGSoup.
                override fun onDayRecipeAdjustYieldClicked(recipe: Recipe) {
                    val intentPopup = Intent(mContext, PopUpWindowAdjustYield::class.java)
                    val originalYieldValue = recipe.recipeYield?.changedPortion
                    val yieldUnit = recipe.recipeYield?.portionUnit
                    val recipeId = recipe.id
                    val nameOfRecipe = selectedMealPlanName + weekDay + recipe.name

                    if (originalYieldValue != null && yieldUnit != null && recipeId != null) {
                        intentPopup.putExtra("originalYieldValue", originalYieldValue)
                        intentPopup.putExtra("yieldUnit", yieldUnit)
                        intentPopup.putExtra("nameOfRecipeToBeChanged", nameOfRecipe)
                        intentPopup.putExtra("recipeId", recipeId)
                        // Stored before launch so getContentFromOneRecipeYieldAdjust knows which
                        // recipe to update.
                        selectedRecipe = recipe
                        getContentFromOneRecipeYieldAdjust.launch(intentPopup)
                    }
                }

                // When opened from a recipe's detail screen, the pending recipe goes straight to
                // this day; otherwise the chooser screen opens with the day key in its arguments.
                override fun onAddRecipeClicked(weekDay: String) {
                    if (didComeFromDetailRecipeFragment) {
                        println("Add Detail Recipe to meal plan")
                        addDetailRecipeToMealPlan(weekDay)
                    } else {
                        (activity as MainActivity).navController!!.navigate(R.id.action_detail_my_own_meal_plan_fragment_to_choose_to_add_recipe_fragment,
                            bundleOf("weekDayToAddTo" to weekDay)
                        )
                    }
                }

                override fun onRemoveRecipeClicked(weekDay: String, recipeToRemove: Recipe) {
                    removeRecipeFromMealPlan(weekDay, recipeToRemove)
                }

            })
    }

    /**
     * Appends recipeIdFromDetailRecipe to a day in Firestore, then mirrors the change locally. It
     * reads the document and adds the id as a string to that day's array; a repeated id is added
     * again. It writes back only that field with a merge, so other days stay as stored. Only after
     * the write succeeds does it set the portion ("personer" takes allPersonsYield, others
     * selectedPortion or 2), add the recipe to both collections, rebuild the day's section and
     * recount. An id missing from allRecipes is still written but changes nothing locally.
     */
    private fun addDetailRecipeToMealPlan(weekDay: String) {
        if (recipeIdFromDetailRecipe != 0) {
            val docRef = Firebase.firestore.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(selectedMealPlanName)

            docRef.get()
                .addOnSuccessListener { document ->
                    if (document != null) {
                        // A missing field, or a document that does not exist, reads as null, so
                        // the day starts from an empty list.
                        val recipesArrayList: ArrayList<String> = document.get(weekDay) as ArrayList<String>? ?: arrayListOf()
                        recipesArrayList.add(recipeIdFromDetailRecipe.toString())
                        val newRecipesMap = hashMapOf(weekDay to recipesArrayList)
                        docRef.set(newRecipesMap, SetOptions.merge())
                            .addOnSuccessListener {
                                val newRecipe: Recipe? = allRecipes.firstOrNull { recipe -> recipe.id == recipeIdFromDetailRecipe }
                                newRecipe?.let {
                                    val recipeYield = newRecipe.recipeYield
                                    val portionUnit: String? = recipeYield?.portionUnit?.trim()
                                    if (portionUnit == "personer") {
                                        newRecipe.recipeYield?.changedPortion = allPersonsYield
                                    } else {
                                        newRecipe.recipeYield?.changedPortion = newRecipe.recipeYield?.selectedPortion ?: 2
                                    }
                                    recipesInMealPlan.add(newRecipe)

                                    //UPDATE WEEKPLANDICTIONARY
                                    val weekDayArray = this.weekPlanDictionary[weekDay] ?: arrayListOf()
                                    weekDayArray.add(recipeIdFromDetailRecipe.toString())
                                    weekPlanDictionary[weekDay] = weekDayArray

                                    //UPDATE UI
                                    val updatedGroup = groupToAdd(weekDaysArray.indexOf(weekDay), weekDay)
                                    sections[weekDaysArray.indexOf(weekDay)].update(listOf(updatedGroup))
                                    getIngredientsInMealPlan()
                                }
                            }
                    } else {
                        println("Meal plan document doesn't exist")
                    }
                }
                .addOnFailureListener { exception ->
                    Log.d(TAG, "get failed with ", exception)
                }
        }
    }

    /**
     * Builds a fresh adapter with one Section per day in weekDaysArray order and replaces sections
     * so indexes match; only the last day's section gets the footer row whose tap opens the
     * shopping list.
     */
    private fun setupAdapter() {
        adapter = GroupieAdapter()
        sections = arrayListOf()

        weekDaysArray.forEachIndexed { index, weekDay ->
            val section = Section()
            section.add(groupToAdd(index, weekDay))

            if (index == weekDaysArray.size - 1) {
                section.setFooter(DetailMealPlanBottomRow(mContext) {
                    openShoppingListView()
                })
            }
            sections.add(section)
            adapter.add(section)
            recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
            recyclerView.adapter = adapter
        }
        // Cleared only after every row has been built, so all rows receive the flag value this
        // fetch used.
        didAllPersonsYieldChange = false
    }

    /**
     * Removes one occurrence of the recipe's id from a day in Firestore, then from local state.
     * ArrayList.remove drops only the first equal id, so a recipe planned twice on a day keeps one
     * entry, and the merge write touches only that day's field. After the write succeeds,
     * recipesInMealPlan loses its first equal Recipe. That entry may have come from another day,
     * but it counts the same toward the totals.
     */
    fun removeRecipeFromMealPlan(weekDay: String, recipeToRemove: Recipe) {
        val docRef = Firebase.firestore.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(selectedMealPlanName)

        docRef.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    val recipesArrayList: ArrayList<String> = document.get(weekDay) as ArrayList<String>? ?: arrayListOf()
                    recipesArrayList.remove(recipeToRemove.id.toString())
                    val newRecipesMap = hashMapOf(weekDay to recipesArrayList)
                    docRef.set(newRecipesMap, SetOptions.merge())
                        .addOnSuccessListener {
                            recipesInMealPlan.remove(recipeToRemove)

                            //UPDATE WEEKPLANDICTIONARY
                            val weekDayArray = this.weekPlanDictionary[weekDay] ?: arrayListOf()
                            val index = weekDayArray.indexOfFirst { it == recipeToRemove.id.toString() }
                            // indexOfFirst gives -1 when the id is absent locally, and the guard
                            // then skips removal.
                            if (index >= 0) weekDayArray.removeAt(index)
                            weekPlanDictionary[weekDay] = weekDayArray

                            //UPDATE UI
                            val updatedGroup = groupToAdd(weekDaysArray.indexOf(weekDay), weekDay)
                            sections[weekDaysArray.indexOf(weekDay)].update(listOf(updatedGroup))
                            getIngredientsInMealPlan()
                        }
                } else {
                    println("Meal plan document doesn't exist")
                }
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "get failed with ", exception)
            }
    }

    /**
     * Loads the plan document and rebuilds recipesInMealPlan and weekPlanDictionary from scratch.
     * Both are reset first because this runs on every recipesLiveData emission. For each day key
     * it resolves ids against allRecipes and sets each recipe's changedPortion; after the last day
     * it recounts ingredients and builds the day list.
     */
    private fun fetchMealPlanFromFirestore() {
        weekPlanDictionary = mutableMapOf()
        recipesInMealPlan = arrayListOf()

        val db = Firebase.firestore
        val docRef = db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(selectedMealPlanName)

        docRef.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    weekDaysArray.forEachIndexed { index, weekDay ->
                        val recipeIdsArray = document.get(weekDay) as ArrayList<String>? ?: arrayListOf()

                        run breaking@{
                            recipeIdsArray.forEach {
                                // Ids are parsed with toInt, so a non-numeric id string throws;
                                // ids with no matching recipe are skipped here but still stored in
                                // weekPlanDictionary.
                                val recipe: Recipe? = allRecipes.firstOrNull { candidate -> candidate.id != null && candidate.id == it.toInt() }

                                recipe?.let {
                                    // Portion priority: after a plan-wide change, "personer" takes
                                    // allPersonsYield and other units selectedPortion or 2;
                                    // otherwise a non-zero value saved for this plan, day and
                                    // recipe wins, then the same defaults. A saved 6 beats
                                    // allPersonsYield 4, while a missing key reads as 0 and falls
                                    // through to 4.
                                    if (didAllPersonsYieldChange) {
                                        val recipeYield = recipe.recipeYield
                                        val portionUnit: String? = recipeYield?.portionUnit?.trim()
                                        if (portionUnit == "personer") {
                                            recipe.recipeYield?.changedPortion = allPersonsYield
                                        } else {
                                            recipe.recipeYield?.changedPortion = recipe.recipeYield?.selectedPortion ?: 2
                                        }
                                    } else {
                                        //LOAD SHARED PREFERENCES
                                        val nameOfRecipe: String = selectedMealPlanName + weekDay + recipe.name
                                        val changedPortionFromDisk: Int? = oneRecipeSharedPreferences?.getInt(nameOfRecipe, 0)


                                        if (changedPortionFromDisk != null && changedPortionFromDisk != 0) {
                                            recipe.recipeYield?.changedPortion = changedPortionFromDisk
                                        } else {
                                            val recipeYield = recipe.recipeYield
                                            val portionUnit: String? = recipeYield?.portionUnit?.trim()
                                            if (portionUnit == "personer") {
                                                recipe.recipeYield?.changedPortion = allPersonsYield
                                            } else {
                                                recipe.recipeYield?.changedPortion = recipe.recipeYield?.selectedPortion ?: 2
                                            }
                                        }
                                    }


                                    // A recipe planned on several days is the same object each
                                    // time, so every entry carries the portion set for the last
                                    // day processed.
                                    recipesInMealPlan.add(recipe)
                                }
                            }
                        }

                        //UPDATE WEEKPLANDICTIONARY
                        weekPlanDictionary[weekDay] = recipeIdsArray
                        // Runs once, after the last day key; ingredients are recounted before
                        // setupAdapter clears didAllPersonsYieldChange.
                        if (index == weekDaysArray.size - 1) {
                            getIngredientsInMealPlan()
                            setupAdapter()
                        }
                    }
                } else {
                    println("Meal plan document doesn't exist")
                }
            }
            .addOnFailureListener { exception ->
                Log.d(TAG, "get failed with ", exception)
            }
    }

    /**
     * Opens the plan-wide person count popup; its result arrives in
     * getContentFromAllRecipesYieldAdjust.
     */
    fun openPersonsAdjustYieldActivity() {
        val intentPopup = Intent(mContext, PopUpWindowAllPersonsAdjustYield::class.java)
        getContentFromAllRecipesYieldAdjust.launch(intentPopup)
    }



    /**
     * Opens only from the fully hidden state, when the dim background's alpha is exactly 0. It
     * fades the background in over 500 ms and slides the ingredient list and its button to a
     * translationY of -1050 dp in pixels over 400 ms. ObjectAnimator with one value animates from
     * the current translation to that target.
     */
    fun openShoppingListView() {
        if (darkBackground.alpha == 0f) {
            darkBackground.visibility = View.VISIBLE
            darkBackground.alpha = 0f
            darkBackground.animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()

            // On a 480 dpi screen convertDpToPixel multiplies by 480/160 = 3, giving -3150 px.
            val ingredientListViewTranslation = -1050f.convertDpToPixel(mContext)
            val shoppingListTranslationAnimator = ObjectAnimator.ofFloat(ingredientsRecyclerView, "translationY", ingredientListViewTranslation)
            shoppingListTranslationAnimator.duration = 400
            shoppingListTranslationAnimator.start()
            val shoppingListButtonTranslationAnimator = ObjectAnimator.ofFloat(ingredientsButton, "translationY", ingredientListViewTranslation)
            shoppingListButtonTranslationAnimator.duration = 400
            shoppingListButtonTranslationAnimator.start()
        }


    }




    /**
     * Fades the dim background from 1 to 0 over 500 ms and moves the list and button to a
     * translationY of 1050 dp in pixels, also over 500 ms; the background tap calls this only when
     * alpha is 1.
     */
    fun closeShoppingListView() {
        darkBackground.alpha = 1f
        darkBackground.animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                // View.animate() returns the same animator each time and keeps this listener, so
                // it also runs after a later fade-in, where alpha is 1 and the view stays visible;
                // after a fade-out it hides the view.
                override fun onAnimationEnd(animation: Animator) {
                    if (darkBackground.alpha == 0f) {
                        darkBackground.visibility = View.INVISIBLE
                    } else {
                        darkBackground.visibility = View.VISIBLE
                    }
                }
            })
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()
        val ingredientListViewTranslation = 1050f.convertDpToPixel(mContext)
        val shoppingListTranslationAnimator = ObjectAnimator.ofFloat(ingredientsRecyclerView, "translationY", ingredientListViewTranslation)
        shoppingListTranslationAnimator.duration = 500
        shoppingListTranslationAnimator.start()
        val shoppingListButtonTranslationAnimator = ObjectAnimator.ofFloat(ingredientsButton, "translationY", ingredientListViewTranslation)
        shoppingListButtonTranslationAnimator.duration = 500
        shoppingListButtonTranslationAnimator.start()

    }


    /**
     * Totals the ingredients of every recipe in recipesInMealPlan, grouped by lowercased type, and
     * hands the groups to sortIngredientsInMealPlan. Within a type, entries match on trimmed,
     * lowercased name and unit. A match on both adds the scaled quantity to that entry, while a
     * new name, or a known name with a new unit, adds a separate entry. Every recipe needs
     * non-null recipeComponents or the !! throws.
     */
    fun getIngredientsInMealPlan() {
        val myIngredientDict = mutableMapOf<String, ArrayList<Ingredient>>()
        recipesInMealPlan.forEachIndexed { indexRecipe, recipe ->
            recipe.recipeComponents!!.forEachIndexed { indexComponent, component ->
                component.ingredients.forEachIndexed { indexIngredient, ingredient ->
                    var existingIngredientsArray = myIngredientDict[ingredient.type.lowercase()] ?: arrayListOf()

                    val ingredientName: String? = ingredient.ingredient.trim().lowercase()
                    val ingredientUnit: String? = ingredient.unit.trim().lowercase()
                    val sameNameIngredient = existingIngredientsArray.firstOrNull { it.ingredient.trim().lowercase() == ingredientName }

                    if (sameNameIngredient != null) {
                        val sameUnitIngredient = existingIngredientsArray.firstOrNull { it.ingredient.trim().lowercase() == ingredientName && it.unit.trim().lowercase() == ingredientUnit }
                        if (sameUnitIngredient != null) {
                            val ingredientTypeIndex = existingIngredientsArray.indexOf(sameUnitIngredient)
                            val recipeYield: RecipeYield? = recipe.recipeYield
                            if (recipeYield != null) {
                                val recipeYieldChangedPortion: Int = recipeYield.changedPortion
                                val recipeYieldSelectedPortion: Int? = recipeYield.selectedPortion
                                // With a yield but no selectedPortion nothing is added, so the
                                // existing entry keeps its quantity.
                                recipeYieldSelectedPortion?.let {
                                    // Scales from the recipe's selected portions to its changed
                                    // portions, then rounds to 3, 2 and finally 1 decimal. One
                                    // unit in a recipe for 3 portions, planned for 2, gives
                                    // 0.6666…, then 0.667, 0.67 and 0.7. "225.0" loses ".0" to
                                    // become "225" and parses back to 225.0.
                                    var ingredientQuantity = ingredient.quantity / recipeYieldSelectedPortion.toFloat()
                                    ingredientQuantity *= recipeYieldChangedPortion
                                    ingredientQuantity = Math.round(ingredientQuantity * 1000.0) / 1000.0
                                    ingredientQuantity = Math.round(ingredientQuantity * 100.0) / 100.0
                                    ingredientQuantity = Math.round(ingredientQuantity * 10.0) / 10.0
                                    val ingredientQuantityAdjusted = ingredientQuantity.toString().replace(".0", "")
                                    val newQuantity = sameUnitIngredient.quantity + ingredientQuantityAdjusted.toDouble()
                                    val newIngredient = Ingredient(sameUnitIngredient.ingredient, newQuantity, sameUnitIngredient.unit, sameUnitIngredient.type)
                                    existingIngredientsArray[ingredientTypeIndex] = newIngredient
                                }
                            } else {
                                val ingredientTypeIndex = existingIngredientsArray.indexOf(sameUnitIngredient)
                                val newQuantity = sameUnitIngredient.quantity + ingredient.quantity
                                val newIngredient = Ingredient(sameUnitIngredient.ingredient, newQuantity, sameUnitIngredient.unit,sameUnitIngredient.type)
                                existingIngredientsArray[ingredientTypeIndex] = newIngredient
                            }

                        } else {
                            // sameNameIngredient exists with another unit, so this lookup finds
                            // it, and the new unit gets its own entry instead of being merged; 2
                            // dl milk and 1 l milk stay as two lines.
                            val otherUnitIngredient = existingIngredientsArray.firstOrNull { it.ingredient.trim().lowercase() == ingredientName && it.unit.trim().lowercase() != ingredientUnit }
                            if (otherUnitIngredient != null) {
                                val ingredientTypeIndex = existingIngredientsArray.indexOf(otherUnitIngredient)
                                val recipeYield: RecipeYield? = recipe.recipeYield
                                recipeYield?.let {
                                    val recipeYieldChangedPortion: Int = recipeYield.changedPortion
                                    val recipeYieldSelectedPortion: Int? = recipeYield.selectedPortion
                                    recipeYieldSelectedPortion?.let {
                                        var ingredientQuantity = ingredient.quantity / recipeYieldSelectedPortion.toFloat()
                                        ingredientQuantity *= recipeYieldChangedPortion
                                        ingredientQuantity = Math.round(ingredientQuantity * 1000.0) / 1000.0
                                        ingredientQuantity = Math.round(ingredientQuantity * 100.0) / 100.0
                                        ingredientQuantity = Math.round(ingredientQuantity * 10.0) / 10.0
                                        val ingredientQuantityAdjusted = ingredientQuantity.toString().replace(".0", "")
                                        val newIngredient = Ingredient(ingredient.ingredient, ingredientQuantityAdjusted.toDouble(), ingredient.unit,ingredient.type)
                                        existingIngredientsArray.add(newIngredient)
                                    }
                                }
                                // Without a yield the quantity is added unscaled.
                                if (recipeYield == null) existingIngredientsArray.add(ingredient)
                            }
                        }

                    } else {
                        val recipeYield: RecipeYield? = recipe.recipeYield
                        recipeYield?.let {
                            val recipeYieldChangedPortion: Int = recipeYield.changedPortion
                            val recipeYieldSelectedPortion: Int? = recipeYield.selectedPortion
                            // With a yield but no selectedPortion this ingredient is left out of
                            // the totals.
                            recipeYieldSelectedPortion?.let {
                                var ingredientQuantity = ingredient.quantity / recipeYieldSelectedPortion.toFloat()
                                ingredientQuantity *= recipeYieldChangedPortion
                                ingredientQuantity = Math.round(ingredientQuantity * 1000.0) / 1000.0
                                ingredientQuantity = Math.round(ingredientQuantity * 100.0) / 100.0
                                ingredientQuantity = Math.round(ingredientQuantity * 10.0) / 10.0
                                val ingredientQuantityAdjusted = ingredientQuantity.toString().replace(".0", "")
                                val newIngredient = Ingredient(ingredient.ingredient, ingredientQuantityAdjusted.toDouble(), ingredient.unit,ingredient.type)
                                existingIngredientsArray.add(newIngredient)
                            }
                        }
                        // Without a yield the quantity is added unscaled.
                        if (recipeYield == null) existingIngredientsArray.add(ingredient)
                    }
                    // Writing the list back matters only for a new type, because an existing
                    // type's list was changed in place.
                    myIngredientDict[ingredient.type.lowercase()] = existingIngredientsArray
                }
            }
        }
        // The list is sorted and shown once every recipe is counted, so with no recipes left
        // the shopping list is emptied.
        sortIngredientsInMealPlan(myIngredientDict)
    }

    /**
     * Rebuilds the shopping list from the type groups: types in natural key order, and within each
     * type the ingredients by name using case-sensitive String ordering. keysArray and valuesArray
     * are filled in step so index i pairs a header with its items. A type key that is blank after
     * trimming is counted in allIngredientsInMealPlan but gets no section. A new adapter is set
     * each time, so an empty map clears the list.
     */
    fun sortIngredientsInMealPlan(myIngredientDict : MutableMap<String, ArrayList<Ingredient>>) {
        keysArray = arrayOf()
        valuesArray = arrayListOf()
        allIngredientsInMealPlan = arrayListOf()


        val sortedPagnoDictionary = myIngredientDict.toSortedMap()
        sortedPagnoDictionary.forEach {
            //get all ingredients in ingredient list
            allIngredientsInMealPlan.addAll(it.value)
            if (it.key.trim() != "") {
                keysArray += it.key
                val sortedValues = it.value.sortedWith(compareBy { ingredient ->
                    ingredient.ingredient
                })
                valuesArray.add(ArrayList(sortedValues))
            }

        }

        ingredientsAdapter = GroupieAdapter()
        keysArray.forEachIndexed { index, headerItem ->
            val section = Section()
            section.setHeader(MealPlanIngredientHeaderSection(headerItem, mContext))
            section.addAll(generateIngredientItems(valuesArray[index]))
            ingredientsAdapter.add(section)
        }
        ingredientsRecyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        ingredientsRecyclerView.adapter = ingredientsAdapter
    }

    //Util
    private fun generateIngredientItems(rowValuesArray: ArrayList<Ingredient>): List<MealPlanIngredientItemRow> {
        // Each row receives its index and the group size along with the ingredient.
        return (0 until rowValuesArray.size).map { i ->
            val ingredient = rowValuesArray[i]
            MealPlanIngredientItemRow(ingredient, rowValuesArray.size, i)
        }
    }

    //VIEW MODEL
    fun initViewModels() {
        initRecipeViewModel()
    }
    private fun initRecipeViewModel() {
        // Shares the activity's RecipeViewModel and injects the application's services into it,
        // each required to be non-null.
        recipeViewModel = ViewModelProvider(requireActivity()).get(RecipeViewModel::class.java)
        val mainActivityApp = activity?.application as RecipeApp
        recipeViewModel.inject(mainActivityApp.appDataService!!, mainActivityApp.network!!, mainActivityApp.modelService!!)

        // Observe live data from the view model
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner) { recipeList ->
            allRecipes = recipeList
            // Each emission, bound to the view lifecycle, replaces allRecipes and reloads the
            // plan, since plan ids are resolved against allRecipes.
            initSelectedMealPlanViewModel()
        }
        // Copies MainActivity's tab into the view model, then has MainActivity update its tab bar
        // from it.
        recipeViewModel.tab = (activity as MainActivity).tab
        (activity as MainActivity).handleTabbar(recipeViewModel.tab)
    }


    fun initSelectedMealPlanViewModel() {
        // Gives the shared SelectedMealPlanViewModel a reference to this fragment before reading
        // arguments and starting the Firestore load.
        selectedMealPlanViewModel = ViewModelProvider(requireActivity()).get(SelectedMealPlanViewModel::class.java)
        selectedMealPlanViewModel.detailMyOwnMealPlanFragment = this

        // Missing arguments default to an empty plan name, false and 0; with 0 no detail recipe is
        // added.
        selectedMealPlanName = this.arguments?.getString("nameOfMealPlan") ?: ""
        didComeFromDetailRecipeFragment = this.arguments?.getBoolean("isNavigatingFromDetailRecipeFragment") ?: false
        recipeIdFromDetailRecipe = this.arguments?.getInt("recipeIdFromDetailRecipe") ?: 0

        fetchMealPlanFromFirestore()
        println("Recipe Id from detail recipe: ${recipeIdFromDetailRecipe}")
    }

    // INFLATE LAYOUT
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDetailMyOwnMealPlanBinding.inflate(inflater, container, false)
        rootView = binding.root
        darkBackground = binding.fragmentDetailMyOwnMealPlanDarkBackgroundView
        recyclerView = binding.fragmentDetailMyOwnMealPlanRecyclerview
        ingredientsRecyclerView = binding.fragmentDetailMyOwnMealPlanIngredientListRecyclerview
        ingredientsButton = binding.fragmentDetailMyOwnMealPlanIngredientListButton
        // Set here, before initViewModels, because the Firestore calls that the LiveData triggers
        // use it.
        mAuth = FirebaseAuth.getInstance()

        // Get the screen height
        screenHeight = mContext.resources.displayMetrics.heightPixels

        // The list height is the screen height less 250 dp of margins, tab bar and footer; at 480
        // dpi on a 2400 px screen that is 2400 - 750 = 1650 px.
        val marginTop = 50f.convertDpToPixel(mContext)
        val marginBottom = 50f.convertDpToPixel(mContext)
        val tabBar = 60f.convertDpToPixel(mContext)
        val footerCell= 90f.convertDpToPixel(mContext)


        val ingredientsRecyclerViewLayoutParams = ingredientsRecyclerView.layoutParams
        ingredientsRecyclerViewLayoutParams.height = (screenHeight - marginTop.toInt() - marginBottom.toInt() - tabBar.toInt() - footerCell.toInt())
        ingredientsRecyclerView.layoutParams = ingredientsRecyclerViewLayoutParams


        // Closes only when the list is fully shown at alpha 1, so taps during a fade do nothing.
        darkBackground.setOnClickListener {
            if (darkBackground.alpha == 1f) {
                closeShoppingListView()
            }
        }

        // Stores every counted ingredient in TinyDB under allIngredientsInSendingMealPlan before
        // navigating to the shopping list screen with isNavigatingFromMealPlanFragment set.
        ingredientsButton.setOnClickListener {
            val intentBundle = bundleOf("isNavigatingFromMealPlanFragment" to true)
            val ingredientsObject = Ingredients(allIngredientsInMealPlan)
            tinyDB.putObject("allIngredientsInSendingMealPlan",ingredientsObject)
            (activity as MainActivity).navController?.navigate(R.id.action_detail_my_own_meal_plan_fragment_shopping_list_fragment, intentBundle)
        }
        // Read before initViewModels so the first fetch applies the saved person count to
        // "personer" recipes.
        allPersonsYield = allPersonsSharedPreference?.getInt("allPersonsYield", 2) ?: 2
        println("On start")

        //INIT VIEW MODELS
        initViewModels()
        return rootView
    }

}
