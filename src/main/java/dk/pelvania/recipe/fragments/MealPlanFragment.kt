/*
 * Shows the meal plans in a list and, depending on an argument, either opens a tapped plan's
 * details or turns the plan into a grocery list stored in Firestore. On each resume,
 * initViewModels may first load the user's existing grocery-list ids. initRecipeViewModel then
 * observes recipes, and each emission calls initMealPlanViewModel, which observes the meal plans
 * and fills the adapter. In grocery mode a tap opens a naming dialog, and a valid name runs
 * getIngredientsInMealPlan, then sortIngredientsInMealPlan, then addIngredientsToGroceryList,
 * which writes to Firestore and navigates back. allRecipes, myShoppingLists and
 * allIngredientsInMealPlan are the state these steps pass along.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.adapter_rows.MealPlansPreviewRow
import dk.pelvania.recipe.adapters.MealPlanAdapter
import dk.pelvania.recipe.view_models.MealPlanViewModel
import dk.pelvania.recipe.view_models.RecipeViewModel
import java.util.Date
import java.util.Locale

class MealPlanFragment : Fragment() {
    /**
     * Used both as the log tag and as the tag of the naming dialog shown through
     * childFragmentManager.
     */
    private val TAG = "MealPlanFragment"
    lateinit var mContext: Context
    lateinit var adapter: MealPlanAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var mealPlanViewModel: MealPlanViewModel
    lateinit var recipeViewModel: RecipeViewModel
    lateinit var mAuth: FirebaseAuth
    /**
     * Chooses what a tap on a plan does: true builds a grocery list from it, false opens the
     * plan's detail screen.
     */
    var didComeFromGroceryList = false
    /**
     * Portion count that every matched recipe is scaled to, and the number shown in the dialog
     * title.
     */
    var allPersonsYield = 0
    /**
     * Ids of the user's existing grocery-list documents, compared with the new name to refuse
     * duplicates; it is only filled when didComeFromGroceryList is true.
     */
    private var myShoppingLists = ArrayList<String>()
    /**
     * Latest recipes from RecipeViewModel; meal plan days hold only recipe ids, which are resolved
     * against this list.
     */
    private var allRecipes = ArrayList<Recipe>()
    /**
     * Flat result of sortIngredientsInMealPlan, read by the Firestore write loop and its
     * callbacks.
     */
    var allIngredientsInMealPlan = ArrayList<Ingredient>()
    /**
     * Only the size of this list is used, so meal plan days with index 0 to 4 are read and any
     * later day is ignored.
     */
    val weekDaysArray = arrayListOf("MANDAG", "TIRSDAG", "ONSDAG", "TORSDAG", "FREDAG")


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        // Bundle.getBoolean gives false for a missing key, so the default applies only when there
        // are no arguments at all.
        didComeFromGroceryList = arguments?.getBoolean("didComeFromGroceryList") ?: false
        // With a bundle that lacks the key, getInt returns 0 rather than 2; the fallback of 2
        // covers only null arguments.
        allPersonsYield = arguments?.getInt("allPersonsYield") ?: 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_meal_plan, container, false)

        // Vertical, non-reversed list of meal plan previews.
        this.recyclerView = view.findViewById(R.id.meal_plans_preview_recycler_view)
        this.recyclerView.layoutManager =
            LinearLayoutManager(
                activity,
                LinearLayoutManager.VERTICAL,
                false
            )

        mAuth = FirebaseAuth.getInstance()

        // The adapter starts empty; rows arrive later through setValues in initMealPlanViewModel.
        adapter = MealPlanAdapter()
        recyclerView.adapter = adapter

        refreshLayout = view.findViewById(R.id.meal_plan_refresh_layout)
        // Sets the refresh spinner's start and end offsets in pixels, measured from the top of the
        // layout.
        refreshLayout.setProgressViewOffset(false, 200, 300)
        refreshLayout.setOnRefreshListener { }

        // SwipeRefreshLayout keeps a single listener, so this one replaces the empty one above.
        // The refresh only asks the activity to reload from the server once the meal plan view
        // model exists; its isUpdating observer is what stops the spinner.
        refreshLayout.setOnRefreshListener {
            if (::mealPlanViewModel.isInitialized) {
                (activity as MainActivity).getRecipeFileFromServer()
            }
        }

        return view
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so the view models are rebound and their observers re-added each
        // time the screen returns.
        initViewModels()

        // The meal plan view model exists only after a recipes emission, so on the first resume
        // the tab bar is handled by initRecipeViewModel instead.
        if (::mealPlanViewModel.isInitialized) {
            (activity as MainActivity).handleTabbar(mealPlanViewModel.tab)
        }
    }

    fun getMyShoppingLists() {
        // Starts from an empty list so that ids from an earlier resume do not linger.
        myShoppingLists = ArrayList()
        val groceryListsRef =
            Firebase.firestore.collection("users")
                .document(mAuth.currentUser!!.uid)
                .collection("grocery lists")
                .orderBy("timestamp", Query.Direction.DESCENDING)

        // Counts the documents seen so that initRecipeViewModel runs exactly once, on the last
        // one.
        var loopCount = 0

        // Ordered newest first; the order does not affect the duplicate check, which only tests
        // membership.
        groceryListsRef.get().addOnSuccessListener { result ->
            if (result.count() == 0) {
                initRecipeViewModel()
            } else {
                for (document in result) {
                    if (!myShoppingLists.contains(document.id)) {
                        myShoppingLists.add(document.id)
                    }

                    // For example, with 3 documents the call happens when loopCount is 2, after
                    // all three ids are collected. If the query fails, the view models are never
                    // started on this path.
                    if (loopCount == result.count() - 1) {
                        initRecipeViewModel()
                    }

                    loopCount += 1
                }
            }
        }.addOnFailureListener { exception ->
            Log.d("ContentValues", "get failed with ", exception)
        }
    }

    /**
     * In grocery mode the existing list names must be known before a plan can be tapped, so the
     * recipe chain waits for them.
     */
    fun initViewModels() {
        if (didComeFromGroceryList) {
            getMyShoppingLists()
        } else {
            initRecipeViewModel()
        }
    }

    private fun addMealPlanIngredientsToGroceryList(mealPlan: MealPlan) {
        // The plan name is uppercased with the root locale so the result does not depend on the
        // device language.
        val title = "OPRET INDKØBSLISTE FRA\n" + mealPlan.name?.uppercase(Locale.ROOT) + "\n" + "(for " +
                "$allPersonsYield" + " personer" + ")"
        val hint = getString(R.string.grocery_list_dialog_hint)
        val dialog = MealPlanDialogFragment.newInstance(
            title, "", hint, isBigger = true, hasPositive = true,
            hasNegative = true,
            object :
                MealPlanDialogFragment.MealPlanDialogFragmentListener {
                override fun onDialogPositiveClick(
                    dialog: DialogFragment,
                    groceryListName: String
                ) {
                    // An empty or blank name leaves the dialog open and does nothing.
                    if (groceryListName.isNotBlank()) {
                        // These two characters are refused because the name becomes a Firestore
                        // document id; the dialog closes without creating anything.
                        if (groceryListName.contains("/") || groceryListName.contains(".")) {
                            Toast.makeText(mContext, "Navnet på madplanen må ikke indeholde / eller .", Toast.LENGTH_SHORT).show()
                            dialog.dismiss()
                        } else if (myShoppingLists.contains(groceryListName.trim().uppercase(Locale.ROOT))) {
                            Toast.makeText(mContext, "Indkøbsliste eksisterer allerede", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            // The same normalized name is used as the new list's document id.
                            getIngredientsInMealPlan(
                                mealPlan,
                                groceryListName.trim().uppercase(Locale.ROOT)
                            )
                            dialog.dismiss()
                        }
                    }
                }

                override fun onDialogNegativeClick(dialog: DialogFragment) {
                    dialog.dismiss()
                }
            })
        // The dialog cannot be closed by back or an outside tap, only through its buttons.
        dialog.isCancelable = false
        dialog.show(childFragmentManager, TAG)
    }

    /**
     * Groups the plan's ingredients by lowercased type, merging repeats of the same name and unit
     * across all days and recipes. Each added quantity is scaled from the recipe's selected
     * portions to allPersonsYield.
     */
    fun getIngredientsInMealPlan(mealPlan: MealPlan, groceryListName: String) {
        // Key is the lowercased ingredient type, value the merged ingredients of that type.
        val myIngredientDict: MutableMap<String, ArrayList<Ingredient>> = mutableMapOf()
        for ((index, _) in weekDaysArray.withIndex()) {
            // A day counts only if it has a non-null, non-empty recipe id list; otherwise it is
            // skipped.
            val dailyMeal =
                if ((mealPlan.dailyMeals?.get(index)?.recipesId != null) && (mealPlan.dailyMeals?.get(
                        index
                    )?.recipesId!!.size > 0)
                ) mealPlan.dailyMeals?.get(index) else null

            dailyMeal?.recipesId?.let { recipeIdList ->
                for (recipeId in recipeIdList) {
                    // Takes the first recipe with a non-null id equal to the day's id; ids not
                    // found in allRecipes add nothing.
                    var recipe = allRecipes.find { recipe: Recipe -> recipe.id != null && recipe.id == recipeId }
                    recipe?.let {
                        // This writes into the recipe held in allRecipes, so every ingredient of it,
                        // whichever branch below counts it, scales to allPersonsYield.
                        it.recipeYield?.changedPortion = allPersonsYield
                        // The !! makes a matched recipe with null recipeComponents throw.
                        for (component in it.recipeComponents!!) {
                            for (ingredient in component.ingredients) {
                                val recipeType = ingredient.type.lowercase(Locale.ROOT)

                                // A type seen for the first time gets a fresh list, which is
                                // stored in the map at the end of this iteration.
                                var currentDictValues =
                                    if (myIngredientDict[recipeType] != null) {
                                        myIngredientDict[recipeType]
                                    } else {
                                        ArrayList()
                                    }

                                // Name comparison ignores surrounding spaces and case; a name hit
                                // then splits into a same-unit entry to add into, or an entry in
                                // another unit.
                                if (currentDictValues?.find { existingIngredient: Ingredient ->
                                        existingIngredient.ingredient.trim()
                                            .lowercase(Locale.ROOT) == ingredient.ingredient.trim()
                                            .lowercase(Locale.ROOT)
                                    } != null) {
                                    val curIng =
                                        currentDictValues.find { existingIngredient: Ingredient ->
                                            existingIngredient.ingredient.trim()
                                                .lowercase(Locale.ROOT) == ingredient.ingredient.trim()
                                                .lowercase(Locale.ROOT) && existingIngredient.unit.trim()
                                                .lowercase(Locale.ROOT) == ingredient.unit.trim()
                                                .lowercase(Locale.ROOT)
                                        }
                                    // A name match with no same-unit entry falls to the else
                                    // branch below, which adds a separate entry in the new unit.
                                    if (curIng != null) {
                                        val recipeYieldObj = it.recipeYield
                                        if (recipeYieldObj != null) {
                                            // Scaling example: quantity 150 with selectedPortion 4
                                            // and changedPortion 2 gives 75.0, then "75.0" becomes
                                            // "75" and converts back to 75.0. Quantity 1 from 3
                                            // portions to 2 gives 0.6667, rounded in steps to
                                            // 0.667, 0.67 and 0.7.
                                            val selectedPortion = recipeYieldObj.selectedPortion
                                            val changedPortion = recipeYieldObj.changedPortion
                                            if (selectedPortion != null) {
                                                // scale to the chosen portions, rounded to one decimal
                                                val newQty =
                                                    (Math.round(
                                                        Math.round(
                                                            Math.round(ingredient.quantity / selectedPortion.toFloat() * changedPortion.toFloat() * 1000.0) / 1000.0 * 100.0
                                                        ) / 100.0 * 10.0
                                                    ) / 10.0).toString().replace(".0", "")
                                                // The existing entry is replaced by a new Ingredient
                                                // with the summed quantity at the same index,
                                                // keeping its original spelling, unit and type.
                                                val updatedQuantity = curIng.quantity + newQty.toDouble()
                                                val updatedIngredient = Ingredient(
                                                    ingredient = curIng.ingredient,
                                                    quantity = updatedQuantity,
                                                    unit = curIng.unit,
                                                    type = curIng.type
                                                )
                                                currentDictValues?.set(
                                                    currentDictValues.indexOf(curIng),
                                                    updatedIngredient
                                                )
                                            }
                                        } else {
                                            // Without a recipe yield the raw quantity is added
                                            // unscaled.
                                            val updatedQuantity = curIng.quantity + ingredient.quantity
                                            val updatedIngredient = Ingredient(
                                                ingredient = curIng.ingredient,
                                                quantity = updatedQuantity,
                                                unit = curIng.unit,
                                                type = curIng.type
                                            )
                                            currentDictValues?.set(
                                                currentDictValues.indexOf(curIng),
                                                updatedIngredient
                                            )
                                        }
                                    } else {
                                        // Reaching here means a name match exists but none in the
                                        // same unit, so this lookup finds an entry whose unit
                                        // differs.
                                        val curIng =
                                            currentDictValues.find { existingIngredient: Ingredient ->
                                                existingIngredient.ingredient.trim()
                                                    .lowercase(Locale.ROOT) == ingredient.ingredient.trim()
                                                    .lowercase(Locale.ROOT) && existingIngredient.unit.trim()
                                                    .lowercase(Locale.ROOT) != ingredient.unit.trim()
                                                    .lowercase(Locale.ROOT)
                                            }
                                        // With no selected portion, this other-unit occurrence
                                        // is not added; with no recipe yield it is added unscaled.
                                        if (curIng != null) {
                                            val recipeYieldObj = it.recipeYield
                                            if (recipeYieldObj != null) {
                                                val selectedPortion = recipeYieldObj.selectedPortion
                                                val changedPortion = recipeYieldObj.changedPortion
                                                if (selectedPortion != null) {
                                                    val newQty =
                                                        (Math.round(
                                                            Math.round(
                                                                Math.round(ingredient.quantity / selectedPortion.toFloat() * changedPortion.toFloat() * 1000.0) / 1000.0 * 100.0
                                                            ) / 100.0 * 10.0
                                                        ) / 10.0).toString().replace(".0", "")

                                                    // The new entry keeps this occurrence's own name
                                                    // spelling, unit and type.
                                                    val newIngredient = Ingredient(
                                                        ingredient = ingredient.ingredient,
                                                        quantity = newQty.toDouble(),
                                                        unit = ingredient.unit,
                                                        type = ingredient.type
                                                    )
                                                    currentDictValues.add(newIngredient)
                                                }
                                            } else {
                                                currentDictValues.add(ingredient)
                                            }
                                        }
                                    }
                                } else {
                                    // First occurrence of this name within the type: it is added
                                    // as a new entry, scaled when the yield has a selected
                                    // portion.
                                    val recipeYieldObj = it.recipeYield
                                    if (recipeYieldObj != null) {
                                        val selectedPortion = recipeYieldObj.selectedPortion
                                        val changedPortion = recipeYieldObj.changedPortion
                                        // When the yield exists but selectedPortion is null, this
                                        // first occurrence is not added.
                                        if (selectedPortion != null) {
                                            val newQty =
                                                (Math.round(
                                                    Math.round(
                                                        Math.round(ingredient.quantity / selectedPortion.toFloat() * changedPortion.toFloat() * 1000.0) / 1000.0 * 100.0
                                                    ) / 100.0 * 10.0
                                                ) / 10.0).toString().replace(".0", "")
                                            val newIngredient = Ingredient(
                                                ingredient = ingredient.ingredient,
                                                quantity = newQty.toDouble(),
                                                unit = ingredient.unit,
                                                type = ingredient.type
                                            )
                                            currentDictValues?.add(newIngredient)
                                        }
                                    } else {
                                        currentDictValues?.add(ingredient)
                                    }
                                }
                                // Writes the list back so that a newly created list for this type
                                // becomes part of the map.
                                myIngredientDict[recipeType] = currentDictValues!!
                            }
                        }
                    }
                }
            }
        }
        // Runs once, after every day, recipe and ingredient has been merged.
        sortIngredientsInMealPlan(myIngredientDict, groceryListName)
    }

    fun sortIngredientsInMealPlan(
        myIngredientDict: MutableMap<String, ArrayList<Ingredient>>,
        groceryListName: String
    ) {
        // Reset so that a second plan processed in the same session does not carry over earlier
        // ingredients.
        allIngredientsInMealPlan = ArrayList()
        // Sorts the types alphabetically, so the flat list is grouped by type in key order.
        val ingredientDict = myIngredientDict.toSortedMap()

        for ((index, dict) in ingredientDict.entries.withIndex()) {
            val key = dict.key
            val value = dict.value
            allIngredientsInMealPlan.addAll(value)

            // The upload starts once all groups are appended. With an empty map the loop never
            // runs, so nothing is written and the screen stays open.
            if (index == ingredientDict.size - 1) {
                addIngredientsToGroceryList(groceryListName)
            }
        }
    }

    /**
     * Writes the grocery-list document first, then one ingredient document per entry inside its
     * success callback, and navigates back after the final counted write.
     */
    private fun addIngredientsToGroceryList(nameOfShoppingList: String) {
        // set grocery list name
        val groceryListsRef = Firebase.firestore.collection("users")
            .document(mAuth.currentUser!!.uid)
            .collection("grocery lists")
            .document(nameOfShoppingList)

        // Without merge this set replaces the list document's fields; the ingredients
        // subcollection is a separate path under it.
        val groceryListDict = hashMapOf(
            "groceryListName" to nameOfShoppingList,
            "timestamp" to Timestamp(Date()),
        )

        groceryListsRef.set(groceryListDict)
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")

                // Counts handled entries, both skipped ones and confirmed writes, to detect the
                // last one.
                var counter = 0

                // set the actual ingredients for each groceryList
                for (ingredient in allIngredientsInMealPlan) {
                    val ingrId = ingredient.ingredient.trim().lowercase(Locale.ROOT)
                    // The "salt/peber" entry is not written but still counted, so the completion
                    // check below can still reach size minus one.
                    if (ingrId != "salt/peber") {
                        // ingredients without a unit are stored under the key "intet"
                        val unitOfMeasure =
                            if (ingredient.unit == "") "\"intet\"" else ingredient.unit.trim()
                        // The unit is the field name and the document id is the ingredient name,
                        // with "-" for "/" (a path separator in Firestore).
                        // With merge, the same ingredient in two units ends up as two fields of
                        // one document. The "intet" key keeps its quote characters.
                        val ingredientDict = hashMapOf(
                            "categoryName" to ingredient.type,
                            "ingredientName" to ingredient.ingredient.capitalize(Locale.ROOT),
                            "isDone" to false,
                            unitOfMeasure to ingredient.quantity,
                            "timestamp" to Timestamp(Date()),
                        )

                        // The document id comes from the capitalized name, so entries that differ
                        // only in case or unit share one document.
                        groceryListsRef.collection("ingredients")
                            .document(ingredient.ingredient.capitalize(Locale.ROOT).replace("/", "-"))
                            .set(
                                ingredientDict,
                                SetOptions.merge()
                            ).addOnSuccessListener {
                                // The loop finishes before any callback runs, so skipped entries
                                // are already counted. The callback that finds counter at size
                                // minus one pops back, which takes every write to succeed. If
                                // every entry is skipped, no callback runs.
                                if (counter == allIngredientsInMealPlan.size-1) {
                                    (activity as? MainActivity)?.navController?.popBackStack()
                                }
                                counter++
                            }
                    } else {
                        counter++
                    }
                }
            }.addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
                // A failure on the list document means no ingredient writes are attempted and the
                // screen stays open.
                Toast.makeText(
                    mContext,
                    "Error saving grocery list  " + e.toString(),
                    Toast.LENGTH_SHORT
                ).show()
            }
    }

    private fun initRecipeViewModel() {
        // The shopping lists may arrive after the user has left the screen.
        if (activity == null) return
        // Scoped to the activity, so this instance and its data are shared with other screens of
        // the same activity.
        recipeViewModel = ViewModelProvider(requireActivity()).get(RecipeViewModel::class.java)
        // The !! makes a missing application service throw here.
        val appDataService = (activity?.application as RecipeApp).appDataService!!
        val network = (activity?.application as RecipeApp).network!!
        val modelService = (activity?.application as RecipeApp).modelService!!
        recipeViewModel.inject(appDataService, network, modelService)
        // Called on every resume, so the observer of the previous call is dropped first.
        recipeViewModel.recipesLiveData.removeObservers(this)
        // Every recipes emission refreshes allRecipes and rebuilds the meal plan observers, so the
        // meal plans resolve against the latest recipes.
        recipeViewModel.recipesLiveData.observe(this, {
            allRecipes = it
            initMealPlanViewModel()
        })
        // Copies the activity's current tab into the view model before the tab bar is updated with
        // it.
        recipeViewModel.tab = (activity as MainActivity).tab
        (activity as MainActivity).handleTabbar(recipeViewModel.tab)
    }

    fun initMealPlanViewModel() {
        // Also activity-scoped, so the meal plans and refresh state survive this fragment being
        // recreated.
        mealPlanViewModel = ViewModelProvider(requireActivity()).get(MealPlanViewModel::class.java)
        // Called on every recipes emission, so the observers of the previous call are dropped first.
        mealPlanViewModel.mealPlans.removeObservers(this)
        mealPlanViewModel.isUpdating.removeObservers(this)
        // Each emission replaces the adapter's rows with a copy of the list and binds a click
        // listener that reads didComeFromGroceryList at click time.
        mealPlanViewModel.mealPlans.observe(this, {
            adapter.setValues(
                ArrayList(it),
                object :
                    MealPlansPreviewRow.ClickListener {
                    override fun onItemClicked(mealPlan: MealPlan) {
                        if (didComeFromGroceryList) {
                            addMealPlanIngredientsToGroceryList(mealPlan)
                        } else {
                            // set the current meal plan in MainActivity
                            (activity as MainActivity).setSelectedMealPlan(mealPlan)
                            (activity as MainActivity).navController?.navigate(R.id.action_meal_plan_fragment_to_detail_pelvania_meal_plan_fragment)
                        }
                    }
                },
            )
        })

        // Mirrors the view model's loading flag on the swipe spinner, which also ends a
        // pull-to-refresh.
        mealPlanViewModel.isUpdating.observe(this, {
            refreshLayout.isRefreshing = it
        })

        // Stored after the observers are set; onResume reads this tab to update the tab bar.
        mealPlanViewModel.tab = (activity as MainActivity).tab
    }

    companion object
}
