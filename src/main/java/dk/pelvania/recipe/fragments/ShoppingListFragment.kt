/*
 * Shows the signed-in user's grocery lists from Firestore in a Groupie-backed RecyclerView, and
 * lets the user create, rename, delete and open them. getMyShoppingLists fills myShoppingLists
 * with document ids, newest first, and then calls setupAdapter. Each later change edits
 * myShoppingLists and regenerates the row items from it, so row positions match list indexes after
 * each rebuild. When the fragment is opened from the meal plan screen, the ingredients stored in
 * TinyDB are loaded, and tapping a list replaces that list's ingredients with them before opening
 * it. Firestore success callbacks chain the steps: in the replace flow, deletes complete before
 * writes start, and navigation follows the last counted write.
 */
package dk.pelvania.recipe.fragments

import android.app.AlertDialog
import android.content.ContentValues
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mukesh.tinydb.TinyDB
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Ingredients
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentShoppingListBinding
import java.util.Date
import java.util.Locale

/**
 * State lives in fields shared by all Firestore callbacks. The lateinit views are set in
 * onCreateView, and section is set in setupAdapter, so callbacks that call section.update assume
 * setupAdapter has already run.
 */
class ShoppingListFragment : Fragment() {

    lateinit var adapter: GroupieAdapter
    /**
     * Replaced on each setupAdapter call; this section holds the list rows that section.update
     * refreshes after every change.
     */
    lateinit var section: Section
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var binding: FragmentShoppingListBinding
    /**
     * Set in onCreateView. Every Firestore path below dereferences it and its currentUser with !!,
     * so a signed-in user is required.
     */
    private var mAuth: FirebaseAuth? = null
    lateinit var tinyDB: TinyDB
    /**
     * Read from the navigation arguments. When true, row taps go to the replace-ingredients flow
     * and the create-from-meal-plan section is left out.
     */
    var didComeFromMealPlans: Boolean = false
    lateinit var ingredientsInMealPlan: Ingredients
    lateinit var mContext: Context
    /**
     * Toggled through the section header callback and passed to every generated row; flipping it
     * rebuilds the whole adapter.
     */
    var inEditMode: Boolean = false
    /**
     * Grocery list document ids, which are the trimmed upper-case names, in display order. A row's
     * index here is the position its click listener hands back.
     */
    private var myShoppingLists: ArrayList<String> = ArrayList()
    /**
     * Last generated rows, reassigned after every change to myShoppingLists.
     */
    var rowItems: List<MyMealPlanItemRow> = ArrayList()
    /**
     * Ingredients to write into a chosen list. It is filled only when coming from the meal plan
     * screen and is otherwise empty.
     */
    var allIngredientsInSendingMealPlan: ArrayList<Ingredient> = ArrayList()


    /**
     * Stores the context and opens TinyDB here because onCreateView reads from TinyDB, and
     * onAttach runs before view creation.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        tinyDB = TinyDB(mContext)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShoppingListBinding.inflate(inflater, container, false)

        rootView = binding.root
        recyclerView = binding.fragmentShoppingListRecyclerView
        mAuth = FirebaseAuth.getInstance()

        // A missing bundle or a missing key counts as false.
        didComeFromMealPlans = arguments?.getBoolean("isNavigatingFromMealPlanFragment") ?: false

        if (didComeFromMealPlans) {
            // The meal plan screen's ingredients are read from TinyDB under this key rather than
            // passed in the arguments.
            ingredientsInMealPlan = tinyDB.getObject("allIngredientsInSendingMealPlan", Ingredients::class.java) as Ingredients
            allIngredientsInSendingMealPlan = ingredientsInMealPlan.ingredients

        }

        // Runs asynchronously. The view is returned first, and the list is built only when the
        // Firestore query answers.
        getMyShoppingLists()

        return rootView
    }

    /**
     * Loads the user's grocery list ids ordered by timestamp, newest first, then builds the
     * adapter once. With no documents, setupAdapter still runs so the create sections appear. On
     * failure only a log line is written and no adapter is built.
     */
    fun getMyShoppingLists() {
        myShoppingLists = ArrayList()
        val shoppingListRef = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .orderBy("timestamp", Query.Direction.DESCENDING)

        var loopCount = 0
        shoppingListRef.get().addOnSuccessListener { result ->

            if (result.count() == 0) {
                setupAdapter()
            } else {
                for (document in result) {
                    // Skips a repeated id so that myShoppingLists holds each list once.
                    if (!myShoppingLists.contains(document.id)) {
                        myShoppingLists.add(document.id)
                    }
                    // build the list once the last document has been read
                    if (loopCount == result.count() - 1) {
                        // With three documents, loopCount is 0, 1 and 2, and setupAdapter runs on
                        // the third, after every id has been added.
                        setupAdapter()
                    }
                    loopCount += 1
                }
            }
        }.addOnFailureListener { exception ->
            Log.d(ContentValues.TAG, "get failed with ", exception)

        }
    }

