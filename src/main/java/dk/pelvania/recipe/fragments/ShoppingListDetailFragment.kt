/*
 * Shows one user's shopping list from Firestore, grouped into category sections. It also offers a
 * slide-up sheet for adding an ingredient chosen from the recipes that the shared recipe view
 * model delivers. onCreateView wires the views and registers the recipe observer; each recipe
 * delivery rebuilds the picker and refetches the list, which is read document by document, grouped
 * by category and drawn as Groupie sections. The sheet's choices live in fields that the add
 * button writes to Firestore and then clears, after which the list is fetched again. The alpha of
 * the dark background and of the add button serve as the open and ready flags of the sheet.
 */
package dk.pelvania.recipe.fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section

import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.IngredientInShoppingList
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.databinding.FragmentDetailShoppingListBinding
import dk.pelvania.recipe.view_models.RecipeViewModel

import java.util.Date
import java.util.Locale

/**
 * Every Firestore path used here is users/<current uid>/grocery
 * lists/<selectedShoppingList>/ingredients, so a signed-in Firebase user is needed before any read
 * or write; currentUser is unwrapped with !! and throws when nobody is signed in.
 */
class ShoppingListDetailFragment : Fragment() {

    /**
     * Variables and constants
     */
    private var mAuth: FirebaseAuth? = null
    lateinit var rootView: View
    lateinit var mContext: Context
    lateinit var binding: FragmentDetailShoppingListBinding
    lateinit var recyclerView: RecyclerView
    lateinit var darkBackground: View
    lateinit var addIngredientRecyclerView: RecyclerView
    lateinit var addIngredientsButton: Button

    lateinit var recipeViewModel: RecipeViewModel

    lateinit var adapter: GroupieAdapter
    lateinit var addIngredientAdapter: GroupieAdapter

    lateinit var ingredientRow: AddIngredientSectionIngredientRow
    lateinit var categoryRow: AddIngredientSectionCategoryRow
    lateinit var amountRow: AddIngredientSectionAmountRow
    lateinit var addIngredientsSectionHeader: AddIngredientSectionHeader
    lateinit var addIngredientsSectionCategoryHeader: AddIngredientSectionHeader
    lateinit var addIngredientsSectionAmountHeader: AddIngredientSectionHeader

    /**
     * Id of the list document under "grocery lists", taken from the "nameOfShoppingList" argument;
     * without that argument the empty default is used in every path.
     */
    var selectedShoppingList: String = ""

    /**
     * Arrays and dictionaries
     */
    private var allRecipes: ArrayList<Recipe> = ArrayList()
    private var ingredientsInShoppingList: ArrayList<IngredientInShoppingList> = ArrayList()
    private var allIngredients: ArrayList<Ingredient> = ArrayList()
    var categoryArray: ArrayList<String> = ArrayList()
    var unitArray: ArrayList<String> = ArrayList()

    /**
     * keysArray and valuesArray are parallel: keysArray[i] is the category of section i and
     * valuesArray[i] holds that section's ingredients in drawn order, so a (section, row) pair
     * from a row click indexes valuesArray directly. myRowsDict keys are section indices as
     * strings, e.g. "0".
     */
    var keysArray: Array<String> = arrayOf()
    var valuesArray: ArrayList<ArrayList<IngredientInShoppingList>> = ArrayList()
    var sectionsArray: ArrayList<Section> = ArrayList()
    var myRowsDict: MutableMap<String , List<ShoppingListIngredientItemRow> > = mutableMapOf()

    /**
     * User selections variables (for adding ingredients)
     */
    private var selectedIngredientToAdd: Ingredient? = null
    /**
     * Together with selectedIngredientToAdd these hold the sheet's current choice;
     * checkValuesForAddIngredientButton reads all four to decide whether the add button shows, and
     * setAddIngredientToDefault clears them.
     */
    private var selectedCategoryToAdd: String = ""
    private var selectedUnit: String = ""
    private var selectedUnitAmount: String = ""
    /**
     * Set when an ingredient is picked; while it is true the category row refuses changes and
     * shows an alert instead.
     */
    private var hasSetAutomaticCategory = false
    var inEditMode = false
    /**
     * Index of the last clicked ingredient, handed to the next ingredient row that is created.
     */
    var positionToScrollTo: Int = 0

