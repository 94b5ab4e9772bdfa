/*
 * Drives the grocery-list, fridge, profile and tab-bar screens of MainActivity under Robolectric
 * against a local backend, then checks the stored Firestore documents, the TinyDB lists and the
 * texts the rows show. Each test calls start() first, which signs in a fresh user and launches the
 * activity; the other helpers take their screens and rows from that activity. Navigation goes
 * through real clicks on the tab bar, the top bar and RecyclerView rows, and settle() runs after
 * each click so the posted work and the writes finish before the next assertion. The last tests
 * build adapters and rows directly to pin the fridge filter, the have/missing split and how a list
 * row shows its amounts.
 */
package dk.pelvania.recipe

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirestoreService
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mukesh.tinydb.TinyDB
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.IngredientInShoppingList
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeComponent
import dk.pelvania.recipe.adapters.EmptyTheFridgeAdapter
import dk.pelvania.recipe.databinding.AddIngredientSectionAmountRowBinding
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanShoppingListItemRowBinding
import dk.pelvania.recipe.fragments.*
import dk.pelvania.recipe.view_models.RecipeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration
import java.util.Date

/**
 * Jobs 21-24 (grocery lists, one open list, empty the fridge, profile and the tab bar) through MainActivity's
 * screens, then the rules they rest on: the fridge filter, the have/missing split, the amounts a list shows.
 */
