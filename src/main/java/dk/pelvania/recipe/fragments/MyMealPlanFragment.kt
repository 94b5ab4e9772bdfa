/*
 * Lists the signed-in user's meal plans from Firestore in a Groupie RecyclerView, lets the user
 * create, rename and delete them, and either opens a chosen plan or turns it into a grocery list.
 * Loading starts in onCreateView: meal plan ids are fetched first and setupAdapter builds the list
 * once they arrive, while in grocery-list mode the shopping list ids are fetched too and, once
 * they arrive, the recipe view model is attached so allRecipes fills up. Tapping a plan in
 * grocery-list mode asks for a list name, then fetchMealPlanFromFirestore,
 * getIngredientsInMealPlan, sortIngredientsInMealPlan and addIngredientsToGroceryList run in that
 * order, each starting the next, or addEmptyMealPlanToGroceryList when no recipe is found, before
 * the fragment pops itself off the back stack. myMealPlans is the shared state behind every row;
 * each create, rename or delete changes it inside a Firestore success callback and then
 * regenerates the rows.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.view_models.MyMealPlanViewModel
import dk.pelvania.recipe.view_models.RecipeViewModel
import java.util.Date
import java.util.Locale

/**
 * Needs a MainActivity host, since several calls cast activity to it without a check, and a
 * signed-in FirebaseAuth user, since every Firestore path is built from currentUser's uid.
 */
class MyMealPlanFragment : Fragment() {
    companion object {
        private val TAG = "MyMealPlanFragment"
    }