    var screenHeight: Int = 0


    /**
     * Overrides
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        binding = FragmentDetailShoppingListBinding.inflate(inflater, container, false)
        rootView = binding.root

        recyclerView = binding.fragmentDetailShoppingListRecyclerView
        darkBackground = binding.fragmentDetailShoppingListDarkBackgroundView
        addIngredientRecyclerView = binding.fragmentDetailShoppingListAddIngredientRecyclerview
        addIngredientsButton = binding.fragmentDetailShoppingListAddIngredientButton

        selectedShoppingList = arguments?.getString("nameOfShoppingList") ?: ""

        mAuth = FirebaseAuth.getInstance()

        // The background reacts only while it is fully shown (alpha 1), so taps during its fade-in
        // do nothing.
        darkBackground.setOnClickListener {
            if (darkBackground.alpha == 1f) {
                closeShoppingListView()
            }
        }

        // unitArray is filled before initViewModels registers the observer whose callback builds
        // the picker from it.
        setHeightOfAddIngredientRecyclerView()
        addUnitsToArray()
        addIngredientToFirebase()
        initViewModels()

        return rootView
    }

    /**
     * Only wires the button; nothing is written until it is tapped. A tap while the button is
     * hidden (alpha other than 1) just closes the sheet, and a tap with no ingredient selected
     * does nothing.
     */
    private fun addIngredientToFirebase() {
        addIngredientsButton.setOnClickListener {
            if (addIngredientsButton.alpha == 1f) {
                val selectedProductRef = Firebase.firestore.collection("users")
                    .document(mAuth!!.currentUser!!.uid)
                    .collection("grocery lists")
                    .document(selectedShoppingList)
                    .collection("ingredients")

                selectedIngredientToAdd?.let {
                    // The document id is the capitalized ingredient name, with "-" for "/" (a path
                    // separator in Firestore), so one ingredient maps to one document. The
                    // existence check decides whether to merge into that document or create it
                    // whole.
                    selectedProductRef.document(it.ingredient.capitalize().replace("/", "-")).get()
                        .addOnSuccessListener { document ->
                            if (document.data != null) {
                                System.out.println("Document exists")

                                // For an entry that already exists, the "\"intet\"" unit adds
                                // nothing, so the sheet is reset without a write.
                                if (selectedUnit == "\"intet\"") {
                                    setAddIngredientToDefault()
                                }
                                else {
                                    // The merge writes one field named by the unit, so units stack
                                    // per ingredient and the same unit is replaced, not summed: an
                                    // entry holding {"g.": 200} given 2 "dl." becomes {"g.": 200,
                                    // "dl.": 2}, and a later 300 "g." overwrites the 200. toFloat
                                    // throws on text that is not a number, which is why
                                    // onAmountSelected turns commas into dots first.
                                    val defaultValues = hashMapOf(
                                        selectedUnit to selectedUnitAmount.toFloat()
                                    )
                                    selectedProductRef.document(selectedIngredientToAdd!!.ingredient.capitalize().replace("/", "-")).set(defaultValues, SetOptions.merge())
                                        .addOnSuccessListener {
                                            setAddIngredientToDefault()
                                        }
                                }
                            }
                            else {
                                System.out.println("Document does not exist")

                                if (selectedUnit == "\"intet\"") {
                                    // A new entry gets the trimmed, lowercased category that the
                                    // list is grouped by, the capitalized name, isDone false and a
                                    // creation timestamp; with "\"intet\"" the unit field holds 0.
                                    val defaultValues = hashMapOf(
                                        "categoryName" to selectedCategoryToAdd.trim().lowercase(),
                                        "ingredientName" to selectedIngredientToAdd!!.ingredient.capitalize(),
                                        "isDone" to false,
                                        selectedUnit to 0,
                                        "timestamp" to Timestamp(Date())
                                    )

                                    selectedProductRef.document(selectedIngredientToAdd!!.ingredient.capitalize().replace("/", "-")).set(defaultValues)
                                        .addOnSuccessListener {
                                            setAddIngredientToDefault()
                                        }
                                }
                                else {
                                    // Same fields as above, but the unit field carries the parsed
                                    // amount, e.g. "dl." to 1.5 for an entered "1,5".
                                    val defaultValues = hashMapOf(
                                        "categoryName" to selectedCategoryToAdd.trim().lowercase(),
                                        "ingredientName" to selectedIngredientToAdd!!.ingredient.capitalize(),
                                        "isDone" to false,
                                        selectedUnit to selectedUnitAmount.toFloat(),
                                        "timestamp" to Timestamp(Date())
                                    )

                                    selectedProductRef.document(selectedIngredientToAdd!!.ingredient.capitalize().replace("/", "-")).set(defaultValues)
                                        .addOnSuccessListener {
                                            setAddIngredientToDefault()
                                        }
                                }
                            }
                        }
                }
            }
            else {
                closeShoppingListView()
            }
        }
    }

