/*
 * Drives MainActivity under Robolectric through the meal-plan screens, with a backend started once
 * per class by AppDriver. It reads results both from the views on screen and from
 * FirestoreService's stored documents. Each UI test first calls start(), which resets services,
 * signs in a trial user, launches the activity and opens the meal-plan tab; activity, uid and
 * topbar are valid only after it. Every tap or navigation is followed by settle(), which pumps the
 * main looper and draws the top bar so animations and background work complete. The helpers below
 * find views by shown text or id and walk each day's horizontal list.
 */
package dk.pelvania.recipe

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirestoreService
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import com.mukesh.tinydb.TinyDB
import dk.pelvania.entities.DailyMeals
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Ingredients
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeComponent
import dk.pelvania.entities.RecipeYield
import dk.pelvania.recipe.fragments.ChooseRecipeToOwnMealPlanFragment
import dk.pelvania.recipe.fragments.DetailMyOwnMealPlanFragment
import dk.pelvania.recipe.fragments.DetailPelvaniaMealPlanFragment
import dk.pelvania.recipe.fragments.MealPlanDialogFragment
import dk.pelvania.recipe.view_models.MealPlanViewModel
import dk.pelvania.recipe.view_models.MyMealPlanViewModel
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.Date

/**
 * Meal plans (jobs 15-20) behind the gate, from the MEAL_PLAN tab through the real screens, then the rules they
 * rest on: merging and scaling of a plan's ingredients, and the checks on my meal plans' names.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2400dp")
class MealPlanJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppDriver.startBackend()
    }

    /**
     * Set by start(). A test that touches it without calling start first, as
     * myPlansViewModelTakesANewPlan does not, would throw on first access.
     */
    private lateinit var activity: MainActivity
    /**
     * The signed-in user's id, which roots every users/$uid/... path read from the store.
     */
    private lateinit var uid: String
    /**
     * Read from the activity on each access, so it always gives the current activity's bar.
     */
    private val topbar get() = activity.topbar!!

    @Test
    fun job15_pagerShowsAppPlansAndMine_switchAndSwipeMoveBetweenThem_topbarFollows() {
        start()
        assertEquals(R.id.meals_plan_fragment, destination())
        // The pager holds the app's plans on page 0 and the user's own plans on page 1.
        val pager = fragment().requireView().findViewById<ViewPager2>(R.id.pager)
        assertEquals(0, pager.currentItem)
        assertTrue(texts().containsAll(listOf("UGE 1 – KLASSISK DANSK", "UGE 2 – GRØN OG LET")))
        // On the app's plans, the switch's right edge sits on the half-width guideline.
        assertEquals(topbar.guideline_50!!.left, topbar.switch!!.right)

        tap(topbar.myMealPlanHolder!!)
        // 4000 ms gives 100 frames and 0.5 s of real sleep, which covers the switch's move.
        settle(4000) // the switch moves in half a second of real time
        assertEquals(1, pager.currentItem)
        assertTrue(texts().containsAll(listOf("MINE MADPLANER", "Lav ny madplan")))
        assertEquals(topbar.guideline_50!!.left, topbar.switch!!.left)

        // A positive drag of 0.6 of the page width is more than half a page toward the previous
        // page, so the pager settles back on page 0 and the switch must follow.
        pager.beginFakeDrag()
        pager.fakeDragBy(pager.width * 0.6f)
        pager.endFakeDrag()
        settle(4000)
        assertEquals(0, pager.currentItem)
        assertTrue(texts().contains("UGE 1 – KLASSISK DANSK"))
        assertEquals(topbar.guideline_50!!.left, topbar.switch!!.right)
    }

    @Test
    fun job16_appPlanOpensWithItsDays_topbarIconsActOnIt_recipeOpensFromADay() {
        start()
        openAppPlan()
        assertEquals(R.id.detail_pelvania_meal_plan_fragment, destination())
        val days = mapOf("MANDAG" to "FRIKADELLER MED NYE KARTOFLER", "TIRSDAG" to "OVNBAGT LAKS MED CITRON OG DILD",
            "ONSDAG" to "BOLLER I KARRY", "TORSDAG" to "DAL MED RØDE LINSER", "FREDAG" to "CHILI CON CARNE")
        // Each listed day must hold exactly its one recipe, in a list compared day by day.
        for ((day, recipe) in days) assertEquals(day, listOf(recipe), recipesOn(day))

        assertTrue(topbar.shoppingListImage!!.isShown && topbar.personsImage!!.isShown)
        tap(topbar.personsImage!!)
        // The persons icon must start the pop-up activity that adjusts the yield for all persons.
        assertEquals(PopUpWindowAllPersonsAdjustYield::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val plan = fragment() as DetailPelvaniaMealPlanFragment
        tap(topbar.shoppingListImage!!)
        // Alpha 1 on the dark background means the shopping-list panel is open. Tapping the
        // background closes it again.
        assertEquals(1f, plan.darkBackground.alpha)
        tap(plan.darkBackground)

        tap(byText("BOLLER I KARRY"))
        assertEquals(R.id.recipe_detail_fragment, destination())
        assertTrue(texts().contains("Boller i karry"))
    }

    @Test
    fun job17_oneRecipesPortionsAndAllPersonsChangeTheQuantitiesShown() {
        start()
        openAppPlan()
        val plan = fragment() as DetailPelvaniaMealPlanFragment
        // Worked numbers: at 2 persons the plan lists 250 g of minced pork and veal and 2.5 onions
        // in total.
        assertEquals("2 p", yieldOf("FRIKADELLER MED NYE KARTOFLER"))
        assertTrue(rows(plan.ingredientsRecyclerView).containsAll(listOf("Hakket svine- og kalvekød 250 g.", "Løg 2.5 stk.")))

        tap(topbar.personsImage!!)
        // Setting all persons to 4 doubles every listed recipe's yield, so 250 g becomes 500 g and
        // 2.5 onions become 5.
        pick(4)
        for (recipe in listOf("FRIKADELLER MED NYE KARTOFLER", "BOLLER I KARRY", "CHILI CON CARNE")) assertEquals("4 p", yieldOf(recipe))
        assertTrue(rows(plan.ingredientsRecyclerView).containsAll(listOf("Hakket svine- og kalvekød 500 g.", "Løg 5 stk.")))

        tap(itemOf(byText("FRIKADELLER MED NYE KARTOFLER")).findViewById(R.id.fragment_detail_meal_plan_day_row_item_top_containerview))
        // Only the frikadeller move from 4 to 6 persons. The meat goes from 500 g to 750 g, onions
        // rise by half a unit to 5.5, and the curry stays at 4.
        pick(6)
        assertEquals("6 p", yieldOf("FRIKADELLER MED NYE KARTOFLER"))
        assertEquals("4 p", yieldOf("BOLLER I KARRY"))
        assertTrue(rows(plan.ingredientsRecyclerView).containsAll(listOf("Hakket svine- og kalvekød 750 g.", "Løg 5.5 stk.")))
    }

    @Test
    fun job18_shoppingListPanelFromTopbarAndFooter_listsMergedIngredients_fillsAGroceryList() {
        start()
        openAppPlan()
        val plan = fragment() as DetailPelvaniaMealPlanFragment
        tap(topbar.shoppingListImage!!)
        assertEquals(1f, plan.darkBackground.alpha)
        val panel = rows(plan.ingredientsRecyclerView)
        // The panel lists category headers followed by merged rows. The same vegetable in grams
        // and in kilograms stays as two rows.
        assertTrue(panel.toString(), panel.containsAll(listOf("GRØNT", "Løg 2.5 stk.", "Kartofler 400 g.", "Nye kartofler 0.5 kg.",
            "KOLONIAL", "Hvedemel 3 spsk.", "Ris 4.5 dl.", "KØD", "Hakket svinekød 250 g.")))
        tap(plan.darkBackground)
        // Closing the panel also hides its background, not only its alpha.
        assertEquals(View.INVISIBLE, plan.darkBackground.visibility)
        tap(byText("SE INDKØBSLISTE"))
        assertEquals(1f, plan.darkBackground.alpha)

        tap(plan.ingredientsButton)
        assertEquals(R.id.shopping_list_fragment, destination())
        newGroceryList("Uge 1")
        assertEquals(R.id.detail_shopping_list_fragment, destination())
        // Maps each stored ingredient document's last path segment, the ingredient name, to its
        // fields.
        val stored = FirestoreService.list("users/$uid/grocery lists/UGE 1/ingredients").associate { it.first.substringAfterLast('/') to it.second }
        // Every ingredient of the plan must arrive as a document in the grocery list, and no
        // others.
        assertEquals(plan.allIngredientsInMealPlan.map { it.ingredient }.toSet(), stored.keys)
        // The quantity is stored under the unit as its key, for example "stk." mapped to 2.5 for
        // onions.
        assertEquals(2.5, stored["Løg"]!!["stk."])
        assertEquals("Grønt", stored["Løg"]!!["categoryName"])
        assertEquals(4.5, stored["Ris"]!!["dl."])
    }

    /** A plan's ingredient named with a "/" (not "salt/peber") reaches the grocery list and is checked off there. */
    @Test
    fun aPlanSentToAGroceryListKeepsAnIngredientNamedWithASlash() {
        start()
        // Puts the ingredients to send straight into TinyDB under the key the shopping-list screen
        // reads, then opens that screen as if coming from a meal plan.
        TinyDB(activity).putObject("allIngredientsInSendingMealPlan", Ingredients(arrayListOf(Ingredient("Olie/eddike", 2.0, "spsk.", "Kolonial"))))
        activity.navController!!.navigate(R.id.shopping_list_fragment, bundleOf("isNavigatingFromMealPlanFragment" to true))
        settle()
        newGroceryList("Fest")
        assertEquals(R.id.detail_shopping_list_fragment, destination())
        // Tapping the row that holds the name checks the ingredient off.
        tap(byText("Olie/eddike").parent as View)
        // single() also requires that exactly one ingredient document exists, so the slash did not
        // split the name into a deeper path.
        assertEquals(true, FirestoreService.list("users/$uid/grocery lists/FEST/ingredients").single().second["isDone"])
    }

    @Test
    fun job19_myMealPlans_createRenameDeleteOpen() {
        start()
        tap(topbar.myMealPlanHolder!!)
        create("Uge 1")
        create("Hverdag")
        // Names are shown and stored in upper case. The list is compared in on-screen order, from
        // top to bottom.
        assertEquals(listOf("HVERDAG", "UGE 1"), myPlans())
        assertEquals(setOf("HVERDAG", "UGE 1"), storedPlans())

        // Edit mode shows the per-row edit and trash icons used below.
        tap(byText("Rediger"))
        tap(rowOf("UGE 1").findViewById(R.id.fragment_my_meal_plan_item_row_edit_imageview))
        enter("Fest")
        assertEquals(listOf("HVERDAG", "FEST"), myPlans())
        assertEquals(setOf("HVERDAG", "FEST"), storedPlans())
        // The renamed plan is stored under the new document id, and its name field matches that
        // id.
        assertEquals("FEST", FirestoreService.read("users/$uid/meal plans/FEST")!!["mealPlanName"])

        tap(rowOf("HVERDAG").findViewById(R.id.fragment_my_meal_plan_item_row_trashcan_imageview))
        assertEquals(listOf("FEST"), myPlans())
        assertEquals(setOf("FEST"), storedPlans())

        tap(byText("FEST"))
        assertEquals(R.id.detail_my_own_meal_plan_fragment, destination())
        // A new plan shows all seven days, each with no recipe and with an add slot.
        for (day in listOf("MANDAG", "TIRSDAG", "ONSDAG", "TORSDAG", "FREDAG", "LØRDAG", "SØNDAG")) {
            assertEquals(day, emptyList<String>(), recipesOn(day))
            assertNotNull(day, addSlot(day))
        }
    }

    @Test
    fun job20_addThroughPickerAndFromRecipeDetail_removeFromADay_daysAndShoppingListFollow() {
        start()
        // The plan is written straight to the store with only a name and a timestamp, so it has no
        // days yet.
        Firebase.firestore.collection("users").document(uid).collection("meal plans").document("UGE 1")
            .set(hashMapOf("mealPlanName" to "UGE 1", "timestamp" to Timestamp(Date())))
        tap(topbar.myMealPlanHolder!!)
        tap(rowOf("UGE 1"))
        tap(addSlot("MANDAG"))
        assertEquals(R.id.choose_recipe_to_my_own_meal_plan_fragment, destination())
        val picker = fragment() as ChooseRecipeToOwnMealPlanFragment
        // Unfiltered, the picker lists all 14 recipes, and the search "karry" leaves exactly one.
        assertEquals(14, picker.recyclerView.adapter!!.itemCount)
        picker.searchView.setQuery("karry", false)
        settle()
        assertEquals(1, picker.recyclerView.adapter!!.itemCount)
        assertEquals("BOLLER I KARRY", picker.recyclerView.getChildAt(0).findViewById<TextView>(R.id.recipe_left_text).text)
        // Tapping the recipe's image adds it to the day chosen earlier and returns to the plan.
        tap(picker.recyclerView.getChildAt(0).findViewById(R.id.image_left))

        assertEquals(R.id.detail_my_own_meal_plan_fragment, destination())
        // A day is stored as a list of recipe id strings, and this recipe's id is "2".
        assertEquals(listOf("2"), storedDay("MANDAG"))
        assertEquals(listOf("BOLLER I KARRY"), recipesOn("MANDAG"))
        assertTrue(rows((fragment() as DetailMyOwnMealPlanFragment).ingredientsRecyclerView).contains("Hakket svinekød 250 g."))

        tap(byText("BOLLER I KARRY"))
        assertEquals(R.id.recipe_detail_fragment, destination())
        val detail = views().filterIsInstance<RecyclerView>().first { it.id == R.id.fragment_detail_recipe_recyclerview }
        // The third row of the recipe detail list holds the add-to-meal-plan entry. holder() makes
        // sure it is bound.
        tap(holder(detail, 2).findViewById(R.id.detail_recipe_add_to_meal_plan_row_rootview))
        assertEquals(R.id.my_meal_plan_fragment, destination())
        tap(rowOf("UGE 1"))
        tap(addSlot("TIRSDAG"))
        assertEquals(listOf("2"), storedDay("TIRSDAG"))
        assertEquals(listOf("BOLLER I KARRY"), recipesOn("TIRSDAG"))
        val mine = fragment() as DetailMyOwnMealPlanFragment
        // The same recipe on two days merges to double amounts: 250 g becomes 500 g, and 1.5 dl of
        // rice becomes 3 dl.
        assertTrue(rows(mine.ingredientsRecyclerView).containsAll(listOf("Hakket svinekød 500 g.", "Ris 3 dl.")))

        tap(itemOf(recipeTitle("MANDAG")).findViewById(R.id.fragment_detail_meal_plan_day_row_item_trash_imageview))
        assertEquals(emptyList<String>(), storedDay("MANDAG"))
        assertEquals(emptyList<String>(), recipesOn("MANDAG"))
        assertEquals(listOf("BOLLER I KARRY"), recipesOn("TIRSDAG"))
        // Removing Monday's copy halves the totals again and leaves Tuesday untouched.
        assertTrue(rows(mine.ingredientsRecyclerView).containsAll(listOf("Hakket svinekød 250 g.", "Ris 1.5 dl.")))

        tap(itemOf(recipeTitle("TIRSDAG")).findViewById(R.id.fragment_detail_meal_plan_day_row_item_trash_imageview))
        // With no recipe left, the list has no rows at all, not even category headers.
        assertEquals(emptyList<String>(), rows(mine.ingredientsRecyclerView))
    }

    /**
     * One plan of three recipes, on the app's plan screen and on my plan's screen: at 2 persons a "personer" recipe
     * scales from its own portions (rounded to one decimal), names and units match trimmed and in any case, the same
     * name in another unit is a row of its own, a recipe without a yield adds its quantities unscaled, groups go by
     * type in any case and in order, and a blank type is sent along without a section of its own.
     */
    @Test
    fun ingredientsMergeAndScaleAlikeForTheAppsPlanAndMine() {
        start()
        // Borrows the images of the first loaded recipe so the test recipes have something to
        // show.
        val image = ViewModelProvider(activity)[RecipeViewModel::class.java].recipesLiveData.value!!.first().images
        // Builds a recipe with one component. A null portion count leaves it without a yield.
        fun recipe(id: Int, portions: Int?, vararg ingredients: Ingredient) = Recipe().apply {
            this.id = id; name = "Ret $id"; images = image
            recipeYield = portions?.let { RecipeYield().apply { selectedPortion = it; portionUnit = "personer" } }
            recipeComponents = arrayListOf(RecipeComponent("", arrayListOf(*ingredients)))
        }
        // Replaces every recipe the app knows with these three, so only they can enter the plans
        // below.
        ViewModelProvider(activity)[RecipeViewModel::class.java].setRecipes(arrayListOf(
            recipe(101, 4, Ingredient("Mel ", 3.0, "spsk.", "Kolonial"), Ingredient("Løg", 1.0, "stk.", "Grønt"),
                Ingredient("Salt", 1.0, "tsk.", "Krydderier"), Ingredient("Vand", 2.0, "dl.", "")),
            recipe(102, 3, Ingredient("mel", 2.0, "SPSK. ", "Kolonial"), Ingredient("Løg", 1.0, "kg.", "Grønt"),
                Ingredient("Salt", 1.0, "tsk.", "krydderier")),
            recipe(103, null, Ingredient("løg", 2.0, "stk.", "grønt"), Ingredient("Dild", 1.0, "bundt", "Grønt"))))
        // Wednesday and Thursday have no recipe, so they become empty days.
        val week = listOf("MANDAG" to 101, "TIRSDAG" to 102, "ONSDAG" to null, "TORSDAG" to null, "FREDAG" to 103)
        // Worked numbers at 2 persons. Mel: 3 × 2/4 + 2 × 2/3 = 1.5 + 1.33 ≈ 2.8, matched despite
        // "Mel "/"mel" and "spsk."/"SPSK. ". Onions (stk.): 1 × 2/4 + 2 unscaled = 2.5. Onions
        // (kg.): 1 × 2/3 ≈ 0.7. Salt: 0.5 + 0.67 ≈ 1.2.
        val panel = listOf("GRØNT", "Dild 1 bundt", "Løg 2.5 stk.", "Løg 0.7 kg.", "KOLONIAL", "Mel 2.8 spsk.", "KRYDDERIER", "Salt 1.2 tsk.")
        // Water at 2 × 2/4 = 1 is sent although its blank type gives it no section in the panel.
        val sent = listOf("Vand 1", "Løg 2.5", "Løg 0.7", "Dild 1", "Mel 2.8", "Salt 1.2")
        // Rounds each quantity to one decimal and drops a trailing ".0", for example 2.833 becomes
        // "2.8" and 1.0 becomes "1".
        fun sent(list: List<Ingredient>) = list.map { "${it.ingredient.trim()} ${Math.round(it.quantity * 10) / 10.0}".removeSuffix(".0") }

        // Hands the activity an app plan directly instead of one read from the store.
        activity.setSelectedMealPlan(MealPlan().apply {
            name = "Prøve"
            dailyMeals = ArrayList(week.map { (d, id) -> DailyMeals().apply { day = d; recipesId = ArrayList(listOfNotNull(id)) } })
        })
        activity.navController!!.navigate(R.id.action_meal_plan_fragment_to_detail_pelvania_meal_plan_fragment)
        settle()
        val app = fragment() as DetailPelvaniaMealPlanFragment
        assertEquals(panel, rows(app.ingredientsRecyclerView))
        assertEquals(sent, sent(app.allIngredientsInMealPlan))

        // The same week is stored as the user's own plan, each filled day mapped to its recipe id
        // as a string.
        activity.navController!!.popBackStack()
        Firebase.firestore.collection("users").document(uid).collection("meal plans").document("PRØVE")
            .set(week.filter { it.second != null }.associate { (d, id) -> d to arrayListOf(id.toString()) })
        // The activity and the screen both receive the plan's name before the screen opens.
        activity.setMySelectedMealPlanName("PRØVE")
        activity.navController!!.navigate(R.id.action_meal_plan_fragment_to_detail_my_own_meal_plan_fragment, bundleOf("nameOfMealPlan" to "PRØVE"))
        settle()
        val mine = fragment() as DetailMyOwnMealPlanFragment
        assertEquals(panel, rows(mine.ingredientsRecyclerView))
        assertEquals(sent, sent(mine.allIngredientsInMealPlan))
    }

    /**
     * An app plan with no Friday recipe, and one recipe on two days with its own saved portions on each: the days
     * show, and the shopping list scales each day's part by that day's portions.
     */
    @Test
    fun appPlanWithoutAFridayRecipeShows_aRecipeOnTwoDaysCountsEachDaysPortions() {
        start()
        // The saved portions are keyed by plan name, day and recipe name, giving 2 on Monday and 6
        // on Tuesday.
        activity.getSharedPreferences("oneRecipeSharedPreferences", Context.MODE_PRIVATE).edit()
            .putInt("PrøveMANDAGBoller i karry", 2).putInt("PrøveTIRSDAGBoller i karry", 6).commit()
        activity.setSelectedMealPlan(MealPlan().apply {
            name = "Prøve"
            dailyMeals = ArrayList(listOf("MANDAG" to 2, "TIRSDAG" to 2, "ONSDAG" to null, "TORSDAG" to null, "FREDAG" to null)
                .map { (d, id) -> DailyMeals().apply { day = d; recipesId = ArrayList(listOfNotNull(id)) } })
        })
        activity.navController!!.navigate(R.id.action_meal_plan_fragment_to_detail_pelvania_meal_plan_fragment)
        settle()
        // Each day shows its own portions, not one value for the recipe.
        assertEquals(listOf("2 p", "6 p"), listOf("MANDAG", "TIRSDAG").map {
            dayItems(it).single().findViewById<TextView>(R.id.fragment_detail_meal_plan_day_row_item_yield_textview).text.toString() })
        // At 250 g per 2 portions, 2 + 6 = 8 portions give 1000 g.
        assertTrue(rows((fragment() as DetailPelvaniaMealPlanFragment).ingredientsRecyclerView).contains("Hakket svinekød 1000 g."))
    }

    /** A day of eight recipes scrolled to its end: the add slot, drawn in a recycled view, shows and removes no recipe. */
    @Test
    fun myPlansAddSlotInARecycledViewShowsAndRemovesNoRecipe() {
        start()
        // The day holds the recipe ids "1" to "8".
        val ids = (1..8).map { it.toString() }
        Firebase.firestore.collection("users").document(uid).collection("meal plans").document("UGE 1")
            .set(hashMapOf("mealPlanName" to "UGE 1", "timestamp" to Timestamp(Date()), "MANDAG" to ArrayList(ids)))
        tap(topbar.myMealPlanHolder!!)
        tap(rowOf("UGE 1"))
        val day = itemOf(recipeTitle("MANDAG")).parent as RecyclerView
        // Scrolling 24 times by a quarter of the list's width moves it six widths, enough to reach
        // the add slot at the end.
        repeat(24) { day.scrollBy(day.width / 4, 0) }
        // Exactly one shown item must be the add slot.
        val slot = (0 until day.childCount).map { day.getChildAt(it) }.single(::isAddSlot)
        // The add slot's title must be blank, meaning no recipe's title is left in the recycled
        // view.
        assertEquals("", slot.findViewById<TextView>(R.id.fragment_detail_meal_plan_day_row_item_title_label).text.toString())
        slot.findViewById<View>(R.id.fragment_detail_meal_plan_day_row_item_trash_imageview).performClick()
        settle()
        // Clicking the add slot's trash icon must leave the stored day unchanged.
        assertEquals(ids, storedDay("MANDAG"))
    }

    /** The picker before its recipes and plan have come (as after a restart) takes a search; a save ending after the user left is kept. */
    @Test
    fun pickerTakesASearchBeforeItsData_aSaveEndingAfterTheUserLeftIsKept() {
        start()
        Firebase.firestore.collection("users").document(uid).collection("meal plans").document("UGE 1")
            .set(hashMapOf("mealPlanName" to "UGE 1", "timestamp" to Timestamp(Date())))
        // The picker is opened directly, before any plan is selected, to match the state after a
        // restart.
        activity.navController!!.navigate(R.id.choose_recipe_to_my_own_meal_plan_fragment, bundleOf("weekDayToAddTo" to "MANDAG"))
        settle()
        val picker = fragment() as ChooseRecipeToOwnMealPlanFragment
        picker.searchView.setQuery("karry", false)
        settle()
        // The plan arrives only after the search was typed.
        activity.setMySelectedMealPlanName("UGE 1")
        settle()
        // The tap must be handled; going back straight after it leaves the store write to finish
        // after the picker is gone.
        assertTrue(picker.recyclerView.getChildAt(0).findViewById<View>(R.id.image_left).performClick())
        activity.onBackPressed()
        settle()
        assertEquals(R.id.meals_plan_fragment, destination())
        // The recipe with id "1" was still saved to Monday.
        assertEquals(listOf("1"), storedDay("MANDAG"))
    }

    /** Recipes that come again (each load, each refresh) leave the app plans' list with one observer of the plans. */
    @Test
    fun appPlansListKeepsOneObserverWhenRecipesComeAgain() {
        start()
        val recipes = ViewModelProvider(activity)[RecipeViewModel::class.java]
        // Sending the same recipes twice repeats what a reload or a refresh does.
        repeat(2) { recipes.setRecipes(recipes.recipesLiveData.value!!); settle() }
        val plans = ViewModelProvider(activity)[MealPlanViewModel::class.java].mealPlans
        // LiveData keeps its observers in the private field mObservers, read here by reflection
        // and sized through its size method.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(plans)
        assertEquals(1, observers.javaClass.getMethod("size").invoke(observers))
    }

    /** A new plan handed to my plans' view model starts its list and reaches its observers. */
    @Test
    fun myPlansViewModelTakesANewPlan() {
        // The view model is built on the test application without start(), so no activity is
        // needed.
        val plans = MyMealPlanViewModel(ApplicationProvider.getApplicationContext())
        var seen: List<MealPlan>? = null
        plans.mealPlans.observeForever { seen = it }
        // The observer must see a list holding only the new plan.
        plans.addMealPlan(MealPlan().apply { name = "Fest" })
        assertEquals(listOf("Fest"), seen?.map { it.name })
    }

    /** A new name and a new name for a plan: "/" or "." is refused and the dialog closes; a name taken (trimmed, any case) keeps it open. */
    @Test
    fun myMealPlanNames_slashOrDotAndTakenNamesAreRefused() {
        start()
        tap(topbar.myMealPlanHolder!!)
        create("Uge 1")
        create("Fest")
        // A "/" or a "." in the name shows the refusal toast and closes the dialog.
        for (name in listOf("uge/2", "uge.2")) {
            create(name)
            assertEquals("Navnet på madplanen må ikke indeholde / eller .", ShadowToast.getTextOfLatestToast())
            assertNull(dialog())
        }
        // The name is matched trimmed and in any case against "UGE 1", so the dialog stays open
        // and is closed with the left button.
        create(" uge 1 ")
        assertEquals("Madplanen eksisterer allerede", ShadowToast.getTextOfLatestToast())
        tap(dialog()!!.requireView().findViewById(R.id.left_button))

        tap(byText("Rediger"))
        // Renaming FEST to a refused or a taken name gives the matching toast. The dialog is
        // closed only if it is still open.
        for (name in listOf("a/b", "a.b", "uge 1")) {
            tap(rowOf("FEST").findViewById(R.id.fragment_my_meal_plan_item_row_edit_imageview))
            enter(name)
            assertEquals(if (name == "uge 1") "Madplanen eksisterer allerede" else "Navnet på madplanen må ikke indeholde / eller .",
                ShadowToast.getTextOfLatestToast())
            dialog()?.let { tap(it.requireView().findViewById(R.id.left_button)) }
        }
        // After every refusal, both the screen and the store still hold only the two original
        // plans.
        assertEquals(listOf("FEST", "UGE 1"), myPlans())
        assertEquals(setOf("FEST", "UGE 1"), storedPlans())
    }

    // --- driving the app

    private fun start() {
        // Services are reset and the device prepared before signing in. uid is kept for store
        // paths, and 3000 ms of idling lets the home screen load before the meal-plan tab is
        // tapped.
        AppDriver.resetServices()
        AppDriver.prepareDevice()
        uid = AppDriver.signInTrialUser()
        activity = AppDriver.launch(MainActivity::class.java)
        AppDriver.idle(3000)
        tap(activity.findViewById(R.id.meal_plan_tab_holder))
    }

    /** Runs the main looper's clock (animations, delayed posts) while background work ends; draws the top bar, whose MotionLayout animates while drawing. */
    private fun settle(millis: Long = 1200) {
        // Looked up on every call, so each call follows the activity's current bar.
        val motion = activity.findViewById<View>(R.id.topbar_motion_layout)
        // A bitmap cannot have a zero size, so a bar not yet laid out still gets a 1×1 canvas.
        val canvas = Canvas(Bitmap.createBitmap(motion.width.coerceAtLeast(1), motion.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
        // Worked number: 1200 ms gives 30 frames, each moving the clock 40 ms and sleeping 5 ms of
        // real time.
        repeat((millis / 40).toInt()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            Thread.sleep(5)
            motion.draw(canvas)
            // Re-measures the bar at exactly its current size and lays it out in place so
            // positions moved in this frame apply.
            topbar.measure(exactly(topbar.width), exactly(topbar.height))
            topbar.layout(topbar.left, topbar.top, topbar.right, topbar.bottom)
        }
    }

    private fun tap(view: View) {
        // performClick returns true only when a click listener ran, so a view that ignores the tap
        // fails here.
        assertTrue(view.performClick())
        settle()
    }

    private fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)

    /**
     * The id of the destination the NavController is on now.
     */
    private fun destination() = activity.navController!!.currentDestination!!.id

    private fun fragment(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /**
     * Lists the root and then each child's subtree, depth first, in child order.
     */
    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts(root: View = activity.window.decorView) = AppDriver.visibleTexts(root)

    /**
     * The first shown TextView whose text equals the given text exactly. It throws when none
     * matches.
     */
    private fun byText(text: String): TextView = views().filterIsInstance<TextView>().first { it.isShown && it.text.toString() == text }

    /**
     * Opens the first app plan by tapping the image in its row.
     */
    private fun openAppPlan() = tap((byText("UGE 1 – KLASSISK DANSK").parent as View).findViewById(R.id.image_left))

    /** The item of a day's horizontal list that holds the view. */
    private fun itemOf(view: View): View {
        // Climbs parents until the parent is a day's horizontal list. The view must sit inside
        // such a list, or the climb fails on the first non-View parent.
        var item = view
        while ((item.parent as View).id != R.id.fragment_detail_meal_plan_day_row_recyclerview) item = item.parent as View
        return item
    }

    private fun dayItems(day: String): List<View> {
        // Only a shown section header with the day's name counts, because recycled views may hold
        // stale headers.
        val header = views().first { it.isShown && it.id == R.id.fragment_detail_meal_plan_day_row_item_section_header_label && (it as TextView).text == day }
        val list = itemOf(header).parent as ViewGroup
        // Children are sorted by their left edge so they come in the order they appear on screen.
        return (0 until list.childCount).map { list.getChildAt(it) }.sortedBy { it.left }
    }

    /**
     * An item is the add slot exactly when its add-recipe label is fully opaque.
     */
    private fun isAddSlot(item: View) = item.findViewById<View>(R.id.fragment_detail_meal_plan_day_row_item_add_recipe_label).alpha == 1f

    private fun recipeTitle(day: String): TextView =
        dayItems(day).first { !isAddSlot(it) }.findViewById(R.id.fragment_detail_meal_plan_day_row_item_title_label)

    private fun recipesOn(day: String) = dayItems(day).filter { !isAddSlot(it) }
        .map { it.findViewById<TextView>(R.id.fragment_detail_meal_plan_day_row_item_title_label).text.toString() }

    /**
     * Returns the container inside the add slot, which is the view that takes the tap.
     */
    private fun addSlot(day: String): View = dayItems(day).first(::isAddSlot).findViewById(R.id.fragment_detail_meal_plan_day_row_item_containerview)

    private fun yieldOf(recipe: String) =
        itemOf(byText(recipe)).findViewById<TextView>(R.id.fragment_detail_meal_plan_day_row_item_yield_textview).text.toString()

    /**
     * Scrolls to the position, then measures and lays out the list at its own size so the row is
     * bound now. findViewHolderForAdapterPosition fails the !! if the row still is not bound.
     */
    private fun holder(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        list.measure(exactly(list.width), exactly(list.height))
        list.layout(list.left, list.top, list.right, list.bottom)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Every row of a list, scrolled into view: a header's text, or an ingredient's name and amount. */
    private fun rows(list: RecyclerView) = (0 until list.adapter!!.itemCount).map { i ->
        views(holder(list, i)).filterIsInstance<TextView>().filter { it.visibility == View.VISIBLE && it.text.isNotBlank() }
            .joinToString(" ") { it.text.trim() }
    }

    /** Moves the yield picker of the pop-up the app opened, as a finger would, and hands its result back. */
    private fun pick(value: Int) {
        // The pop-up is the activity the app started last, driven by AppDriver.
        val popup = AppDriver.followStartedActivity()!!
        val picker = views(popup.window.decorView).filterIsInstance<NumberPicker>().single()
        // setValueInternal with true notifies the picker's change listener as a finger would,
        // unlike setValue. The value set is one less than the persons wanted, so pick(4) sets 3.
        NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(picker, value - 1, true)
        // Hands the pop-up's result code and intent back to the activity as its activity result,
        // then closes the pop-up.
        shadowOf(activity).receiveResult(popup.intent, shadowOf(popup).resultCode, shadowOf(popup).resultIntent)
        popup.finish()
        settle()
    }

    /**
     * Flattens a fragment manager's fragments and, recursively, each one's child fragments.
     */
    private fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }

    /**
     * The meal-plan name dialog currently added, or null once it has closed.
     */
    private fun dialog() = fragments(activity.supportFragmentManager).filterIsInstance<MealPlanDialogFragment>().firstOrNull { it.isAdded }

    private fun enter(name: String) {
        val view = dialog()!!.requireView()
        // Types the name and confirms with the right button.
        view.findViewById<EditText>(R.id.meal_plan_name_edit_text).setText(name)
        tap(view.findViewById(R.id.right_button))
    }

    private fun create(name: String) {
        // The parent of the "Lav ny madplan" text is the row that takes the tap.
        tap(byText("Lav ny madplan").parent as View)
        enter(name)
    }

    /** Makes a grocery list of that name on the list screen, picks it and confirms sending the plan to it. */
    private fun newGroceryList(name: String) {
        tap(byText("Lav ny indkøbsliste").parent as View)
        enter(name)
        // Lists are shown in upper case, so the new row is found by the upper-cased name.
        tap(rowOf(name.uppercase()))
        // Confirms the dialog that asks whether to send the plan to the chosen list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle()
    }

    private fun rowOf(plan: String) = byText(plan).parent as View

    /**
     * Only shown plan names count, sorted by their rows' top edges into on-screen order.
     */
    private fun myPlans() = views().filter { it.isShown && it.id == R.id.fragment_my_meal_plan_item_row_textview }
        .sortedBy { (it.parent as View).top }.map { (it as TextView).text.toString() }

    /**
     * The plan names are the document ids under the user's meal plans.
     */
    private fun storedPlans() = FirestoreService.list("users/$uid/meal plans").map { it.first.substringAfterLast('/') }.toSet()

    /**
     * Reads only the "UGE 1" plan. The cast assumes the day field is a list of recipe id strings.
     */
    @Suppress("UNCHECKED_CAST")
    private fun storedDay(day: String) = FirestoreService.read("users/$uid/meal plans/UGE 1")!![day] as List<String>
}