    /**
     * Rows of the meal plan section, rebuilt from myMealPlans with generateMealPlanItems after
     * every change and handed to section.update or section.addAll.
     */
    var rowItems: List<MyMealPlanItemRow> = arrayListOf<MyMealPlanItemRow>()
    lateinit var rootView: View
    private var myMealPlanViewModel : MyMealPlanViewModel? = null
    /**
     * Read from MyMealPlanViewModel in initMyMealPlanViewModel; chooses the navigation action in
     * selectedMealPlan and is forwarded to the next screen in its arguments.
     */
    var didComeFromDetailRecipeFragment : Boolean = false
    var recipeIdFromDetailRecipe : Int = 0
    /**
     * When true, tapping a plan builds a grocery list from it instead of opening it, and
     * onCreateView also loads myShoppingLists and, through them, the recipes.
     */
    var didComeFromGroceryList : Boolean = false
    /**
     * Number of persons every recipe in the grocery list is scaled to; written into each found
     * Recipe's changedPortion in fetchMealPlanFromFirestore and shown in the name dialog's title.
     */
    var allPersonsYield : Int = 0
    /**
     * Replaced wholesale by each emission of recipesLiveData; it is the only source
     * fetchMealPlanFromFirestore uses to turn recipe ids into Recipe objects, so ids not in it are
     * left out of the grocery list.
     */
    private var allRecipes: ArrayList<Recipe> = arrayListOf()
    /**
     * Meal plan document ids, newest first as loaded by timestamp; a new plan goes in at index 0
     * to keep that order, and each row's position indexes into this list.
     */
    private var myMealPlans : ArrayList<String> = arrayListOf()
    /**
     * Grocery list document ids, used only to refuse a new grocery list name that already exists.
     */
    private var myShoppingLists : ArrayList<String> = arrayListOf()
    /**
     * Toggled by the section header; passed into every row and kept across the full rebuild that
     * setupAdapter does.
     */
    var inEditMode = false
    lateinit var mContext: Context
    lateinit var adapter : GroupieAdapter
    lateinit var section : Section
    lateinit var recyclerView: RecyclerView
    private var mAuth : FirebaseAuth? = null
    lateinit var recipeViewModel: RecipeViewModel
    /**
     * Flat ingredient list, category after category in sorted order, that
     * addIngredientsToGroceryList writes out.
     */
    var allIngredientsInMealPlan = arrayListOf<Ingredient>()
    /**
     * Field names of a meal plan document, one per weekday, each holding a list of recipe id
     * strings.
     */
    val weekDaysArray = arrayListOf("MANDAG", "TIRSDAG", "ONSDAG", "TORSDAG", "FREDAG", "LØRDAG", "SØNDAG")
    /**
     * Weekday to recipe ids of the plan last fetched for a grocery list; reset at the start of
     * each fetch.
     */
    var weekPlanDictionary: MutableMap<String, ArrayList<String>> = mutableMapOf()
    /**
     * Recipes found for that plan, one entry per occurrence, so a recipe planned on two days
     * counts twice in the ingredient totals.
     */
    var recipesInMealPlan = arrayListOf<Recipe>()


    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
        didComeFromGroceryList = arguments?.getBoolean("didComeFromGroceryList") ?: false
        // The fallback of 2 applies only when the fragment has no arguments at all; with arguments
        // but no such key, Bundle.getInt gives 0.
        allPersonsYield = arguments?.getInt("allPersonsYield") ?: 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_my_meal_plan, container, false)
        recyclerView = rootView.findViewById(R.id.my_meal_plan_recycler_view)
        // Set before the loads below, which dereference mAuth and its currentUser with !!.
        mAuth = FirebaseAuth.getInstance()

        //Set up list of my shopping lists
        if (didComeFromGroceryList) {
            // This load is what ends in initRecipeViewModel, so recipes are only fetched in
            // grocery-list mode, the only mode that reads them.
            getMyShoppingLists()
        }

        //Set up list of my meal plans
        getMyMealPlans()

        return rootView
    }

    /**
     * Builds a fresh adapter every time: the meal plan section with an edit toggle header and a
     * footer, then a section whose header opens the create dialog. The header listener calls
     * setupAdapter again, so toggling edit mode recreates every row with the new flag instead of
     * updating rows in place.
     */
    fun setupAdapter() {
        adapter = GroupieAdapter()

        // Meal plan section
        section = Section()
        section.setHeader(
            MyMealPlanSectionHeader(
                "MINE MADPLANER", inEditMode,
                listener = { editMode ->
                    inEditMode = editMode
                    setupAdapter()
                }
            )
        )

        rowItems = arrayListOf()
        rowItems = generateMealPlanItems(myMealPlans, inEditMode)

        section.addAll(rowItems)
        section.setFooter(DetailRecipeIngredientFooterSection())

        adapter.add(section)

        // Add new meal plan section
        val addNewMealPlanSection = Section()
        // Header-only section; its click opens the create dialog with OPRET as its title.
        addNewMealPlanSection.setHeader(MyMealPlanAddNewSectionHeader("Lav ny madplan") {
            showAddCustomMealPlanDialog("OPRET")
        })

        adapter.add(addNewMealPlanSection)

        // A new LinearLayoutManager is set on every rebuild together with the new adapter.
        val myRecipeLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.setLayoutManager(myRecipeLayoutManager)
        recyclerView.setAdapter(adapter)
    }

    /**
     * Collects grocery list ids, newest first, and then attaches the recipe view model once:
     * immediately for an empty result, otherwise in the last iteration. A failure is only logged,
     * and the recipes then stay unloaded.
     */
    fun getMyShoppingLists() {
        myShoppingLists = arrayListOf()
        val db = Firebase.firestore
        db.collection("users").document(mAuth!!.currentUser!!.uid).collection("grocery lists").orderBy("timestamp", Query.Direction.DESCENDING).get()
            .addOnSuccessListener { result ->
                var loopCount = 0
                // An empty result still attaches the view model so allRecipes gets filled.
                if (result.count() == 0) {
                    initRecipeViewModel()
                } else {
                    for (document in result) {
                        if (!myShoppingLists.contains(document.id)) {
                            myShoppingLists.add(document.id)
                        }

                        // count() is the number of documents, so this holds in the last iteration
                        // only and initRecipeViewModel runs after all ids are in the list; with
                        // three documents it runs when loopCount is 2.
                        if (loopCount == result.count() -1) {
                            initRecipeViewModel()
                        }

                        loopCount++
                    }
                }
            }
            .addOnFailureListener { exception ->
                Log.d("ContentValues", "get failed with ", exception)
            }
    }

    /**
     * Same pattern as getMyShoppingLists but ends in setupAdapter, so the list is not shown until
     * the ids arrive; on failure it is only logged and no adapter is set.
     */
    fun getMyMealPlans() {
        myMealPlans = arrayListOf()
        val db = Firebase.firestore
        db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").orderBy("timestamp", Query.Direction.DESCENDING).get()
            .addOnSuccessListener { result ->
                var loopCount = 0
                if (result.count() == 0) {
                    setupAdapter()
                } else {
                    for (document in result) {
                        if (!myMealPlans.contains(document.id)) {
                            myMealPlans.add(document.id)
                        }

                        if (loopCount == result.count() - 1) {
                            setupAdapter()
                        }

                        loopCount++
                    }
                }
            }
            .addOnFailureListener { exception ->
                Log.d("ContentValues", "get failed with ", exception)
            }
    }

    /**
     * Runs on every return to the screen, so the view model flags and the tab bar are refreshed
     * each time.
     */
    override fun onResume() {
        super.onResume()

        initViewModels()
        (activity as MainActivity).handleTabbar(myMealPlanViewModel?.tab)
    }

    private fun initViewModels(){
        initMyMealPlanViewModel()
    }

    /**
     * Uses the activity-scoped RecipeViewModel, shared with other screens, and injects services
     * from RecipeApp; the !! calls need the app to have all three set up.
     */
    private fun initRecipeViewModel(){
        // The shopping lists may arrive after the view is gone; a new view loads them again.
        if (view == null) return
        recipeViewModel =
            ViewModelProvider(this.requireActivity()).get(RecipeViewModel::class.java)

        recipeViewModel.inject(
            (activity?.application as RecipeApp).appDataService!!,
            (activity?.application as RecipeApp).network!!,
            (activity?.application as RecipeApp).modelService!!
        )

        // Observed with viewLifecycleOwner, which is why the view check above is needed; the
        // observer stops when the view is destroyed.
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner, Observer { recipeList ->
            allRecipes = recipeList
        })

        // Copies the activity's current tab into the view model before the tab bar is updated for
        // it.
        recipeViewModel.tab = (activity as MainActivity).tab

        (activity as MainActivity).handleTabbar(recipeViewModel.tab)
    }

    /**
     * recipeIdFromDetailRecipe is 0 when the fragment has no arguments, and is only passed on to
     * the next screen.
     */
    private fun initMyMealPlanViewModel() {
        recipeIdFromDetailRecipe = arguments?.getInt("recipeIdFromDetailRecipe") ?: 0

        myMealPlanViewModel =
            ViewModelProvider(this.requireActivity()).get(MyMealPlanViewModel::class.java)

        // The flag comes from the shared view model, not from this fragment's arguments, so
        // whichever screen set it decides the navigation route.
        didComeFromDetailRecipeFragment = myMealPlanViewModel?.isNavigatingFromDetailRecipeFragment ?: false

        myMealPlanViewModel?.tab = (activity as MainActivity).tab

        handleTabbar()
    }

    /**
     * Shows the tab bar only when the view model exists and its flag is false; a null view model
     * or a true flag leaves visibility as it is.
     */
    private fun handleTabbar() {
        if (myMealPlanViewModel?.isNavigatingFromDetailRecipeFragment == false) {
            (activity as MainActivity).setTabbarVisibility(true)
        }
    }

    /**
     * Create dialog: the name is checked, then createMyNewMealPlan writes it. With isCancelable
     * false only the buttons close it.
     */
    private fun showAddCustomMealPlanDialog(title: String) {
        val hintText = getString(R.string.meal_plan_dialog_hint)
        MealPlanDialogFragment.newInstance(
                title,
                "",
                hintText,
                false,
                true,
                true,
                object : MealPlanDialogFragment.MealPlanDialogFragmentListener {
                    override fun onDialogNegativeClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }

                    override fun onDialogPositiveClick(dialog: DialogFragment, mealPlanName: String) {
                        // A blank name does nothing and the dialog stays open.
                        if (mealPlanName.isNotBlank()) {
                            // The name becomes a Firestore document id; names with / or . are
                            // refused with a toast and the dialog closes.
                            if (mealPlanName.contains("/") || mealPlanName.contains(".") ) {
                                Toast.makeText(mContext, "Navnet på madplanen må ikke indeholde / eller .", Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            } else {
                                // Compared trimmed and uppercased, matching how
                                // createMyNewMealPlan stores ids, so " pasta " clashes with PASTA;
                                // on a clash the dialog stays open for another name.
                                if (myMealPlans.contains(mealPlanName.trim().uppercase(Locale.ROOT))) {
                                    Toast.makeText(mContext, "Madplanen eksisterer allerede", Toast.LENGTH_SHORT).show()
                                } else {
                                    // The new plan is inserted at index 0 once the write succeeds,
                                    // so the list is scrolled to the top where it will appear.
                                    recyclerView.scrollToPosition(0)
                                    createMyNewMealPlan(mealPlanName)
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                }
            ).apply {
                isCancelable = false
            }.show(childFragmentManager, TAG)
    }

    /**
     * The trimmed, uppercased name is both the document id and the mealPlanName field; the local
     * list and rows change only after Firestore confirms the write, and a failure shows the error
     * in a toast.
     */
    private fun createMyNewMealPlan(nameOfMealPlan: String) {
        val mealPlanName = nameOfMealPlan.trim().uppercase(Locale.ROOT)

        val db = Firebase.firestore
        db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(mealPlanName)
            .set(hashMapOf("mealPlanName" to mealPlanName, "timestamp" to Timestamp(Date())))
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")
                myMealPlans.add(0, mealPlanName)
                rowItems = arrayListOf()
                rowItems = generateMealPlanItems(myMealPlans, inEditMode)
                section.update(rowItems)
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
                Toast.makeText(mContext, "Error saving meal plan  " + e.toString(), Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Rename dialog for the plan at indexToEdit. Firestore has no rename, so the plan document is
     * read, written under the new id, the old one deleted and mealPlanName merged into the new
     * document.
     */
    private fun showEditCustomMealPlanDialog(title: String, indexToEdit: Int, nameOfMealPlan: String) {
        val hintText = getString(R.string.meal_plan_dialog_hint)
        MealPlanDialogFragment.newInstance(
                title,
                nameOfMealPlan,
                hintText,
                false,
                true,
                true,
                object : MealPlanDialogFragment.MealPlanDialogFragmentListener {
                    override fun onDialogNegativeClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }

                    override fun onDialogPositiveClick(dialog: DialogFragment, mealPlanName: String) {
                        if (mealPlanName.isNotBlank()) {
                            // Compares the raw input with the stored uppercase id, so only the
                            // exact same text counts as unchanged and closes the dialog without
                            // any write.
                            if (mealPlanName == nameOfMealPlan) {
                                dialog.dismiss()
                            } else {
                                if (mealPlanName.contains("/") || mealPlanName.contains(".") ) {
                                    Toast.makeText(mContext, "Navnet på madplanen må ikke indeholde / eller .", Toast.LENGTH_SHORT).show()
                                    dialog.dismiss()
                                } else {
                                    if (myMealPlans.contains(mealPlanName.trim().uppercase(Locale.ROOT))) {
                                        Toast.makeText(mContext, "Madplanen eksisterer allerede", Toast.LENGTH_SHORT).show()
                                    } else {
                                        val db = Firebase.firestore
                                        val docRef = db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans")
                                        docRef.document(nameOfMealPlan).get()
                                            .addOnSuccessListener { document ->
                                                if (document != null) {
                                                    // Copy the meal plan to a document with the new name and delete the old one
                                                    val mealPlanData = document.data as MutableMap<String, Any>
                                                    // The copied data keeps the old timestamp, so the
                                                    // renamed plan keeps its place in the timestamp
                                                    // order on the next load.
                                                    docRef.document(mealPlanName.trim().uppercase(Locale.ROOT)).set(mealPlanData)
                                                    docRef.document(nameOfMealPlan).delete()
                                                    val data = hashMapOf("mealPlanName" to mealPlanName.trim().uppercase(Locale.ROOT))
                                                    // The merge overwrites only mealPlanName in the
                                                    // copied data and keeps the weekday fields.
                                                    docRef.document(mealPlanName.trim().uppercase(Locale.ROOT)).set(data, SetOptions.merge())

                                                    // Replacing the entry in place keeps the row at the
                                                    // same position instead of moving it to the top.
                                                    myMealPlans[indexToEdit] = mealPlanName.trim().uppercase(Locale.ROOT)
                                                    rowItems = arrayListOf()
                                                    rowItems = generateMealPlanItems(myMealPlans, inEditMode)
                                                    section.update(rowItems)
                                                } else {
                                                    println("No such document")
                                                }
                                            }
                                            .addOnFailureListener { exception ->
                                                Log.d("ContentValues", "get failed with ", exception)
                                            }

                                        // Dismissed right after the read starts, without waiting
                                        // for its result.
                                        dialog.dismiss()
                                    }
                                }
                            }
                        }
                    }
                }
            ).apply {
                isCancelable = false
            }.show(childFragmentManager, TAG)
    }

    /**
     * The entry is removed only after the delete succeeds; regenerating the rows renumbers every
     * position behind it, so later clicks index the right entry. A failure is only printed.
     */
    private fun removeMealPlan(indexToRemove: Int, nameOfMealPlan: String) {
        val db = Firebase.firestore
        db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(nameOfMealPlan).delete()
            .addOnSuccessListener {
                myMealPlans.removeAt(indexToRemove)
                rowItems = arrayListOf()
                rowItems = generateMealPlanItems(myMealPlans, inEditMode)
                section.update(rowItems)
            }
            .addOnFailureListener { e ->
                val warning = "Error deleting document, $e"
                println(warning)
            }
    }

    /**
     * Stores the chosen name on MainActivity and passes it with the origin flag and recipe id to
     * the detail screen; the navigation action depends on which screen led here.
     */
    private fun selectedMealPlan(nameOfMealPlan: String) {
        (activity as MainActivity).setMySelectedMealPlanName(nameOfMealPlan)

        val bundle = bundleOf(
                "nameOfMealPlan" to nameOfMealPlan,
                "isNavigatingFromDetailRecipeFragment" to didComeFromDetailRecipeFragment,
                "recipeIdFromDetailRecipe" to recipeIdFromDetailRecipe
        )

        if (didComeFromDetailRecipeFragment) {
            // Go to the next screen
            (activity as MainActivity).navController?.navigate(R.id.action_detail_recipe_my_meal_plan_fragment_to_detail_my_own_meal_plan_fragment, bundle)
        } else {
            // Go to the next screen
            (activity as MainActivity).navController?.navigate(R.id.action_meal_plan_fragment_to_detail_my_own_meal_plan_fragment, bundle)
        }


    }


    /**
     * Each row gets its index in mealPlansArray as its position, which removeMealPlan and the
     * rename dialog use to index myMealPlans; this is why rows are regenerated after every change
     * to that list.
     */
    private fun generateMealPlanItems(mealPlansArray: ArrayList<String>, inEditMode: Boolean): List<MyMealPlanItemRow> {
        return (0 until mealPlansArray.size).map {
            MyMealPlanItemRow(mealPlansArray[it], it, inEditMode,
                object : MyMealPlanItemRow.ClickListener {
                override fun onRemoveMealPlanClicked(position: Int, mealPlanName: String) {
                    removeMealPlan(position, mealPlanName)
                }

                override fun onEditMealPlanClicked(position: Int, mealPlanName: String) {
                    showEditCustomMealPlanDialog("Rediger", position, mealPlanName)
                }
            },
                ({
                    // A row tap passes the plan name; grocery-list mode builds a list from it,
                    // otherwise the plan opens.
                    if (didComeFromGroceryList) {
                        addMealPlanIngredientsToGroceryList(it)
                    } else {
                        selectedMealPlan(it)
                    }
                })
            )
        }
    }

    /**
     * Asks for a grocery list name under a title built from the uppercased plan name and
     * allPersonsYield. The answer is trimmed and uppercased before the duplicate check and before
     * it becomes the document id.
     */
    private fun addMealPlanIngredientsToGroceryList(mealPlanName: String) {
        val mealPlanNameUpper = mealPlanName.uppercase(Locale.ROOT)
        val mealPlanNameString = "OPRET INDKØBSLISTE FRA\n$mealPlanNameUpper\n(for $allPersonsYield personer)"

        val hintText = getString(R.string.grocery_list_dialog_hint)
        MealPlanDialogFragment.newInstance(
                mealPlanNameString,
                "",
                hintText,
                true,
                true,
                true,
                object : MealPlanDialogFragment.MealPlanDialogFragmentListener {
                    override fun onDialogNegativeClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }

                    override fun onDialogPositiveClick(dialog: DialogFragment, groceryListName: String) {
                        if (groceryListName.isNotBlank()) {
                            if (groceryListName.contains("/") || groceryListName.contains(".") ) {
                                Toast.makeText(mContext, "Navnet på indkøbslisten må ikke indeholde / eller .", Toast.LENGTH_SHORT).show()
                                dialog.dismiss()
                            } else {
                                if (myShoppingLists.contains(groceryListName.trim().uppercase(Locale.ROOT))) {
                                    Toast.makeText(mContext, "Indkøbsliste eksisterer allerede", Toast.LENGTH_SHORT).show()
                                } else {
                                    // The plan is looked up by the row's name, which is already
                                    // the stored document id.
                                    fetchMealPlanFromFirestore(mealPlanName, groceryListName.trim().uppercase(Locale.ROOT))
                                    dialog.dismiss()
                                }
                            }
                        }
                    }
                }
            ).apply {
                isCancelable = false
            }.show(childFragmentManager, TAG)
    }

    /**
     * Reads the plan document, resolves each weekday's recipe ids against allRecipes and then
     * starts getIngredientsInMealPlan once, after the last weekday. Ids are strings parsed with
     * toInt, which throws on a non-numeric id.
     */
    private fun fetchMealPlanFromFirestore(selectedMealPlanName: String, groceryListName: String) {
        weekPlanDictionary = mutableMapOf()
        recipesInMealPlan = arrayListOf()
        val db = Firebase.firestore
        val docRef = db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(selectedMealPlanName)
        docRef.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    var loopCount = 0
                    for (day in weekDaysArray) {
                        // A missing weekday field counts as an empty list.
                        val recipes: ArrayList<String> = document.get(day) as ArrayList<String>? ?: arrayListOf()

                        for (recipeId in recipes) {
                            println("Recipe in meal plan: $recipeId")
                            // firstOrNull returns the Recipe held in allRecipes itself, so setting
                            // changedPortion below changes that shared object.
                            val recipe = allRecipes.firstOrNull { it.id != null && it.id == recipeId.toInt() }
                            recipe?.let {
                                // With recipeYield null the recipe is still added, and its
                                // quantities later go in unscaled.
                                it.recipeYield?.changedPortion = allPersonsYield
                                recipesInMealPlan.add(it)
                            }
                        }

                        weekPlanDictionary[day] = recipes


                        // True only in the seventh iteration, after all weekdays are read; if no
                        // recipe was found on any day, recipesInMealPlan stays empty and an empty
                        // grocery list is written.
                        if (loopCount == weekDaysArray.size -1) {
                            getIngredientsInMealPlan(groceryListName)
                        }

                        loopCount++
                    }
                } else {
                    println("Meal plan document doesn't exist")
                    getIngredientsInMealPlan(groceryListName)
                }
            }
            .addOnFailureListener { exception ->
                Log.d("ContentValues", "get failed with ", exception)
            }
    }

    /**
     * Merges all ingredients of recipesInMealPlan into one list per lowercased type, scaling each
     * quantity from the recipe's selectedPortion to its changedPortion. Within a type, entries
     * with the same trimmed, lowercased name and unit are summed, and the same name with another
     * unit becomes its own entry. Example: 200 g flour in a recipe for 4 and 100 g flour in one
     * for 2, both scaled to 2 persons, give 100 g plus 100 g, one entry of 200 g.
     */
    fun getIngredientsInMealPlan(groceryListName: String) {
        if (recipesInMealPlan.isEmpty()) {
            addEmptyMealPlanToGroceryList(groceryListName)
        } else {
            val myIngredientDict = mutableMapOf<String, ArrayList<Ingredient>>()
            // Loop through every recipe
            var recipeLoopCount = 0
            for (recipe in recipesInMealPlan) {
                // Loop through every component
                var componentLoopCount = 0
                // recipeComponents must be non-null for every recipe here.
                for (component in recipe.recipeComponents!!) {
                    // Loop through every ingredient
                    var ingredientLoopCount = 0
                    for (ingredient in component.ingredients) {
                        val type = ingredient.type.lowercase()
                        // Types differing only in case share one category.
                        var ingredientsInCategoryArray = myIngredientDict[type] ?: arrayListOf()

                        val ingredientsWithTheSameName = ingredientsInCategoryArray.firstOrNull { it.ingredient.trim().lowercase() == ingredient.ingredient.trim().lowercase() }

                        // A match by name, whatever its unit, only decides whether this name is
                        // new to the category.
                        if (ingredientsWithTheSameName != null) {
                            val sameIngredient = ingredientsInCategoryArray.firstOrNull { it.ingredient.trim().lowercase() == ingredient.ingredient.trim().lowercase() && it.unit.trim().lowercase() == ingredient.unit.trim().lowercase() }

                            // The stored entry is already scaled, so only the new quantity is
                            // scaled before the two are added.
                            if (sameIngredient != null) {
                                val recipeYield = recipe.recipeYield
                                if (recipeYield != null) {
                                    val yield = recipeYield.selectedPortion
                                    val newPortionSize = recipeYield.changedPortion
                                    // With a recipeYield but no selectedPortion the matched entry
                                    // is left unchanged.
                                    yield?.let {
                                        // Rounded to one decimal
                                        val scaledQuantity = Math.round(ingredient.quantity / yield.toFloat() * newPortionSize.toFloat() * 1000.0) / 1000.0
                                        val quantityInTenths = (Math.round(scaledQuantity * 100.0) / 100.0) *10.0
                                        val roundedQuantity = Math.round(quantityInTenths) / 10.0

                                        val updatedIngredientQuantity = sameIngredient.quantity + roundedQuantity.toString().replace(".0", "").toDouble()

                                        // A new Ingredient replaces the old one at the same index
                                        // instead of the old one being changed.
                                        val updatedIngredient = Ingredient(sameIngredient.ingredient, updatedIngredientQuantity, sameIngredient.unit, sameIngredient.type)

                                        val indexOfIngredient = ingredientsInCategoryArray.indexOf(sameIngredient)
                                        ingredientsInCategoryArray[indexOfIngredient] = updatedIngredient
                                    }
                                } else {
                                    // Without a recipeYield both quantities are summed as stored.
                                    val updatedIngredientQuantity = sameIngredient.quantity + ingredient.quantity
                                    val updatedIngredient = Ingredient(sameIngredient.ingredient, updatedIngredientQuantity, sameIngredient.unit, sameIngredient.type)
                                    val indexOfIngredient = ingredientsInCategoryArray.indexOf(sameIngredient)
                                    ingredientsInCategoryArray[indexOfIngredient] = updatedIngredient
                                }

                            } else {
                                // Reached when the name exists only under other units, for example
                                // flour in dl while this one is in g; the quantity is then scaled
                                // and added as a separate entry.
                                val sameIngredientDifferentUnit = ingredientsInCategoryArray.firstOrNull {
                                    it.ingredient.trim().lowercase() == ingredient.ingredient.trim().lowercase()
                                            && it.unit.trim().lowercase() != ingredient.unit.trim().lowercase()
                                }
                                if (sameIngredientDifferentUnit != null) {

                                        recipe.recipeYield?.let {
                                            val yield = it.selectedPortion
                                            val newPortionSize = it.changedPortion
                                            yield?.let {
                                                // Rounded to one decimal
                                                val scaledQuantity = Math.round(ingredient.quantity / yield.toFloat() * newPortionSize.toFloat() * 1000.0) / 1000.0
                                                val quantityInTenths = (Math.round(scaledQuantity * 100.0) / 100.0) *10.0
                                                val roundedQuantity = Math.round(quantityInTenths) / 10.0
                                                ingredientsInCategoryArray.add(Ingredient(ingredient.ingredient, roundedQuantity.toString().replace(".0", "").toDouble(), ingredient.unit, ingredient.type))
                                            }
                                        }
                                        if (recipe.recipeYield == null) ingredientsInCategoryArray.add(ingredient)

                                }
                            }
                        } else {
                            // A first occurrence is scaled when the recipe has a recipeYield with
                            // a selectedPortion, left out without a selectedPortion, and added
                            // unscaled without a recipeYield.
                            recipe.recipeYield?.let {
                                val yield = it.selectedPortion
                                val newPortionSize = it.changedPortion
                                yield?.let {
                                    // Rounded to one decimal
                                    val scaledQuantity = Math.round(ingredient.quantity / yield.toFloat() * newPortionSize.toFloat() * 1000.0) / 1000.0
                                    val quantityInTenths = (Math.round(scaledQuantity * 100.0) / 100.0) *10.0
                                    val roundedQuantity = Math.round(quantityInTenths) / 10.0
                                    ingredientsInCategoryArray.add(Ingredient(ingredient.ingredient, roundedQuantity.toString().replace(".0", "").toDouble(), ingredient.unit, ingredient.type))
                                }
                            }
                            if (recipe.recipeYield == null) ingredientsInCategoryArray.add(ingredient)
                        }

                        // Stores the list back so a type seen for the first time gets its entry in
                        // the map.
                        myIngredientDict[type] = ingredientsInCategoryArray


                        ingredientLoopCount++
                    }

                    componentLoopCount++
                }

                recipeLoopCount++
            }
            // Sorts once, after the last recipe, whatever that recipe holds.
            sortIngredientsInMealPlan(myIngredientDict, groceryListName)
        }

    }

    /**
     * Orders categories with toSortedMap, plain string order of the lowercased types, and
     * concatenates their lists, keeping insertion order inside each category. The Firestore write
     * starts in the last iteration only, so an empty map writes nothing.
     */
    fun sortIngredientsInMealPlan(myIngredientDict: MutableMap<String, ArrayList<Ingredient>>, groceryListName: String) {
        allIngredientsInMealPlan = arrayListOf()

        val sortedDict = myIngredientDict.toSortedMap()
        var loopCount = 0
        for ((category, ingredientsInCategory) in sortedDict) {
            allIngredientsInMealPlan.addAll(ingredientsInCategory)

            if (loopCount == sortedDict.size - 1) {
                addIngredientsToGroceryList(groceryListName)
            }
            loopCount++
        }
    }

    /**
     * Used when no recipe of the plan was found: creates the grocery list document without
     * ingredients and leaves the screen once the write succeeds.
     */
    private fun addEmptyMealPlanToGroceryList(nameOfShoppingList: String) {
        val db = Firebase.firestore
        db.collection("users").document(mAuth!!.currentUser!!.uid).collection("grocery lists").document(nameOfShoppingList)
            .set(hashMapOf("groceryListName" to nameOfShoppingList, "timestamp" to Timestamp(Date())))
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")

                (activity as? MainActivity)?.navController?.popBackStack()

            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
                Toast.makeText(mContext, "Error saving grocery list  " + e.toString(), Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Creates the grocery list document first and writes one ingredients subdocument per entry
     * only after that succeeds; the screen is popped from the write callback that sees loopCount
     * at the last index.
     */
    private fun addIngredientsToGroceryList(nameOfShoppingList: String) {
        val db = Firebase.firestore
        val docRef = db.collection("users").document(mAuth!!.currentUser!!.uid).collection("grocery lists").document(nameOfShoppingList)
        docRef
            .set(hashMapOf("groceryListName" to nameOfShoppingList, "timestamp" to Timestamp(Date())))
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")

                var loopCount = 0
                for (ingredient in allIngredientsInMealPlan) {

                    // Entries named salt/peber, in any case and with any surrounding spaces, are
                    // not written.
                    val ingredientName = ingredient.ingredient.trim().lowercase()
                    // Skipped entries still advance loopCount so the completion check below can
                    // reach the last index.
                    if (ingredientName == "salt/peber") {
                        loopCount++
                    } else {
                        // The unit text is itself the field name, so an empty unit is stored under
                        // a fixed placeholder field name instead.
                        val ingredientUnit = if (ingredient.unit == "") "\"intet\"" else ingredient.unit.trim()
                        val data = hashMapOf(
                            "isDone" to false,
                            "ingredientName" to ingredient.ingredient.capitalize(Locale.ROOT),
                            ingredientUnit to ingredient.quantity,
                            "categoryName" to ingredient.type,
                            "timestamp" to Timestamp(Date())
                        )

                        // The document id is the capitalized ingredient name, with "-" for "/" (a
                        // path separator in Firestore), and the quantity is stored under a field
                        // named after the unit. With SetOptions.merge, the same ingredient in two
                        // units ends up in one document with one field per unit.
                        docRef
                            .collection("ingredients").document(ingredient.ingredient.capitalize(Locale.ROOT).replace("/", "-"))
                            .set(data, SetOptions.merge())
                            .addOnSuccessListener {
                                if (loopCount == allIngredientsInMealPlan.size -1) {
                                    (activity as? MainActivity)?.navController?.popBackStack()
                                }
                                loopCount++
                            }

                    }
                }
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
                Toast.makeText(mContext, "Error saving grocery list  " + e.toString(), Toast.LENGTH_SHORT).show()
            }
    }


}