    /**
     * Runs after each successful write. It closes the sheet, clears the four choices, hides the
     * button at once instead of fading it, and rebuilds the picker so its rows start collapsed
     * with no old choice. The refetch then redraws the list with the new entry.
     * hasSetAutomaticCategory and positionToScrollTo keep their values.
     */
    fun setAddIngredientToDefault() {
        closeShoppingListView()
        selectedIngredientToAdd = null
        selectedCategoryToAdd = ""
        selectedUnit = ""
        selectedUnitAmount = ""
        addIngredientsButton.alpha = 0f
        setupAddIngredientAdapter()
        fetchIngredientsInShoppingListFromFirestore()
    }

    /**
     * Sizes the picker to the screen height minus 250dp of fixed space (header 50, button 50,
     * category button 60, space below 90). On a 2400px screen at 480dpi, the 250dp comes to 750px,
     * leaving 1650px.
     */
    fun setHeightOfAddIngredientRecyclerView() {
        screenHeight = mContext.resources.displayMetrics.heightPixels
        val btnHeight = convertDpToPixel(50f, context = mContext)
        val headerHeight = convertDpToPixel(50f, context = mContext)
        val categoryButtonHeight = convertDpToPixel(60f, context = mContext)
        val spaceBelowHeight = convertDpToPixel(90f, context = mContext)

        val layoutParams = addIngredientRecyclerView.layoutParams
        layoutParams.height = (screenHeight - headerHeight.toInt() - btnHeight.toInt() - categoryButtonHeight.toInt() - spaceBelowHeight.toInt())
        addIngredientRecyclerView.layoutParams = layoutParams
    }

    /**
     * Units offered by the amount row, in display order. The last one, "\"intet\"", is handled
     * specially throughout: it needs no amount and writes either 0 or nothing.
     */
    fun addUnitsToArray() {
        // The fragment outlives its view on the back stack, so the list starts over for each view.
        unitArray = ArrayList()
        unitArray.add("stk.")
        unitArray.add("g.")
        unitArray.add("kg.")
        unitArray.add("ml.")
        unitArray.add("dl.")
        unitArray.add("liter")
        unitArray.add("spsk.")
        unitArray.add("tsk.")
        unitArray.add("bundt")
        unitArray.add("ds.")
        unitArray.add("knivspids")
        unitArray.add("fed")
        unitArray.add("blade")
        unitArray.add("skiver")
        unitArray.add("cm.")
        unitArray.add("store")
        unitArray.add("håndfulde")
        unitArray.add("bakke")
        unitArray.add("dråber")
        unitArray.add("stilke")
        unitArray.add("brev")
        unitArray.add("skærme")
        unitArray.add("\"intet\"")
    }