@RunWith(RobolectricTestRunner::class)
class GroceryJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppDriver.startBackend()
    }

    /**
     * Set by start() from the signed-in user; lists and myWeek() read it, so neither can be used
     * before start().
     */
    private lateinit var uid: String
    private lateinit var activity: MainActivity
    /**
     * Firestore path of the user's grocery lists, built anew on each read so it follows the uid of
     * the current test.
     */
    private val lists get() = "users/$uid/grocery lists"

    /**
     * The order matters: the services are reset and the device prepared before sign-in, and the
     * user exists before the activity launches, so the first screen loads with that user's data.
     */
    private fun start(): MainActivity {
        AppDriver.resetServices()
        AppDriver.prepareDevice()
        uid = AppDriver.signInTrialUser()
        activity = AppDriver.launch(MainActivity::class.java)
        AppDriver.idle(3000)
        return activity
    }

    /** Lets animations and delayed posts run, then the background work. */
    private fun settle(millis: Long = 1000) {
        // Advances the main looper's simulated clock by the given time, so delayed posts and
        // animations due within it run now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        AppDriver.idle(300)
    }

    /**
     * Every click is followed by settle(), so the screen a click leads to is in place before the
     * next line looks for it.
     */
    private fun click(view: View) { view.performClick(); settle() }
    private fun tab(id: Int) = click(activity.tabbar!!.findViewById(id))
    private fun top(id: Int) = click(activity.topbar!!.findViewById(id))
    /**
     * The screen on show is the primary navigation fragment of the NavHostFragment's child
     * manager; the !! fails the test if no destination is shown.
     */
    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    /**
     * Id of the navigation destination, compared with the R.id of the screen each step should
     * reach.
     */
    private fun destination() = activity.navController!!.currentDestination!!.id

    /**
     * Measures and lays the list out at 60000 by 60000 px, exactly, so every row of these short
     * lists gets a view holder without scrolling.
     */
    private fun RecyclerView.laidOut(): RecyclerView = apply {
        val spec = View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY)
        measure(spec, spec)
        layout(0, 0, 60000, 60000)
    }
    /**
     * If the row at position i has no view holder after layout, the list scrolls to it and lays
     * out again; the !! fails the test if the row is still missing.
     */
    private fun RecyclerView.row(i: Int): View =
        (laidOut().findViewHolderForAdapterPosition(i) ?: apply { scrollToPosition(i) }.laidOut().findViewHolderForAdapterPosition(i))!!.itemView
    /**
     * Takes the first row whose text views hold exactly the given text; first() throws if no row
     * does, so a missing label fails the test.
     */
    private fun RecyclerView.rowWith(text: String): View =
        (0 until adapter!!.itemCount).map { row(it) }.first { text in texts(it) }

    /**
     * RecyclerView is checked before ViewGroup because it is one too, and its rows exist only
     * after laidOut(); TextView also covers its subclasses such as EditText and Button, so their
     * text counts.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is RecyclerView -> v.laidOut().let { (0 until it.childCount).flatMap { i -> texts(it.getChildAt(i)) } }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** Types the name into the open name dialog of the screen and confirms. */
    private fun nameDialog(owner: Fragment, name: String) {
        // The last MealPlanDialogFragment in the owner's child manager is the dialog opened most
        // recently.
        val dialog = owner.childFragmentManager.fragments.filterIsInstance<MealPlanDialogFragment>().last().requireView()
        dialog.findViewById<EditText>(R.id.meal_plan_name_edit_text).setText(name)
        click(dialog.findViewById(R.id.right_button))
        // The longer wait lets the Firestore write that the confirm starts finish before the
        // caller reads the document.
        settle(2000)
    }

    /** My own plan "MIN UGE" with the recipe on Monday. */
    private fun myWeek(recipeId: String) = Firebase.firestore.collection("users").document(uid).collection("meal plans").document("MIN UGE")
        .set(hashMapOf("mealPlanName" to "MIN UGE", "timestamp" to Timestamp(Date()), "MANDAG" to arrayListOf(recipeId)))

    /**
     * Taps the row labelled "Tilføj indkøbsliste fra madplaner" on the list screen, which opens
     * the plans screen.
     */
    private fun openPlans() = click((screen() as ShoppingListFragment).recyclerView.rowWith("Tilføj indkøbsliste fra madplaner"))

    /**
     * ViewPager2's FragmentStateAdapter tags its pages "f" followed by the item id, so "f0" is the
     * first page and "f1" the second.
     */
    private fun appPlans() = screen().childFragmentManager.findFragmentByTag("f0") as MealPlanFragment

    private fun myPlans() = screen().childFragmentManager.findFragmentByTag("f1") as MyMealPlanFragment

    @Test
    fun job21_groceryListsAreCreatedRenamedDeletedAndBuiltFromAnAppPlanAndFromMyPlan() {
        // The user's own plan is written before the grocery tab opens, so it is already there when
        // the plans are read.
        start()
        myWeek("3")
        tab(R.id.grocery_tab_holder)
        assertEquals(R.id.shopping_list_fragment, destination())
        val screen = screen() as ShoppingListFragment

        click(screen.recyclerView.rowWith("Lav ny indkøbsliste"))
        nameDialog(screen, " Fest")
        // The name typed as " Fest" is expected to be stored under "FEST": trimmed and
        // upper-cased.
        assertNotNull(FirestoreService.read("$lists/FEST"))

        // The header's edit button turns on edit mode, which brings out the edit and trash icons
        // of each row used below.
        click(screen.recyclerView.row(0).findViewById(R.id.fragment_my_meal_plan_section_header_edit_button))
        click(screen.recyclerView.rowWith("FEST").findViewById(R.id.fragment_my_meal_plan_item_row_edit_imageview))
        nameDialog(screen, "Weekend")
        // Renaming writes a new document under the new name and deletes the old one, so "FEST" is
        // gone and "WEEKEND" carries the new groceryListName.
        assertNull(FirestoreService.read("$lists/FEST"))
        assertEquals("WEEKEND", FirestoreService.read("$lists/WEEKEND")!!["groceryListName"])

        click(screen.recyclerView.rowWith("WEEKEND").findViewById(R.id.fragment_my_meal_plan_item_row_trashcan_imageview))
        assertTrue(FirestoreService.list(lists).isEmpty())

        // An app plan: its recipes for the pager's 2 persons (frikadeller: 500 g for 4).
        openPlans()
        // The plans screen opens on its first page, the app's plans, which appPlans() reads as
        // "f0".
        assertEquals(R.id.meals_plan_fragment, destination())
        val appPlans = appPlans()
        click(appPlans.recyclerView.row(0).findViewById(R.id.image_left))
        nameDialog(appPlans, "Uge")
        assertEquals(R.id.shopping_list_fragment, destination())
        // The app plan's recipe gives 500 g for 4 persons; at the pager's 2 persons, 500 × 2 / 4 =
        // 250 g.
        assertEquals(250.0, FirestoreService.read("$lists/UGE/ingredients/Hakket svine- og kalvekød")!!["g."])

        // One of my plans (chili con carne on Monday: 500 g for 4), reached by the top bar's switch.
        openPlans()
        // The top bar's switch shows the second page, the user's plans, which myPlans() reads as
        // "f1".
        top(R.id.my_meal_plan_text_holder)
        val myPlans = myPlans()
        click(myPlans.recyclerView.rowWith("MIN UGE"))
        nameDialog(myPlans, "Chili")
        assertEquals(R.id.shopping_list_fragment, destination())
        // Chili con carne on Monday of MIN UGE: 500 g for 4 becomes 500 × 2 / 4 = 250 g.
        assertEquals(250.0, FirestoreService.read("$lists/CHILI/ingredients/Hakket oksekød")!!["g."])
    }

    @Test
    fun aListNameOfSpacesOnlyIsRefusedAndTheDialogStaysOpen() {
        start()
        tab(R.id.grocery_tab_holder)
        val screen = screen() as ShoppingListFragment
        click(screen.recyclerView.rowWith("Lav ny indkøbsliste"))
        // A name of only spaces is empty once trimmed, so no list document is expected and the
        // dialog is expected to stay added.
        nameDialog(screen, "   ")
        assertTrue(FirestoreService.list(lists).isEmpty())
        assertTrue(screen.childFragmentManager.fragments.filterIsInstance<MealPlanDialogFragment>().last().isAdded)
    }

    /** Lists from an app plan and from mine: every recipe at the pager's 2 persons, a recipe without a yield unscaled. */
    @Test
    fun plansBecomeListsAtThePersons_aRecipeWithoutAYieldKeepsItsItems() {
        start()
        // The activity's RecipeViewModel holds the loaded recipes; recipe 9 loses its yield before
        // any list is built, so there is nothing to scale it by.
        ViewModelProvider(activity)[RecipeViewModel::class.java].recipesLiveData.value!!.first { it.id == 9 }.recipeYield = null
        myWeek("9")
        tab(R.id.grocery_tab_holder)
        openPlans()
        val appPlans = appPlans()
        click(appPlans.recyclerView.row(0).findViewById(R.id.image_right))
        nameDialog(appPlans, "Uge 2")
        // The tomato soup's first item is the lasagne's chopped tomatoes: 2 ds. for 4 in each.
        assertEquals(2.0, FirestoreService.read("$lists/UGE 2/ingredients/Hakkede tomater")!!["ds."])
        // 400 g is asserted in the app plan's list as well.
        assertEquals(400.0, FirestoreService.read("$lists/UGE 2/ingredients/Kyllingebryst")!!["g."])

        openPlans()
        top(R.id.my_meal_plan_text_holder)
        val myPlans = myPlans()
        click(myPlans.recyclerView.rowWith("MIN UGE"))
        nameDialog(myPlans, "Salat")
        // Recipe 9 has no yield, so its chicken stays at 400 g instead of being halved for 2
        // persons.
        assertEquals(400.0, FirestoreService.read("$lists/SALAT/ingredients/Kyllingebryst")!!["g."])
    }

    /**
     * executePendingTransactions() makes the back press take effect at once, before any queued
     * work on the main looper runs.
     */
    private fun leave() {
        activity.onBackPressed()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.executePendingTransactions()
    }

    /** Confirms the name dialog and leaves the plans at once, before the list is written. */
    private fun nameDialogAndLeave(owner: Fragment, name: String) {
        val dialog = owner.childFragmentManager.fragments.filterIsInstance<MealPlanDialogFragment>().last().requireView()
        dialog.findViewById<EditText>(R.id.meal_plan_name_edit_text).setText(name)
        dialog.findViewById<View>(R.id.right_button).performClick()
        // The confirm click has no settle() after it, so the list write is still pending when the
        // plans screen is popped; settle(2000) then lets it finish after the screen is gone.
        leave()
        settle(2000)
        // Back from the plans screen is expected to land on the grocery lists.
        assertEquals(R.id.shopping_list_fragment, destination())
    }

    /** Leaving the plans before a list from them is written, or before the lists are read, crashes nothing; the list is kept. */
    @Test
    fun leavingThePlansBeforeTheirWritesOrReadsEnd() {
        start()
        myWeek("3")
        tab(R.id.grocery_tab_holder)
        openPlans()
        val appPlans = appPlans()
        click(appPlans.recyclerView.row(0).findViewById(R.id.image_left))
        nameDialogAndLeave(appPlans, "Uge")
        assertNotNull(FirestoreService.read("$lists/UGE/ingredients/Løg"))

        openPlans()
        top(R.id.my_meal_plan_text_holder)
        val myPlans = myPlans()
        click(myPlans.recyclerView.rowWith("MIN UGE"))
        nameDialogAndLeave(myPlans, "Chili")
        assertNotNull(FirestoreService.read("$lists/CHILI/ingredients/Løg"))

        // The plans again; from their first page the user switches to my plans and leaves before they have read the lists.
        openPlans()
        top(R.id.meal_plan_text_holder)
        // Listens only to the plans screen's own child fragments (false means not recursive), so
        // it fires when the my-plans page gets its view.
        screen().childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, state: Bundle?) {
                // postAtFrontOfQueue puts leave() ahead of anything already queued on the main
                // looper, so the screen is popped as soon as the page has a view.
                if (f is MyMealPlanFragment) Handler(Looper.getMainLooper()).postAtFrontOfQueue { leave() }
            }
        }, false)
        // Switching to the second page creates MyMealPlanFragment, which sets off the callback
        // above.
        top(R.id.my_meal_plan_text_holder)
        assertEquals(R.id.shopping_list_fragment, destination())
    }

    /** Picks the ingredient in the open add panel, turns the unit wheel to the unit and types the amount. */
    private fun choose(screen: ShoppingListDetailFragment, ingredient: String, unit: String, amount: String) {
        // The add panel is a list of sections: a header row with a choose button for "Ingrediens"
        // and for "Mængde", each opening a row below it.
        val panel = screen.addIngredientRecyclerView
        click(panel.rowWith("Ingrediens").findViewById(R.id.add_ingredient_section_header_choose_button))
        val picker = panel.laidOut().findViewById<RecyclerView>(R.id.add_ingredient_section_ingredient_row_recyclerview)
        click(picker.rowWith(ingredient))
        click(panel.rowWith("Mængde").findViewById(R.id.add_ingredient_section_header_choose_button))
        val wheel = panel.laidOut().findViewById<NumberPicker>(R.id.add_ingredient_section_amount_row_picker)
        // setValueInternal is NumberPicker's private setter; calling it with notify true makes the
        // picker report the change to its value-change listener, as a user scroll would, which the
        // public setValue does not do. The index comes from the screen's unitArray, so the wheel
        // and the screen agree on the unit.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java)
            .apply { isAccessible = true }.invoke(wheel, screen.unitArray.indexOf(unit), true)
        // The amount is typed after the unit is chosen; settle() lets the panel react before the
        // add button is pressed.
        panel.laidOut().findViewById<EditText>(R.id.add_ingredient_section_amount_row_edittext).setText(amount)
        settle()
    }

    @Test
    fun job22_anOpenListChecksRemovesAndAddsItemsFromTheEmptyStateAndTheTopBarPlus() {
        start()
        // Seeds a list named INDKØB with one unchecked item of 2 stk. onions, straight in
        // Firestore, before the grocery tab reads it.
        Firebase.firestore.collection("users").document(uid).collection("grocery lists").document("INDKØB")
            .set(hashMapOf("groceryListName" to "INDKØB", "timestamp" to Timestamp(Date())))
        Firebase.firestore.collection("users").document(uid).collection("grocery lists").document("INDKØB")
            .collection("ingredients").document("Løg").set(hashMapOf("categoryName" to "Grønt", "ingredientName" to "Løg",
                "isDone" to false, "stk." to 2.0, "timestamp" to Timestamp(Date())))
        tab(R.id.grocery_tab_holder)
        click((screen() as ShoppingListFragment).recyclerView.rowWith("INDKØB"))
        assertEquals(R.id.detail_shopping_list_fragment, destination())
        val screen = screen() as ShoppingListDetailFragment
        val item = "$lists/INDKØB/ingredients/Løg"

        val row = screen.recyclerView.rowWith("Løg")
        // A stored amount of 2.0 is shown as " 2 stk.": a leading space and no decimals for a
        // whole number.
        assertTrue(" 2 stk." in texts(row))
        click(row)
        assertEquals(true, FirestoreService.read(item)!!["isDone"])
        click(row)
        assertEquals(false, FirestoreService.read(item)!!["isDone"])

        // In edit mode the row's checkmark icon deletes the item instead of checking it, which the
        // next two lines expect.
        click(screen.recyclerView.row(0).findViewById(R.id.fragment_shopping_list_header_row_edit_button))
        click(screen.recyclerView.rowWith("Løg").findViewById(R.id.fragment_detail_meal_plan_shopping_list_item_row_checkmark_imageview))
        assertNull(FirestoreService.read(item))

        click(screen.recyclerView.rowWith("Tilføj vare"))
        // Eggs were not in the list, so adding them writes a new item with the chosen unit as its
        // key and the ingredient's category.
        choose(screen, "Æg", "bakke", "1")
        click(screen.addIngredientsButton)
        val egg = FirestoreService.read("$lists/INDKØB/ingredients/Æg")!!
        assertEquals(1.0, egg["bakke"])
        assertEquals("mejeri", egg["categoryName"])

        // An amount left empty adds nothing: the button stays hidden and a tap only closes the panel.
        top(R.id.topbar_plus_icon)
        // With the amount left empty the add button does nothing but close the panel, so no Citron
        // item is written.
        choose(screen, "Citron", "g.", "")
        click(screen.addIngredientsButton)
        assertNull(FirestoreService.read("$lists/INDKØB/ingredients/Citron"))

        // The plus in the top bar opens the add panel again.
        top(R.id.topbar_plus_icon)
        // Only the amount is set here; the test expects the panel to keep Citron and g. from the
        // previous choice, and the item is then written as 200 g.
        screen.addIngredientRecyclerView.laidOut().findViewById<EditText>(R.id.add_ingredient_section_amount_row_edittext).setText("200")
        settle()
        click(screen.addIngredientsButton)
        assertEquals(200.0, FirestoreService.read("$lists/INDKØB/ingredients/Citron")!!["g."])
        assertTrue(" 200 g." in texts(screen.recyclerView.rowWith("Citron")))
    }

    @Test
    fun anOpenListOffersEachUnitOnceAfterItIsComeBackTo() {
        start()
        Firebase.firestore.collection("users").document(uid).collection("grocery lists").document("INDKØB")
            .set(hashMapOf("groceryListName" to "INDKØB", "timestamp" to Timestamp(Date())))
        tab(R.id.grocery_tab_holder)
        click((screen() as ShoppingListFragment).recyclerView.rowWith("INDKØB"))
        val screen = screen() as ShoppingListDetailFragment
        // Going to another tab and back recreates the list screen's view, which is when repeated
        // units could be offered.
        tab(R.id.recipe_tab_holder)
        activity.onBackPressed(); settle()
        assertEquals(R.id.detail_shopping_list_fragment, destination())
        click(screen.recyclerView.rowWith("Tilføj vare"))
        click(screen.addIngredientRecyclerView.rowWith("Mængde").findViewById(R.id.add_ingredient_section_header_choose_button))
        val units = screen.addIngredientRecyclerView.laidOut().findViewById<NumberPicker>(R.id.add_ingredient_section_amount_row_picker).displayedValues.toList()
        // Each unit is expected to appear once in the wheel after the screen is come back to.
        assertEquals(units.distinct(), units)
    }

    /** Searches the ingredient and taps it among those found. */
    private fun pick(screen: EmptyTheFridgeFragment, ingredient: String) {
        // The query is cleared first so that setting it differs from the previous text and the
        // search view reports the change even when the same ingredient is picked twice.
        screen.searchView.setQuery("", false)
        screen.searchView.setQuery(ingredient, false)
        settle()
        click(screen.ingredientsRecyclerView.rowWith(ingredient))
    }

    @Test
    fun job23_theFridgeNarrowsToRecipesHoldingEveryChoiceAndItsResultsOpenARecipe() {
        start()
        val tinyDB = TinyDB(activity)
        // Row 1 of the home screen opens the fridge screen.
        click((screen() as HomeFragment).recyclerView.row(1))
        assertEquals(R.id.empty_the_fridge_fragment, destination())
        val fridge = screen() as EmptyTheFridgeFragment

        pick(fridge, "hakket oksekød")
        // The matching recipe ids are kept in TinyDB under "ingredientsRecipes": recipes 3 and 4
        // hold minced beef, and potatoes narrow them to 4 alone.
        assertEquals(listOf(3, 4), tinyDB.getListInt("ingredientsRecipes"))
        pick(fridge, "kartofler")
        assertEquals(listOf("hakket oksekød", "kartofler"), tinyDB.getListString("ingredientsSelectedArray"))
        assertEquals(listOf(4), tinyDB.getListInt("ingredientsRecipes"))
        click(fridge.clearTextView)
        assertEquals(emptyList<String>(), tinyDB.getListString("ingredientsSelectedArray"))
        // Clearing empties the choices and widens the matches back to every seeded recipe, ids 1
        // to 14.
        assertEquals((1..14).toList(), tinyDB.getListInt("ingredientsRecipes"))

        pick(fridge, "kartofler")
        click(fridge.nextButtonContainerView)
        assertEquals(R.id.empty_the_fridge_results_fragment, destination())
        val results = screen() as EmptyTheFridgeResultsFragment
        val row = results.recyclerView.rowWith("Hakkebøf med bløde løg")
        // The left list starts with its heading, then one "· " line for each chosen ingredient the
        // recipe holds; the rest of its ingredients, onions among them, are listed on the right.
        assertEquals(listOf("Du har:", "· kartofler"), texts(row.findViewById(R.id.fragment_empty_the_fridge_results_main_item_left_recyclerview)))
        assertTrue("· løg" in texts(row.findViewById(R.id.fragment_empty_the_fridge_results_main_item_right_recyclerview)))
        click(row)
        assertEquals(R.id.recipe_detail_fragment, destination())
    }

    /** Recipes whose last one ends in a component without ingredients, or has none, still fill (and narrow) the fridge and a list's add panel. */
    @Test
    fun theFridgeAndTheAddPanelFillWhateverTheLastRecipeEndsWith() {
        start()
        // Recipe 1 has one component; recipe 2 ends in a component with no ingredients; recipe 3
        // has none at all, so it is the last recipe that ends with nothing.
        ViewModelProvider(activity)[RecipeViewModel::class.java].setRecipes(arrayListOf(recipe(1, listOf("Løg", "Æg")), recipe(2, listOf("Løg"), listOf()), recipe(3)))
        settle()
        click((screen() as HomeFragment).recyclerView.row(1))
        val fridge = screen() as EmptyTheFridgeFragment
        pick(fridge, "løg")
        // Only recipes 1 and 2 hold onions; recipe 3's lack of components neither breaks the
        // filter nor matches.
        assertEquals(listOf(1, 2), TinyDB(activity).getListInt("ingredientsRecipes"))

        Firebase.firestore.collection("users").document(uid).collection("grocery lists").document("INDKØB")
            .set(hashMapOf("groceryListName" to "INDKØB", "timestamp" to Timestamp(Date())))
        tab(R.id.grocery_tab_holder)
        click((screen() as ShoppingListFragment).recyclerView.rowWith("INDKØB"))
        val list = screen() as ShoppingListDetailFragment
        click(list.recyclerView.rowWith("Tilføj vare"))
        // The add panel's ingredients are expected to come from the same recipes, so eggs from
        // recipe 1 can be picked even though the last recipe has none.
        choose(list, "Æg", "g.", "200")
        click(list.addIngredientsButton)
        assertEquals(200.0, FirestoreService.read("$lists/INDKØB/ingredients/Æg")!!["g."])
    }

    @Test
    fun job24_profileRowsStartTheirIntentsAndTheTabBarReachesEveryTabAndBackRestoresIt() {
        start()
        tab(R.id.favorites_tab_holder)
        assertEquals(R.id.profile_fragment, destination())
        val rows = (screen() as ProfileFragment).recyclerView
        // Row 0 of the profile screen shows only the version text built from
        // BuildConfig.VERSION_NAME.
        assertEquals(listOf("Version ${BuildConfig.VERSION_NAME}"), texts(rows.row(0)))

        val mail = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        // Registers an activity for mailto send intents, so the mail row finds an app to start on
        // the emulated device.
        shadowOf(activity.packageManager).addResolveInfoForIntent(mail,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail"; name = "mail.Compose" } })
        // Clicks rows 1 to 3 in order and takes the activity each one starts; nextStartedActivity
        // returns each started intent once, so started[i] belongs to row i + 1.
        val started = (1..3).map { click(rows.row(it)); shadowOf(activity).nextStartedActivity }
        assertEquals("http://play.google.com/store/apps/details?id=dk.pelvania.recipe", started[0].dataString)
        assertEquals("https://play.google.com/store/account/subscriptions", started[1].dataString)
        assertEquals(Intent.ACTION_VIEW, started[1].action)
        assertEquals(Intent.ACTION_SENDTO, started[2].action)
        assertEquals("mailto:", started[2].dataString)
        assertEquals(listOf("support@app.example"), started[2].getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        val selected = ContextCompat.getColor(activity, R.color.pelvania_color_selected)
        // A tab counts as selected when its label's text color equals the selected color resource.
        fun lit(text: Int) = activity.tabbar!!.findViewById<TextView>(text).currentTextColor == selected
        val tabs = listOf(Triple(R.id.recipe_tab_holder, R.id.recipe_text, R.id.recipe_fragment),
            Triple(R.id.meal_plan_tab_holder, R.id.meal_plan_text, R.id.meals_plan_fragment),
            Triple(R.id.grocery_tab_holder, R.id.grocery_text, R.id.shopping_list_fragment),
            Triple(R.id.home_tab_holder, R.id.home_text, R.id.home_fragment))
        // For each tab in turn: tapping its holder shows its screen and lights its label.
        for ((holder, text, screenId) in tabs) {
            tab(holder)
            assertEquals(screenId, destination())
            assertTrue(lit(text))
        }

        tab(R.id.recipe_tab_holder)
        // The top bar's profile icon leads to favorites_fragment, which back then returns to after
        // another tab is visited.
        top(R.id.profile_icon)
        assertEquals(R.id.favorites_fragment, destination())
        tab(R.id.grocery_tab_holder)
        // Back first returns to the screen left through the tab bar, then to the recipe tab, whose
        // label must be lit again.
        activity.onBackPressed(); settle()
        assertEquals(R.id.favorites_fragment, destination())
        activity.onBackPressed(); settle()
        assertEquals(R.id.recipe_fragment, destination())
        assertTrue(lit(R.id.recipe_text))
    }

    @Test
    fun aMessageSentAsTheContactScreenIsLeftShowsNoDialogOverTheNextScreen() {
        start()
        // The contact screen is reached through the nav controller directly.
        activity.navController!!.navigate(R.id.contact_us_fragment); settle()
        val form = screen() as ContactUsFragment
        form.editText.setText("Tak for appen"); settle()
        // The send button is pressed with no settle(), and the screen is popped at once, so the
        // send finishes only after the contact screen is gone.
        form.nextButton.performClick()
        activity.onBackPressed()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.executePendingTransactions()
        settle()
        assertEquals("Tak for appen", FirestoreService.list("feedbackFromUsers").single().second["message"])
        // The message is still stored, and no alert dialog has been shown over the next screen.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }

    /**
     * Builds a recipe named "R" and its id with one image; each list passed becomes a component
     * "C" of those ingredients at 1.0 stk. in Grønt. No lists gives a recipe without components;
     * an empty list gives a component without ingredients.
     */
    private fun recipe(id: Int, vararg components: List<String>) = Recipe().apply {
        this.id = id; name = "R$id"; images = arrayListOf("x")
        // The names are kept as given, spaces and case included, so the filter and split tests can
        // check how these are handled.
        recipeComponents = ArrayList(components.map { c -> RecipeComponent("C", ArrayList(c.map { Ingredient(it, 1.0, "stk.", "Grønt") })) })
    }

    @Test
    fun theFridgeFilterKeepsRecipesHoldingEveryChoiceWhateverTheCaseAndSpacing() {
        start()
        // Recipe 1 holds " Løg" and "Æg" in one component and "Mælk" in another, recipe 2 holds
        // "løg " and "Ris", recipe 3 only "Æg".
        val recipes = arrayListOf(recipe(1, listOf(" Løg", "Æg"), listOf("Mælk")), recipe(2, listOf("løg ", "Ris")), recipe(3, listOf("Æg")))
        var reported = listOf<Int>()
        val shown = arrayListOf<String>()
        val adapter = EmptyTheFridgeAdapter(activity, shown, arrayListOf("løg"), 10f, recipes) { _, ids -> reported = ids }
        settle()
        // With "løg" chosen, recipes 1 and 2 match in spite of the leading or trailing space and
        // the capital; recipe 3 has no onion.
        assertEquals(listOf(1, 2), reported)
        // The search results are the ingredients of the matching recipes, trimmed, lower-cased and
        // listed once each in the order met: løg, æg, mælk from recipe 1, then ris from recipe 2.
        assertEquals(listOf("løg", "æg", "mælk", "ris"), adapter.ingredientsSearchResults)
        // The adapter's selection list is changed directly, then itemPressed() runs the filter
        // again as a tap would.
        adapter.ingredientsSelectedArray.add("æg"); adapter.itemPressed(); settle()
        assertEquals(listOf(1), reported)
        // With both choices only recipe 1 remains, so ris drops out of the results.
        assertEquals(listOf("løg", "æg", "mælk"), adapter.ingredientsSearchResults)
    }

    @Test
    fun theResultsSplitWhatYouHaveFromWhatYouMissOnceEachWhateverTheCase() {
        start()
        // Hosts a single results row in a bare RecyclerView so its two inner lists can be read
        // like on the screen.
        val row = RecyclerView(activity).apply {
            layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
            adapter = GroupieAdapter().apply {
                add(Section().apply { add(EmptyTheFridgeResultsMainItem(activity, recipe(1, listOf(" Løg", "Æg"), listOf(" Løg", "Mælk")), arrayListOf("løg", "mælk")) {}) })
            }
        }.row(0)
        // Onion appears in both components but is listed once; the chosen "løg" and "mælk" match "
        // Løg" and "Mælk" whatever the case and spacing.
        assertEquals(listOf("Du har:", "· løg", "· mælk"), texts(row.findViewById(R.id.fragment_empty_the_fridge_results_main_item_left_recyclerview)))
        assertEquals(listOf("Du mangler:", "· æg"), texts(row.findViewById(R.id.fragment_empty_the_fridge_results_main_item_right_recyclerview)))
    }

    @Test
    fun aListShowsEveryUnitsAmountJoinedWithoutWholeNumbersDecimals() {
        start()
        fun shown(vararg amounts: Pair<String, Any>): String {
            // Builds a list row from a map of stored fields, where each unit key holds its amount,
            // and returns the row's texts joined by "|".
            val item = ShoppingListIngredientItemRow(activity, false,
                IngredientInShoppingList(mapOf("ingredientName" to "løg", "categoryName" to "Grønt", *amounts)), 1, 0, 0,
                object : ShoppingListIngredientItemRow.ClickListener {
                    override fun onIngredientRowClicked(isDone: Boolean, sectionIndex: Int, rowIndex: Int) {}
                    override fun onIngredientRowDeleteClicked(sectionIndex: Int, rowIndex: Int) {}
                })
            val row = RecyclerView(activity).apply {
                layoutManager = androidx.recyclerview.widget.LinearLayoutManager(activity)
                adapter = GroupieAdapter().apply { add(item) }
            }.row(0)
            return texts(row).joinToString("|")
        }
        // The name's first letter is shown in capital; the amounts of several units are joined by
        // " + ", and 2.0 and 150.0 lose their ".0".
        assertEquals("Løg| 2 stk. + 150 g.", shown("g." to 150.0, "stk." to 2.0))
        assertEquals("Løg| 1.5 kg. + 0.5 dl.", shown("dl." to 0.5, "kg." to 1.5))
        // The "\"intet\"" key with 0 is left out, so only 10.5 liter is shown.
        assertEquals("Løg| 10.5 liter", shown("liter" to 10.5, "\"intet\"" to 0L))
        // 1.05 is shown with both its decimals.
        assertEquals("Løg| 1.05 kg.", shown("kg." to 1.05))
    }

    /** A row view bound again for another item, as a list reuses it, answers only for that item. */
    @Test
    fun aReusedRowViewAnswersOnlyForTheItemNowBoundToIt() {
        start()
        val heard = arrayListOf<String>()
        fun amountRow(name: String) = AddIngredientSectionAmountRow(arrayListOf("stk.", "g."), "", activity, object : AddIngredientSectionAmountRow.ClickListener {
            override fun onAmountSelected(amount: String) { heard += "$name $amount" }
            override fun onUnitSelected(unit: String) {}
        })
        val amount = AddIngredientSectionAmountRowBinding.inflate(LayoutInflater.from(activity))
        // The same binding is bound first for row A and then for row B, as a list reuses a view.
        amountRow("A").bind(amount, 0)
        amountRow("B").bind(amount, 1)
        // Typing an amount after the second bind must reach only B's listener.
        amount.addIngredientSectionAmountRowEdittext.setText("2")

        fun itemRow(inEditMode: Boolean) = ShoppingListIngredientItemRow(activity, inEditMode,
            IngredientInShoppingList(mapOf("ingredientName" to "løg", "categoryName" to "Grønt", "stk." to 2.0)), 1, 0, 0,
            object : ShoppingListIngredientItemRow.ClickListener {
                override fun onIngredientRowClicked(isDone: Boolean, sectionIndex: Int, rowIndex: Int) {}
                override fun onIngredientRowDeleteClicked(sectionIndex: Int, rowIndex: Int) { heard += "deleted" }
            })
        val item = FragmentDetailMealPlanShoppingListItemRowBinding.inflate(LayoutInflater.from(activity))
        // The reused item view is bound in edit mode, then again out of edit mode.
        itemRow(true).bind(item, 0)
        itemRow(false).bind(item, 1)
        // Out of edit mode the checkmark must not delete, so only B's amount is heard: ["B 2"].
        item.fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview.performClick()
        assertEquals(listOf("B 2"), heard)
    }
}