    /**
     * Rebuilds the adapter from scratch on every call; both the first load and each edit-mode
     * toggle render this way. The header callback stores the new mode and calls this method again,
     * so the rows are regenerated with that mode.
     */
    fun setupAdapter() {

        adapter = GroupieAdapter()

        section = Section()
        section.setHeader(MyMealPlanSectionHeader("MINE INDKØBSLISTER", inEditMode) { isEditMode ->
            inEditMode = isEditMode

            setupAdapter()
        })

        rowItems = ArrayList()
        rowItems = generateShoppingListItems(myShoppingLists, inEditMode)

        section.addAll(rowItems)

        section.setFooter(DetailRecipeIngredientFooterSection())
        adapter.add(section)

        val addCustomShoppingListSection = Section()
        addCustomShoppingListSection.setHeader(
            MyMealPlanAddNewSectionHeader("Lav ny indkøbsliste") {
                showAddCustomGroceryListDialog("OPRET")
            })
        adapter.add(addCustomShoppingListSection)

        // The create-new section above is added on every rebuild. This section is added only when
        // the screen was not opened from the meal plans.
        if (!didComeFromMealPlans) {
            val addNewShoppingListFromMealPlanSection = Section()
            addNewShoppingListFromMealPlanSection.setHeader(
                ShoppingListAddNewFromMealPlanSectionHeader(mContext) {
                    addNewGroceryListFromMealPlan()
                })
            adapter.add(addNewShoppingListFromMealPlanSection)
        }

        // A new layout manager and adapter are attached on each rebuild, replacing the previous
        // ones.
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
    }

    /**
     * Opens the meal plan screen with a flag in the bundle marking the request as coming from
     * here. If navController is null, nothing happens.
     */
    private fun addNewGroceryListFromMealPlan() {
        val bundle = bundleOf("didComeFromShoppingList" to true)
        (activity as MainActivity).navController?.navigate(
            R.id.action_shopping_list_fragment_to_meals_plan_fragment,
            bundle
        )
    }