    /**
     * Opens the sheet only when it is fully closed. The list and button animate to a translationY
     * of -1050dp; translationY is an offset from the laid-out position, so this is an absolute
     * target, and closeShoppingListView sends them to +1050dp.
     */
    fun plusButtonClicked() {
        if (darkBackground.alpha == 0f) {
            darkBackground.visibility = View.VISIBLE

            darkBackground.alpha = 0f
            darkBackground.animate()
                .alpha(1f)
                .setDuration(500)
                .setInterpolator(DecelerateInterpolator())
                .start()

            val moveTo = convertDpToPixel(-1050f, context = mContext)

            val animator = ObjectAnimator.ofFloat(addIngredientRecyclerView, "translationY", moveTo)
            animator.duration = 400
            animator.start()
            val buttonAnimator = ObjectAnimator.ofFloat(addIngredientsButton, "translationY", moveTo)
            buttonAnimator.duration = 400
            buttonAnimator.start()
        }
    }

    /**
     * Fades the background from 1 to 0 and slides the list and button to +1050dp, each over 500ms.
     * It is also called when the sheet is already closed (add tapped while hidden, after each
     * write); the alpha is then set to 1 and faded out again.
     */
    fun closeShoppingListView() {
        darkBackground.alpha = 1f
        darkBackground.animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    if (darkBackground.alpha == 0f) {
                        darkBackground.visibility = View.INVISIBLE
                    }
                    else {
                        darkBackground.visibility = View.VISIBLE
                    }
                }
            })
            .setDuration(500)
            .setInterpolator(DecelerateInterpolator())
            .start()

        val moveTo = convertDpToPixel(1050f, context = mContext)

        val animator = ObjectAnimator.ofFloat(addIngredientRecyclerView, "translationY", moveTo)
        animator.duration = 500
        animator.start()
        val buttonAnimator = ObjectAnimator.ofFloat(addIngredientsButton, "translationY", moveTo)
        buttonAnimator.duration = 500
        buttonAnimator.start()
    }

    /**
     * Scales by densityDpi / 160 (DENSITY_DEFAULT), so at 480dpi 50dp gives 150px and -1050dp
     * gives -3150px.
     */
    fun convertDpToPixel(dp: Float, context: Context): Float {
        return dp * (context.resources.displayMetrics.densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT)
    }



    /**
     * Get all recipes from the view model + ingredients in grocery list from firestore
     */
    fun initViewModels() {
        initRecipeViewModel()
    }

    /**
     * The view model is scoped to the activity, so other fragments of that activity get the same
     * instance. It receives a reference to this fragment and the app's three services from
     * RecipeApp, each of which must be non-null here.
     */
    private fun initRecipeViewModel() {
        recipeViewModel = ViewModelProvider(requireActivity()).get(RecipeViewModel::class.java)

        recipeViewModel.detailShoppingListFragment = this

        val appDataService = (activity?.application as RecipeApp).appDataService!!
        val network = (activity?.application as RecipeApp).network!!
        val modelService = (activity?.application as RecipeApp).modelService!!
        recipeViewModel.inject(appDataService, network, modelService)

        // Each recipe delivery refetches the list and rebuilds the picker from scratch; the
        // observer is bound to the view lifecycle, so it stops when the view is destroyed.
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { recipes ->
            allRecipes = recipes
            fetchIngredientsInShoppingListFromFirestore()
            sortIngredientsForAddIngredientSection()
        })
        // Copies the activity's current tab into the view model and lets the activity update its
        // tab bar; the host activity must be a MainActivity.
        recipeViewModel.tab = (activity as MainActivity?)!!.tab
        (activity as MainActivity?)!!.handleTabbar(recipeViewModel.tab)
    }

    /**
     * Collects the picker's ingredients and categories from every component of every recipe.
     * Ingredients are de-duplicated by exact name, so "Egg" and "egg" both stay. Names that trim
     * and lowercase to "salt", "peber", "salt/peber" or nothing are left out, as are ingredients
     * without a type. Categories are de-duplicated by exact type, skipping "" and " ". A recipe
     * whose recipeComponents is null throws.
     */
    private fun sortIngredientsForAddIngredientSection() {
        var i = 0
        allIngredients = ArrayList()
        categoryArray = ArrayList()

        for (recipe in allRecipes) {
            var j = 0
            for (recipeComponent in recipe.recipeComponents!!) {
                var k = 0
                for (ingredient in recipeComponent.ingredients) {
                    if (allIngredients.firstOrNull { it.ingredient == ingredient.ingredient } == null &&
                        ingredient.ingredient.trim().lowercase() != "salt" &&
                        ingredient.ingredient.trim().lowercase() != "peber" &&
                        ingredient.ingredient.trim().lowercase() != "salt/peber" &&
                        ingredient.ingredient.trim().lowercase() != "" &&
                        ingredient.ingredient.trim().lowercase() != " " &&
                        ingredient.type.trim().lowercase() != "") {
                        allIngredients.add(ingredient)
                    }

                    if (categoryArray.firstOrNull { it == ingredient.type } == null &&
                        ingredient.type != "" &&
                        ingredient.type != " ") {
                        categoryArray.add(ingredient.type)
                    }
                    k++
                }
                j++
            }
            i++
        }
        // The adapter is built once every recipe has been read, also when the last one ends
        // without ingredients.
        setupAddIngredientAdapter()
    }

    /**
     * Sorting uses String natural order (by code point), so uppercase names come before lowercase
     * ones and letters such as "Æ" come after "Z". The adapter gets four sections: main header,
     * ingredient, category and amount. In each of the last three, tapping the header toggles a
     * single row. groupCount counts the header, so 1 means collapsed, and the row is created anew
     * on each opening with the current choice.
     */
    private fun setupAddIngredientAdapter() {

        allIngredients = ArrayList(allIngredients.sortedBy { it.ingredient })
        categoryArray = ArrayList(categoryArray.sorted())

        addIngredientAdapter = GroupieAdapter()

        val addIngredientSection = Section()
        addIngredientSection.setHeader(AddIngredientMainHeader())

        val addIngredientHeader = Section()
        val addIngredientCategoryHeader = Section()
        val addIngredientAmountHeader = Section()

        addIngredientsSectionHeader = AddIngredientSectionHeader(sectionName = "Ingrediens", context = mContext, listener = {
            if (addIngredientHeader.groupCount == 1) {
                // Picking an ingredient also fixes its category, shows both in their headers and
                // closes the ingredient row after 500ms.
                ingredientRow =  AddIngredientSectionIngredientRow(ingredients = allIngredients, selectedIngredient = selectedIngredientToAdd, positionToScrollTo = positionToScrollTo, context = mContext, itemClickedListener = { ingredient, clickedPosition ->
                    selectedIngredientToAdd = ingredient
                    positionToScrollTo = clickedPosition

                    selectedCategoryToAdd = ingredient.type
                    hasSetAutomaticCategory = true
                    addIngredientsSectionHeader.setButtonText(ingredient.ingredient)
                    addIngredientsSectionCategoryHeader.setButtonText(ingredient.type)

                    if (addIngredientCategoryHeader.groupCount != 1) {
                        // categoryRow is only initialized once the category row has been opened,
                        // and a groupCount other than 1 means it is open, so this remove never
                        // reads an unset lateinit.
                        addIngredientCategoryHeader.remove(categoryRow)
                    }

                    val handler = Handler()
                    handler.postDelayed({
                        addIngredientHeader.remove(ingredientRow)
                    }, 500)
                    checkValuesForAddIngredientButton()
                })
                addIngredientHeader.add(ingredientRow)
            }
            else {
                addIngredientHeader.remove(ingredientRow)
            }
        })
        addIngredientHeader.setHeader(addIngredientsSectionHeader)

        addIngredientsSectionCategoryHeader = AddIngredientSectionHeader(sectionName = "Kategori", context = mContext, listener = {
            if (addIngredientCategoryHeader.groupCount == 1) {
                // If the category came from a picked ingredient, the row refuses the change and
                // shows an alert; otherwise the pick is stored and the row closes after 500ms.
                categoryRow =  AddIngredientSectionCategoryRow(allCategories = categoryArray, mainSelectedCategory = selectedCategoryToAdd, createdAutomatically = hasSetAutomaticCategory, mContext = mContext, listener = { clickedItem ->
                    if (hasSetAutomaticCategory) {
                        showAlertCategoryClicked(addIngredientCategoryHeader)
                    }
                    else {
                        selectedCategoryToAdd = clickedItem
                        addIngredientsSectionCategoryHeader.setButtonText(clickedItem)
                        val handler = Handler()
                        handler.postDelayed({
                            addIngredientCategoryHeader.remove(categoryRow)
                        }, 500)
                    }
                    checkValuesForAddIngredientButton()
                })
                addIngredientCategoryHeader.add(categoryRow)
            }
            else {
                addIngredientCategoryHeader.remove(categoryRow)
            }
        })
        addIngredientCategoryHeader.setHeader(addIngredientsSectionCategoryHeader)

        addIngredientsSectionAmountHeader = AddIngredientSectionHeader(sectionName = "Mængde", context = mContext, listener = {
            if (addIngredientAmountHeader.groupCount == 1) {
                // Both callbacks rebuild the header text from the stored unit and amount, so
                // either can be picked first: amount "1,5" then unit "dl." shows "1.5 dl.", while
                // "\"intet\"" shows only the unit.
                amountRow = AddIngredientSectionAmountRow(allUnits = unitArray, unit = selectedUnit, mContext = mContext, handler = object :
                    AddIngredientSectionAmountRow.ClickListener {
                    override fun onUnitSelected(clickedUnit: String) {
                        selectedUnit = clickedUnit
                        val headerText: String
                        if (selectedUnit == "\"intet\"") {
                            headerText = selectedUnit
                        }
                        else {
                            headerText = "${selectedUnitAmount} ${selectedUnit}"
                        }
                        addIngredientsSectionAmountHeader.setButtonText(headerText)
                        checkValuesForAddIngredientButton()
                    }

                    override fun onAmountSelected(amount: String) {
                        // Commas become dots so the later toFloat accepts a decimal comma.
                        selectedUnitAmount = amount.replace(",", ".")
                        val headerText: String
                        if (selectedUnit == "\"intet\"") {
                            headerText = selectedUnit
                        }
                        else {
                            headerText = "${selectedUnitAmount} ${selectedUnit}"
                        }
                        addIngredientsSectionAmountHeader.setButtonText(headerText)
                        checkValuesForAddIngredientButton()
                    }
                })
                addIngredientAmountHeader.add(amountRow)
            }
            else {
                addIngredientAmountHeader.remove(amountRow)
            }
        })
        addIngredientAmountHeader.setHeader(addIngredientsSectionAmountHeader)


        // The order of adding sets the on-screen order of the sections.
        addIngredientAdapter.add(addIngredientSection)
        addIngredientAdapter.add(addIngredientHeader)
        addIngredientAdapter.add(addIngredientCategoryHeader)
        addIngredientAdapter.add(addIngredientAmountHeader)

        addIngredientRecyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        addIngredientRecyclerView.adapter = addIngredientAdapter
    }

    /**
     * The button fades in when ingredient, category, unit and amount are all set, or when the unit
     * is "\"intet\"", which needs no amount; otherwise it fades out. Both checks look at the
     * current alpha, so a fade already running is not restarted, and the add click treats only an
     * alpha of exactly 1 as ready.
     */
    fun checkValuesForAddIngredientButton() {
        if (selectedIngredientToAdd != null &&
            selectedCategoryToAdd != "" &&
            selectedUnit != "" &&
            selectedUnitAmount != "") {
            if (addIngredientsButton.alpha == 0f) {
                addIngredientsButton.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
        else {
            if (addIngredientsButton.alpha == 1f) {
                addIngredientsButton.animate()
                    .alpha(0f)
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }

        if (selectedIngredientToAdd != null &&
            selectedCategoryToAdd != "" &&
            selectedUnit == "\"intet\"") {
            if (addIngredientsButton.alpha == 0f) {
                addIngredientsButton.animate()
                    .alpha(1f)
                    .setDuration(500)
                    .setInterpolator(DecelerateInterpolator())
                    .start()
            }
        }
    }

    /**
     * The dialog can be left only through Ok, which also closes the category row after 500ms.
     */
    fun showAlertCategoryClicked(categorySection: Section) {
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogCustom)
        builder.setMessage("Kategorien er valgt af ingrediensen og kan derfor ikke ændres. Kategori kan kun ændres, når du opretter din egen ingrediens.")
            .setCancelable(false)
            .setPositiveButton("Ok") { dialog, id ->
                dialog.dismiss()
                val handler = Handler()
                handler.postDelayed({
                    categorySection.remove(categoryRow)
                }, 500)
            }
        val alert = builder.create()
        alert.setTitle("Advarsel")
        alert.show()
    }

    /**
     * Get all existing ingredients in grocery list from firestore
     */
    private fun fetchIngredientsInShoppingListFromFirestore() {
        // Each fetch fills a fresh list of its own: an earlier fetch still running does not append
        // to it, and only the latest fetch draws its rows.
        val fetchedIngredients = ArrayList<IngredientInShoppingList>()
        ingredientsInShoppingList = fetchedIngredients
        val ingredientsInShoppingListRef = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(selectedShoppingList)
            .collection("ingredients")

        // The query supplies the document ids; each document is then read again on its own and
        // appended in the order the reads complete. That order does not matter, because
        // sortIngredientsIntoDictionary groups and sorts the list afterwards.
        ingredientsInShoppingListRef.get()
            .addOnSuccessListener { result ->
                var loopCount = 0
                // Check if there are no ingredients or documents in existing grocery list
                if (result.count() == 0) {
                    addEmptySectionsToRecyclerView()
                }
                else {
                    // Loop through the ingredients or documents in existing grocery list
                    for (document in result) {
                        ingredientsInShoppingListRef.document(document.id).get()
                            .addOnSuccessListener { ingredientDocument ->
                                val ingredientInShoppingList = IngredientInShoppingList(map = ingredientDocument.data ?: mutableMapOf())
                                fetchedIngredients.add(ingredientInShoppingList)

                                // Called once the last document has been fetched — meaning that ingredientsInShoppingList array is fully set
                                if (loopCount == result.count() - 1 && fetchedIngredients === ingredientsInShoppingList) {
                                    sortIngredientsIntoDictionary()
                                }
                                // The count rises after the check, so with 3 documents the first
                                // two reads to finish see 0 and 1, and the third sees 2, which
                                // equals result.count() - 1.
                                loopCount++
                            }
                    }
                }
            }
            .addOnFailureListener { exception ->
                Log.w(TAG, "Error getting documents: ", exception)
            }
    }

    /**
     * Used when the list has no documents: clears the section state and shows only the title
     * header and an add row that opens the sheet.
     */
    private fun addEmptySectionsToRecyclerView() {
        keysArray = arrayOf()
        valuesArray = arrayListOf()

        adapter = GroupieAdapter()
        sectionsArray = arrayListOf()
        myRowsDict = mutableMapOf()

        val header = Section()
        header.setHeader(MealPlanIngredientHeaderSection("DINE INGREDIENSER", mContext = mContext))

        val emptySection = Section()
        emptySection.setHeader(MyMealPlanAddNewSectionHeader("Tilføj vare", listener = {
            plusButtonClicked()
        }))

        adapter.add(header)
        adapter.add(emptySection)
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Groups by category lowercased with Locale.ROOT, so "Frugt" and "frugt" share a section
     * whatever the device locale. Drawing happens only at the last index, so an empty list draws
     * nothing and the previous adapter stays. It is also re-run when edit mode is toggled, to
     * redraw every row with the new flag.
     */
    internal fun sortIngredientsIntoDictionary() {
        val myIngredientDict: MutableMap<String, ArrayList<IngredientInShoppingList>> = mutableMapOf()

        for ((index, ingredient) in ingredientsInShoppingList.withIndex()) {
            var ingredientArray: ArrayList<IngredientInShoppingList> = myIngredientDict[ingredient.categoryName.lowercase(Locale.ROOT)] ?: ArrayList()

            ingredientArray.add(ingredient)
            myIngredientDict[ingredient.categoryName.lowercase(Locale.ROOT)] = ingredientArray

            if (index == ingredientsInShoppingList.size - 1) {
                sortIngredientIntoRecyclerView(myIngredientDict = myIngredientDict)
            }
        }
    }

    /**
     * Keys sort in String natural order, and groups with a blank key are dropped, so their
     * ingredients are not shown. For example, {"fruit": [Apple], "dairy": [Milk, Butter]} gives
     * keysArray ["dairy", "fruit"], and section 0 holds Butter then Milk.
     */
    private fun sortIngredientIntoRecyclerView(myIngredientDict: Map<String, ArrayList<IngredientInShoppingList>>) {
        // Sort after dictionary keys
        val sortedDict = myIngredientDict.toSortedMap()
        keysArray = arrayOf()
        valuesArray = arrayListOf()
        for ((key, value) in sortedDict) {
            if (key.trim() != "") {
                keysArray = keysArray.plus(key)
                val sortedArray = value.sortedBy { it.ingredientName }
                valuesArray.add(ArrayList(sortedArray))
            }
        }

        // A fresh adapter and layout manager replace the old ones on every redraw, so the list is
        // rebuilt from its first position.
        adapter = GroupieAdapter()

        sectionsArray = arrayListOf()
        myRowsDict = mutableMapOf()

        for ((sectionIndex, key) in keysArray.withIndex()) {
            val section = Section()


            // Every header gets the current inEditMode; its toggle stores the new value and
            // redraws everything so the rows pick it up too.
            section.setHeader(ShoppingListHeaderSection(
                keyHeader = key,
                inEditMode = inEditMode,
                mContext = mContext,
                sectionIndex = sectionIndex,
            ) { clicked ->
                inEditMode = clicked
                sortIngredientsIntoDictionary()
            })

            val rows = generateIngredientItems(rowValuesArray = this.valuesArray[sectionIndex], sectionIndex = sectionIndex)
            section.addAll(rows)

            sectionsArray.add(section)
            myRowsDict[sectionIndex.toString()] = rows

            adapter.add(section)
        }

        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * The document is addressed by the stored ingredientName, with "-" for "/", which matches the
     * id written when the ingredient was added. The merge changes only isDone.
     */
    private fun updateIsDoneForIngredientOnFirestore(isDone: Boolean, section: Int, row: Int) {
        // No refetch follows this write, unlike delete, so valuesArray keeps the old isDone until
        // the next redraw.
        val ref = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(selectedShoppingList)
            .collection("ingredients")
            .document(valuesArray[section][row].ingredientName.replace("/", "-"))

        val stampData = hashMapOf(
            "isDone" to isDone
        )
        ref.set(stampData, SetOptions.merge())
    }

    /**
     * Deletes the clicked row's document and refetches on success, which redraws and re-indexes
     * the sections; on failure the list stays as it was.
     */
    private fun removeIngredientOnFirestore(section: Int, row: Int) {
        Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(selectedShoppingList)
            .collection("ingredients")
            .document(valuesArray[section][row].ingredientName.replace("/", "-"))
            .delete()
            .addOnSuccessListener {
                fetchIngredientsInShoppingListFromFirestore()
            }
    }

    /**
     * Builds one row per ingredient, each told its section, its index and the section size. The
     * callbacks map those indices back into valuesArray. That mapping holds for the rows of the
     * latest redraw, because each redraw rebuilds the rows and valuesArray together.
     */
    private fun generateIngredientItems(rowValuesArray: ArrayList<IngredientInShoppingList>, sectionIndex: Int): List<ShoppingListIngredientItemRow>  {
        return (0 until rowValuesArray.size).map {
            ShoppingListIngredientItemRow(
                mContext,
                inEditMode,
                rowValuesArray[it],
                rowValuesArray.size,
                sectionIndex,
                it,
                object : ShoppingListIngredientItemRow.ClickListener {
                    override fun onIngredientRowClicked(isDone: Boolean, sectionIndex: Int, rowIndex: Int) {
                        updateIsDoneForIngredientOnFirestore(isDone, section = sectionIndex, row = rowIndex)
                    }

                    override fun onIngredientRowDeleteClicked(sectionIndex: Int, rowIndex: Int) {
                        removeIngredientOnFirestore(section = sectionIndex, row = rowIndex)
                    }
                }
            )
        }
    }

    companion object {
        /**
         * Tag for the warning logged when reading the list fails.
         */
        private const val TAG: String = "ShoppingListDetailFragment"
    }
}