    /**
     * Shows a non-cancelable name dialog for a new list. The entered name is trimmed and
     * upper-cased before the duplicate check and the write, so "mad " and "MAD" count as the same
     * list.
     */
    private fun showAddCustomGroceryListDialog(title: String) {
        val dialogHint = getString(R.string.grocery_list_dialog_hint)
        val customGroceryListDialog =
            MealPlanDialogFragment.newInstance(
                title,
                "",
                dialogHint,
                false,
                true,
                true,
                object : MealPlanDialogFragment.MealPlanDialogFragmentListener {
                    override fun onDialogPositiveClick(
                        dialog: DialogFragment,
                        groceryListName: String
                    ) {
                        // An empty or blank name returns without dismissing, so the non-cancelable
                        // dialog stays open.
                        if (groceryListName.isBlank()) return
                        else if (groceryListName.contains("/") || groceryListName.contains(".")) {
                            // A name with / or . is refused with a toast, and the dialog closes,
                            // so the user must reopen it to try again.
                            Toast.makeText(
                                mContext,
                                "Navnet på indkøbslisten må ikke indeholde / eller .",
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss() // Close the dialog if invalid
                        } else {
                            // myShoppingLists holds normalized ids, so the lookup uses the same
                            // trim and upper-case. On a duplicate a toast shows and the dialog
                            // stays open.
                            if (myShoppingLists.contains(groceryListName.trim().uppercase())) {
                                Toast.makeText(
                                    mContext,
                                    "Indkøbsliste eksisterer allerede",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                // Scrolls to the top, where the new list appears once the write
                                // succeeds and the name is inserted at index 0.
                                recyclerView.scrollToPosition(0)
                                createMyNewGroceryList(groceryListName)
                                dialog.dismiss()
                            }
                        }
                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                })

        // With cancel disabled, the dialog closes only through its buttons or the dismiss calls in
        // the listener.
        customGroceryListDialog.isCancelable = false
        customGroceryListDialog.show(childFragmentManager, TAG)
    }

    /**
     * Writes a document whose id and groceryListName field are both the normalized name, with the
     * current time as the timestamp used by the descending sort. For " week ", both become "WEEK".
     * set replaces any document with the same id.
     */
    private fun createMyNewGroceryList(groceryListName: String) {
        val docRef = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(groceryListName.trim().uppercase())

        val grocerylist = hashMapOf(
            "groceryListName" to groceryListName.trim().uppercase(),
            "timestamp" to Timestamp(Date())

        )

        docRef.set(
            grocerylist
        )
            .addOnSuccessListener {
                Log.d(TAG, "DocumentSnapshot successfully written!")
                // Inserted at index 0 to match the newest-first order of the Firestore query. The
                // rows are then regenerated so every row index lines up again.
                myShoppingLists.add(0, groceryListName.trim().uppercase())
                rowItems = ArrayList()
                rowItems = generateShoppingListItems(myShoppingLists, inEditMode)
                section.update(rowItems)
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error writing document", e)
                Toast.makeText(mContext, "Error saving grocery list  $e", Toast.LENGTH_SHORT).show()
            }
    }

    /**
     * Renames a list by copying it under a new document id. The parent's fields go to the new id,
     * and each ingredient is copied under the new id and deleted under the old one. Then the old
     * parent is deleted and groceryListName is merged with the new name. indexToEdit is the row
     * position, and that entry of myShoppingLists is overwritten with the normalized new name.
     */
    private fun showEditCustomGroceryListDialog(
        title: String,
        indexToEdit: Int,
        nameOfGroceryList: String
    ) {
        val dialogHint = getString(R.string.grocery_list_dialog_hint)

        val customGroceryListDialog =
            MealPlanDialogFragment.newInstance(
                title,
                nameOfGroceryList,
                dialogHint,
                false,
                true,
                true,
                object : MealPlanDialogFragment.MealPlanDialogFragmentListener {
                    override fun onDialogPositiveClick(
                        dialog: DialogFragment,
                        groceryListName: String
                    ) {
                        // A blank name keeps the dialog open, as in the create dialog. The check
                        // against the original uses the raw text, so retyping "MAD" as "mad" moves
                        // on to the duplicate check, finds the normalized id and shows the
                        // already-exists toast.
                        if (groceryListName.isBlank()) return
                        else if (groceryListName == nameOfGroceryList) dialog.dismiss() // This is the text that was originally there. Nothing to change
                        else if (groceryListName.contains("/") || groceryListName.contains(".")) {
                            Toast.makeText(
                                mContext,
                                "Navnet på indkøbslisten må ikke indeholde / eller .",
                                Toast.LENGTH_SHORT
                            ).show()
                            dialog.dismiss() // Close the dialog if invalid
                        } else {
                            if (myShoppingLists.contains(groceryListName.trim().uppercase())) {
                                Toast.makeText(
                                    mContext,
                                    "Indkøbsliste eksisterer allerede",
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {

                                val shoppingListRef = Firebase.firestore.collection("users")
                                    .document(mAuth!!.currentUser!!.uid)
                                    .collection("grocery lists")

                                // copy grocery list
                                shoppingListRef.document(nameOfGroceryList)
                                    .get()
                                    .addOnSuccessListener { document ->
                                        if (document != null) {
                                            // The copied map keeps the old document's fields, such
                                            // as its timestamp when present, so the renamed list
                                            // can keep its place in the newest-first order.
                                            val data = document.data as MutableMap<String, Any>

                                            // This write is issued without waiting for it; the
                                            // ingredient query below starts at once.
                                            shoppingListRef
                                                .document(groceryListName.trim().uppercase())
                                                .set(
                                                    data
                                                )

                                            // copy each ingredient
                                            shoppingListRef
                                                .document(nameOfGroceryList)
                                                .collection("ingredients")
                                                .get()
                                                .addOnSuccessListener { oldIngredientsResult ->
                                                    if (oldIngredientsResult.count() == 0) {
                                                        // A list without ingredients only needs its old
                                                        // parent deleted and the name field merged into the
                                                        // new one.
                                                        shoppingListRef.document(nameOfGroceryList)
                                                            .delete()

                                                        val newNamedShoppingList = hashMapOf(
                                                            "groceryListName" to groceryListName.trim().uppercase()
                                                        )

                                                        // Merge keeps the copied fields and only sets
                                                        // groceryListName to the new normalized name.
                                                        shoppingListRef.document(groceryListName.trim().uppercase())
                                                            .set(
                                                                newNamedShoppingList,
                                                                SetOptions.merge()
                                                            )
                                                        // The local rename happens once these writes are
                                                        // issued, not when they succeed.
                                                        myShoppingLists[indexToEdit] =
                                                            groceryListName.trim().uppercase()
                                                        rowItems = ArrayList()
                                                        rowItems = generateShoppingListItems(myShoppingLists, inEditMode)
                                                        section.update(rowItems)

                                                    } else {
                                                        // Here loopCount follows the synchronous loop, so
                                                        // the last iteration, not the last finished write,
                                                        // triggers the old parent delete and the local
                                                        // update. For two ingredients, that happens when
                                                        // loopCount is 1.
                                                        var loopCount = 0
                                                        for (ingredientDocument in oldIngredientsResult) {
                                                            val ingredientData =
                                                                ingredientDocument.data as MutableMap<String, Any>
                                                            shoppingListRef
                                                                .document(groceryListName.trim()
                                                                    .uppercase())
                                                                .collection("ingredients")
                                                                .document(ingredientDocument.id)
                                                                .set(
                                                                    ingredientData
                                                                )
                                                            // Each ingredient keeps its document id under the
                                                            // new list, and its copy under the old list is
                                                            // removed.
                                                            shoppingListRef
                                                                .document(nameOfGroceryList)
                                                                .collection("ingredients")
                                                                .document(ingredientDocument.id)
                                                                .delete()
                                                            if (loopCount == oldIngredientsResult.count() - 1) {
                                                                shoppingListRef.document(
                                                                    nameOfGroceryList
                                                                )
                                                                    .delete()

                                                                val newNamedShoppingList = hashMapOf(
                                                                    "groceryListName" to groceryListName.trim().uppercase()
                                                                )

                                                                shoppingListRef.document(
                                                                    groceryListName.trim()
                                                                        .uppercase()
                                                                )
                                                                    .set(
                                                                        newNamedShoppingList,
                                                                        SetOptions.merge()
                                                                    )
                                                                myShoppingLists[indexToEdit] =
                                                                    groceryListName.trim()
                                                                        .uppercase()
                                                                rowItems = ArrayList()
                                                                rowItems = generateShoppingListItems(
                                                                    myShoppingLists,
                                                                    inEditMode
                                                                )
                                                                section.update(rowItems)
                                                            }
                                                            loopCount += 1
                                                        }
                                                    }
                                                }
                                                .addOnFailureListener { exception ->
                                                    Log.w(
                                                        TAG,
                                                        "Error getting documents: ",
                                                        exception
                                                    )
                                                }
                                        } else {
                                            println("No such document")
                                        }
                                    }
                                    .addOnFailureListener { exception ->
                                        Log.d(ContentValues.TAG, "get failed with ", exception)

                                    }
                                // Dismissed right after the first read is issued, before any copy
                                // has finished.
                                dialog.dismiss()
                            }
                        }
                    }

                    override fun onDialogNegativeClick(dialog: DialogFragment) {
                        dialog.dismiss()
                    }
                })
        customGroceryListDialog.isCancelable = false
        customGroceryListDialog.show(childFragmentManager, TAG)
    }

    /**
     * Deletes each ingredient document first and the parent document after, then drops the row.
     * loopCount advances only in delete success callbacks, so removeGroceryList runs once as many
     * deletes have succeeded as there were ingredients. With three ingredients, the success that
     * sees loopCount 2 calls it. If one delete fails, that point is never reached and the list
     * remains.
     */
    private fun removeShoppingList(indexToRemove: Int, nameOfGroceryList: String) {
        val shopListRef = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(nameOfGroceryList)

        shopListRef.collection("ingredients")
            .get()
            .addOnSuccessListener { result ->

                if (result == null || result.count() == 0) {
                    removeGroceryList(shopListRef, indexToRemove)
                } else {
                    var loopCount = 0
                    for (document in result) {
                        shopListRef.collection("ingredients")
                            .document(document.id).delete().addOnSuccessListener {
                                if (loopCount == result.count() - 1)
                                    removeGroceryList(shopListRef, indexToRemove)

                                loopCount += 1
                            }
                    }
                }
            }
            .addOnFailureListener { e ->
                println("Error deleting documents, $e")
            }


    }

    /**
     * After the parent delete succeeds, removes the name when the index is in range and
     * regenerates all rows, so later positions shift down by one. A failure only prints the error.
     */
    fun removeGroceryList(shopListRef: DocumentReference, indexToRemove: Int) {


        shopListRef.delete()
            .addOnSuccessListener {
                if (indexToRemove < myShoppingLists.size &&
                    indexToRemove >= 0)
                    myShoppingLists.removeAt(indexToRemove)
                rowItems = ArrayList()
                rowItems = generateShoppingListItems(myShoppingLists, inEditMode)
                section.update(rowItems)

            }
            .addOnFailureListener { e ->
                println("Error deleting document, $e")
            }
    }

    /**
     * Maps each name to a row that carries its index, the current edit mode and the callbacks.
     * Remove and edit get the row's position back and use it as an index into myShoppingLists, so
     * the rows must be regenerated after any change to that list.
     */
    fun generateShoppingListItems(
        shoppingListsArray: ArrayList<String>,
        editMode: Boolean
    ): List<MyMealPlanItemRow> {
        return shoppingListsArray.mapIndexed { index, shoppingListName ->
            MyMealPlanItemRow(
                shoppingListName,
                index,
                editMode,
                object : MyMealPlanItemRow.ClickListener {
                    override fun onRemoveMealPlanClicked(
                        position: Int,
                        mealPlanName: String
                    ) {
                        removeShoppingList( position, mealPlanName)
                    }

                    override fun onEditMealPlanClicked(
                        position: Int,
                        mealPlanName: String
                    ) {
                        showEditCustomGroceryListDialog(
                            "Rediger",
                            position,
                            mealPlanName
                        )
                    }
                }) {
                // With the meal plan flag set, a row tap asks to replace that list's ingredients;
                // otherwise it opens the list.
                if (didComeFromMealPlans) {
                    showAlertDialogButtonClicked(it)
                } else {
                    selectShoppingList( it)
                }
            }
        }
    }

     /**
      * Navigates to the list detail screen with the list name. Any exception from the cast or the
      * navigation is logged to Crashlytics and printed rather than thrown.
      */
     fun selectShoppingList(nameOfShoppingList: String) {
        try {
            val bundle = bundleOf("nameOfShoppingList" to nameOfShoppingList)
            (activity as MainActivity).navController?.navigate(
                R.id.action_shopping_list_fragment_to_detail_shopping_list_fragment,
                bundle
            )
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().log("shopping list fragment: " + e.message)
            println("hopping list fragment error: " + e.message)
        }
    }

    /**
     * Asks for confirmation before overwriting a list's ingredients. The dialog is non-cancelable,
     * and only the positive button starts replaceIngredientsInGroceryList.
     */
    fun showAlertDialogButtonClicked(nameOfShoppingList: String) {


        // Create an alert builder
        val builder = AlertDialog.Builder(mContext, R.style.AlertDialogCustom)
        builder.setMessage("Dette kommer at erstatte eksisterende ingredienser i indkøbslisten $nameOfShoppingList")
            .setCancelable(false)
            .setPositiveButton("Ok") { dialogInterface, which ->
                dialogInterface.dismiss()
                replaceIngredientsInGroceryList(nameOfShoppingList)
            }
            .setNegativeButton("Fortryd") { dialogInterface, which -> dialogInterface.dismiss() }

        // Create the alert dialog
        val alertDialog = builder.create()
        alertDialog.setTitle("Advarsel")
        alertDialog.show()
    }

    /**
     * Clears the chosen list's ingredient subcollection, then adds the meal plan's ingredients.
     * Delete success callbacks count up, and the one that sees loopCount equal to the count minus
     * one starts addIngredientsToGroceryList; with four existing ingredients, that is the fourth
     * success. An empty subcollection leads straight to adding, and a failed query is only logged.
     */
    private fun replaceIngredientsInGroceryList(
        nameOfShoppingList: String
    ) {
        val shopListRef = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(nameOfShoppingList)
            .collection("ingredients")

        shopListRef.get()
            .addOnSuccessListener { result ->

                if (result.count() == 0) {
                    addIngredientsToGroceryList(nameOfShoppingList)
                } else {
                    var loopCount = 0
                    for (document in result) {
                        shopListRef.document(document.id).delete()
                            .addOnSuccessListener {
                                if (loopCount == result.count() - 1) {
                                    addIngredientsToGroceryList(nameOfShoppingList)
                                }

                                loopCount += 1
                            }
                    }
                }
            }
            .addOnFailureListener { exception ->
                Log.d(ContentValues.TAG, "get failed with ", exception)

            }
    }

    /**
     * Writes each meal plan ingredient into the list, then opens it after the last counted write.
     * Skipped entries are counted synchronously during forEach, before any write callback runs, so
     * the success callbacks continue from that count. With five ingredients of which one is
     * skipped, the callbacks start at 1 and the fourth success sees 4 and navigates. If every
     * entry is skipped or the list is empty, no navigation happens.
     */
    fun addIngredientsToGroceryList(
        nameOfShoppingList: String
    ) {
        val shopListRef = Firebase.firestore.collection("users")
            .document(mAuth!!.currentUser!!.uid)
            .collection("grocery lists")
            .document(nameOfShoppingList)
            .collection("ingredients")

        var loopCount = 0

        allIngredientsInSendingMealPlan.forEach { ingredient ->

            if (ingredient.ingredient.trim().lowercase() == "salt/peber" || ingredient.ingredient == "") {
                loopCount += 1
                return@forEach
            }
            // An empty unit becomes a quoted placeholder key, because the unit string is used as
            // the name of the field holding the quantity.
            val unit = if (ingredient.unit == "") "\"intet\"" else ingredient.unit.trim()
            val isDone = false

            val newIngredient = hashMapOf(
                "categoryName" to ingredient.type,
                "ingredientName" to ingredient.ingredient.capitalize(Locale.ROOT),
                "isDone" to isDone,
                unit to ingredient.quantity,
                "timestamp" to Timestamp(Date())
            )

            // The document ID is the ingredient name with its first letter upper-cased and "-" for
            // "/", a path separator in Firestore. Two entries with the same name land in one
            // document. With merge, different units become separate fields, while a repeated unit
            // overwrites the earlier quantity instead of adding to it.
            shopListRef.document(ingredient.ingredient.capitalize(Locale.ROOT).replace("/", "-"))
                .set(
                    newIngredient,
                    SetOptions.merge()
                )
                .addOnSuccessListener {
                    if (loopCount == allIngredientsInSendingMealPlan.size - 1) {
                        selectShoppingList(nameOfShoppingList)
                    }
                    loopCount += 1
                }
        }


    }

    /**
     * TAG serves both as the log tag and as the fragment tag for the dialogs shown on
     * childFragmentManager.
     */
    companion object {
        internal const val TAG: String = "ShoppingListFragment"
    }
}
