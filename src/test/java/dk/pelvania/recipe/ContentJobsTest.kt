/*
 * Walks the content screens inside MainActivity for a signed-in trial user: download and caching
 * of the recipe file, home rows, video playback, the recipes grid with search and categories,
 * favourites, the detail screen, yield scaling and the filter rules. start prepares the device,
 * resets services, seeds the user and launches MainActivity under a controller. Later steps use
 * that controller to pause and resume, or they launch again. Views are found through the
 * navigation host's primary fragment or by walking the view tree, and lists are laid out oversized
 * so their rows are bound before being read. Most names and counts asserted come from the recipe
 * file the backend serves.
 */
package dk.pelvania.recipe

import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.anychart.AnyChartView
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.material.tabs.TabLayout
import com.google.firebase.firestore.FirestoreService
import dk.pelvania.backend.BackendServer
import dk.pelvania.entities.Ingredient
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.adapter_rows.RecipePreviewRow
import dk.pelvania.recipe.adapters.RecipePreviewAdapter
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsItemRowBinding
import dk.pelvania.recipe.fragments.CategoryResultsFragment
import dk.pelvania.recipe.fragments.DetailRecipeIngredientItemRow
import dk.pelvania.recipe.fragments.VideoRecipeFragment
import dk.pelvania.recipe.view_models.AllRecipesViewModel
import dk.pelvania.recipe.view_models.CategoryViewModel
import dk.pelvania.recipe.view_models.HomeViewModel
import dk.pelvania.recipe.view_models.MealPlanViewModel
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.recipe.view_models.SelectedCategoryViewModel
import dk.pelvania.recipe.view_models.SelectedRecipeViewModel
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Issue 7, jobs 9-14: the content behind the gate, each from the app's start through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppDriver.startBackend()
    }

    /**
     * launch replaces activity and controller, while uid stays as start set it.
     */
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var uid: String

    /**
     * Builds a fresh MainActivity; 3 s of idling lets the recipe file be fetched or read and
     * fanned out before any screen is inspected.
     */
    private fun launch() {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        AppDriver.idle(3000)
    }

    /**
     * The order matters: services are reset before the user is seeded, and the user is signed in
     * before MainActivity starts, so the app opens on content rather than the login screen.
     */
    private fun start() {
        AppDriver.prepareDevice()
        AppDriver.resetServices()
        uid = AppDriver.signInTrialUser()
        launch()
    }

    /**
     * Null while there is no nav controller or no current destination.
     */
    private fun dest() = activity.navController?.currentDestination?.id
    /**
     * The screen in front is the nav host's primary fragment; the !! fails when none is set.
     */
    private fun screen(): Fragment =
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!
    /**
     * Taps a tab through the holder id in the tabbar and waits for the navigation.
     */
    private fun tab(id: Int) { activity.tabbar!!.findViewById<View>(id).performClick(); AppDriver.idle(1500) }
    private fun back() { activity.onBackPressed(); AppDriver.idle(1000) }
    /**
     * The cached recipe file in app storage, which the version tests read and edit.
     */
    private fun file() = File(activity.filesDir, "recipes/recipes.json")

    /** Lays the list out large enough that every row is bound, and gives the holders in order. */
    private fun RecyclerView.rows(): List<RecyclerView.ViewHolder> {
        // A 4000 by 20000 px layout gives room to bind every row of the lists used here. Positions
        // without a holder are dropped, so the result can be shorter than itemCount.
        measure(MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(20000, MeasureSpec.EXACTLY))
        layout(0, 0, 4000, 20000)
        return (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it) }
    }
    /**
     * Depth-first collection of all views of one class: the view itself first, then its children
     * in order.
     */
    private fun <T : View> View.all(cls: Class<T>): List<T> =
        listOfNotNull(if (cls.isInstance(this)) cls.cast(this) else null) +
            ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all(cls) } } ?: emptyList())
    private fun View.texts() = all(TextView::class.java).map { it.text.toString() }
    /**
     * First bound row with a TextView equal to text, ignoring case; it throws when no row matches.
     */
    private fun RecyclerView.rowWith(text: String) = rows().first { h -> h.itemView.texts().any { it.equals(text, true) } }
    private fun names(rv: RecyclerView) = rv.rows().map { it.itemView.findViewById<TextView>(R.id.recipe_left_text).text.toString() }
    /**
     * createdFromResId gives the drawable resource the heart was set from, so it can be compared
     * with heart_filled or heart_empty.
     */
    private fun heart(h: RecyclerView.ViewHolder) = shadowOf(h.itemView.findViewById<ImageView>(R.id.favorites_icon_heart_image).drawable).createdFromResId

    // Job 9 (and the version rule): the file is fetched on start, cached, parsed and fanned out; the
    // version reaches the backend; a second start asks with the cached version and keeps the file.
    @Test
    fun job9_recipeFileIsDownloadedCachedFannedOutAndVersionReported() {
        start()
        // The backend serves version 2, and the cached copy holds it after the first start.
        assertEquals(2L, JSONObject(file().readText()).getLong("version"))
        tab(R.id.recipe_tab_holder)
        assertEquals(14, screen().requireView().findViewById<RecyclerView>(R.id.fragment_all_recipes_recyclerview).adapter!!.itemCount)
        screen().requireView().findViewById<TabLayout>(R.id.result_tabs).getTabAt(1)!!.select()
        AppDriver.idle(1000)
        // Category rows come in the file's order, and each row's first text is the category name.
        assertEquals(listOf("AFTENSMAD", "FROKOST", "MORGENMAD", "BAGVÆRK"), screen().requireView()
            .findViewById<RecyclerView>(R.id.fragment_categories_recyclerview).rows().map { it.itemView.texts().first() })
        val plans = ViewModelProvider(activity).get(MealPlanViewModel::class.java).mealPlans.value!!
        assertEquals(listOf("Uge 1 – Klassisk dansk", "Uge 2 – Grøn og let"), plans.map { it.name })
        // Exactly one version report for this user reached the backend, carrying the app's version
        // name.
        assertEquals("1.0.19", BackendServer.reportedVersions.single { it.userId == uid }.versionName)

        // the rule: a second start asks for version 2, gets nothing newer, and the cached file stays
        val cached = file().readText().replace("Chili con carne", "Chili sin carne")
        file().writeText(cached)
        // A relaunch asks with version 2 and gets nothing newer, so the edited file is kept and
        // its changed name reaches the grid in upper case.
        launch()
        assertEquals(cached, file().readText())
        tab(R.id.recipe_tab_holder)
        assertTrue("CHILI SIN CARNE" in names(screen().requireView().findViewById(R.id.fragment_all_recipes_recyclerview)))
        // an older cached version is replaced by the backend's file
        file().writeText(cached.replaceFirst("\"version\":2", "\"version\":1"))
        // Pause and resume run the check again, and the backend's file replaces the edited one.
        controller.pause().resume()
        AppDriver.idle(3000)
        assertTrue(file().readText().contains("Chili con carne"))
    }

    // Job 10: home's rows, each opening its screen.
    @Test
    fun job10_homeRowsOpenTheirScreens() {
        start()
        val home = activity.findViewById<RecyclerView>(R.id.home_fragment_recycler_view)
        // The first home row holds one nested list, the new recipes, with ten entries.
        val newRecipes = home.rows()[0].itemView.all(RecyclerView::class.java).single()
        assertEquals(10, newRecipes.adapter!!.itemCount)
        val first = newRecipes.rows()[0].itemView
        val name = first.findViewById<TextView>(R.id.recipe_more_left_text).text.toString()
        first.performClick(); AppDriver.idle(1500)
        assertEquals(R.id.recipe_detail_fragment, dest())
        assertTrue(AppDriver.visibleTexts(activity.window.decorView).contains(name))
        back()
        // The list is looked up again after back, because the old views may have been replaced;
        // the second row opens the empty-the-fridge screen.
        activity.findViewById<RecyclerView>(R.id.home_fragment_recycler_view).rows()[1].itemView.performClick(); AppDriver.idle()
        assertEquals(R.id.empty_the_fridge_fragment, dest())
        back()
        val rows = activity.findViewById<RecyclerView>(R.id.home_fragment_recycler_view).rows()
        // The third row's nested list, the videos, holds four items, and the fifth row shows some
        // non-blank text.
        assertEquals(4, rows[2].itemView.all(RecyclerView::class.java).single().adapter!!.itemCount)
        assertTrue(rows[4].itemView.texts().any { it.isNotBlank() })
        // The fourth row opens the shop screen, whose web view loads the shop address.
        rows[3].itemView.performClick(); AppDriver.idle()
        assertEquals(R.id.shop_fragment, dest())
        assertEquals("https://recipes.example/kogeboeger/",
            shadowOf(screen().requireView().findViewById<WebView>(R.id.fragment_shop_webview_id)).lastLoadedUrl)
    }

    // Home's rows with a file of nine recipes, and the video row bound again when the videos come again.
    @Test
    fun homeRowsBindWithNineRecipesAndBindAgain() {
        start()
        val json = JSONObject(file().readText())
        // Removes the entry at index 9 until nine recipes remain.
        json.getJSONArray("recipes").apply { while (length() > 9) remove(9) }
        file().writeText(json.toString())
        // The relaunch keeps the shortened file, because its version is not older than the
        // backend's.
        launch()
        fun rows() = activity.findViewById<RecyclerView>(R.id.home_fragment_recycler_view).rows()
        assertEquals(9, rows()[0].itemView.all(RecyclerView::class.java).single().rows().size)
        val videos = { rows()[2].itemView.all(RecyclerView::class.java).single() }
        // Video rows arrive asynchronously, so the test polls until the nested list has rows.
        assertTrue(AppDriver.idleUntil { videos().rows().isNotEmpty() })
        val home = ViewModelProvider(activity).get(HomeViewModel::class.java)
        // Posting the same videos again rebinds the row. Decoration offsets add up, so the left
        // width stays 16 px only if the rebind adds no second decoration.
        home.setLatestVideos(home.latestVideoRecipes.value!!); AppDriver.idle(500)
        assertEquals(16, videos().layoutManager!!.getLeftDecorationWidth(videos().rows()[0].itemView))
    }

    // Job 11: a home video opens the video screen, whose player is prepared with the extracted stream.
    @Test
    fun job11_homeVideoPlaysTheExtractedStream() {
        start()
        // A lambda, so every use finds the current nested list after rebinding.
        val videos = { activity.findViewById<RecyclerView>(R.id.home_fragment_recycler_view).rows()[2]
            .itemView.all(RecyclerView::class.java).single() }
        assertTrue(AppDriver.idleUntil { videos().rows().isNotEmpty() })
        videos().rows()[0].itemView.performClick()
        AppDriver.idle(1500)
        assertEquals(R.id.video_recipe_fragment, dest())
        val fragment = screen() as VideoRecipeFragment
        // The player is created asynchronously after the stream address is extracted.
        assertTrue(AppDriver.idleUntil { fragment.player != null })
        val player = fragment.player!!
        assertEquals(player, fragment.requireView().findViewById<PlayerView>(R.id.video_view).player)
        val uri = player.currentMediaItem!!.playbackProperties!!.uri.toString()
        // The prepared media comes from the backend's base address and ends in .wav, and playback
        // starts on its own.
        assertTrue(uri, uri.startsWith(BackendServer.baseUrl!!) && uri.endsWith(".wav"))
        assertTrue(player.playWhenReady)
    }

    // Job 12: the recipes tab's grid, searches, categories and a recipe.
    @Test
    fun job12_recipesTabSearchCategoriesAndARecipe() {
        start()
        tab(R.id.recipe_tab_holder)
        assertEquals(R.id.recipe_fragment, dest())
        val view = screen().requireView()
        val grid = view.findViewById<RecyclerView>(R.id.fragment_all_recipes_recyclerview)
        // All 14 recipes are bound in the grid before any search.
        assertEquals(14, grid.rows().size)
        val search = view.findViewById<SearchView>(R.id.fragment_recipes_searchview)
        // Setting the query without submitting it already filters the grid.
        search.setQuery("suppe", false); AppDriver.idle(1000)
        assertEquals(listOf("KARTOFFEL-PORRESUPPE", "TOMATSUPPE MED BASILIKUM"), names(grid))
        search.setQuery("pizza", false); AppDriver.idle(1000)
        assertEquals(0, grid.rows().size)
        // Tapping a suggestion chip sets its word as the filter, leaving one cake recipe.
        view.findViewById<RecyclerView>(R.id.fragment_recipes_suggestion_recyclerview).rowWith("Kage").itemView
            .findViewById<View>(R.id.suggestion_item_textview).performClick()
        AppDriver.idle(1000)
        assertEquals(listOf("CHOKOLADEKAGE"), names(grid))
        // Clearing the query restores the full grid before the categories tab is used.
        search.setQuery("", false); AppDriver.idle(1000)

        view.findViewById<TabLayout>(R.id.result_tabs).getTabAt(1)!!.select(); AppDriver.idle(1000)
        val categories = view.findViewById<RecyclerView>(R.id.fragment_categories_recyclerview)
        categories.rowWith("AFTENSMAD").itemView.findViewById<View>(R.id.fragment_categories_textview).performClick()
        AppDriver.idle(1500)
        assertEquals(R.id.category_results_fragment, dest())
        val results = screen() as CategoryResultsFragment
        // The chosen category narrows to 8 recipes and offers three sub-categories in this order.
        assertEquals(8, results.filteredRecipes.size)
        assertEquals(listOf("Kød", "Fisk", "Vegetar"), results.subCategories.map { it.name })
        val list = results.requireView().findViewById<RecyclerView>(R.id.fragment_categories_results_recyclerview)
        // The last result row is a recipe, and tapping its name opens the detail screen.
        list.rows().last().itemView.findViewById<View>(R.id.recipe_left_text).performClick()
        AppDriver.idle(1500)
        assertEquals(R.id.recipe_detail_fragment, dest())
    }

    /**
     * Uses the activity-scoped ViewModelProvider, so it returns the instances kept for
     * MainActivity.
     */
    private inline fun <reified T : ViewModel> model(): T = ViewModelProvider(activity).get(T::class.java)
    // LiveData shows no count of its observers; its map of them has one.
    private fun observers(data: LiveData<*>) = LiveData::class.java.getDeclaredField("mObservers")
        .apply { isAccessible = true }.get(data).let { it.javaClass.getMethod("size").invoke(it) as Int }

    // Leaving the app and coming back (pause, resume) keeps the categories page, and each screen
    // keeps one observer per list, also when a list comes again.
    @Test
    fun resumesKeepTheCategoriesPageAndOneObserverPerList() {
        start()
        // One pause-resume cycle followed by a second of idling.
        fun resume() { controller.pause().resume(); AppDriver.idle(1000) }
        val recipes = model<RecipeViewModel>().recipesLiveData
        val categoryModel = model<CategoryViewModel>()
        tab(R.id.recipe_tab_holder)
        screen().requireView().findViewById<RecyclerView>(R.id.fragment_all_recipes_recyclerview).rows()[0]
            .itemView.findViewById<View>(R.id.image_left).performClick(); AppDriver.idle(1500)
        back()
        screen().requireView().findViewById<TabLayout>(R.id.result_tabs).getTabAt(1)!!.select(); AppDriver.idle(1000)
        // Two cycles in a row: a screen that added an observer on each resume would show 2 or 3
        // here.
        resume(); resume()
        assertEquals(1, screen().requireView().findViewById<ViewPager>(R.id.fragment_recipes_viewpager).currentItem)
        assertEquals(listOf(1, 1, 1, 1), listOf(recipes, categoryModel.getRecipes(), categoryModel.getCategories(),
            model<AllRecipesViewModel>().recipes).map { observers(it) })

        screen().requireView().findViewById<RecyclerView>(R.id.fragment_categories_recyclerview).rowWith("AFTENSMAD")
            .itemView.findViewById<View>(R.id.fragment_categories_textview).performClick(); AppDriver.idle(1500)
        resume(); resume()
        // Setting the list to its own value delivers it again, which is the case where a screen
        // could register a second observer.
        recipes.value = recipes.value
        assertEquals(listOf(1, 1, 1), listOf(recipes, categoryModel.getCategories(),
            model<SelectedCategoryViewModel>().category).map { observers(it) })
        screen().requireView().findViewById<RecyclerView>(R.id.fragment_categories_results_recyclerview).rows().last().itemView.findViewById<View>(R.id.recipe_left_text).performClick(); AppDriver.idle(1500)
        resume(); resume()
        // The detail screen also keeps a single observer on the selected recipe after two resumes.
        assertEquals(1, observers(model<SelectedRecipeViewModel>().recipe))
    }

    // Job 13: the heart on the detail screen and on the grid, and the favourites screen.
    @Test
    fun job13_favouritesFromDetailAndGridAndTheFavouritesScreen() {
        start()
        tab(R.id.recipe_tab_holder)
        fun grid() = screen().requireView().findViewById<RecyclerView>(R.id.fragment_all_recipes_recyclerview)
        fun detailHeart() = detailList().rows()[0].itemView.findViewById<ImageView>(R.id.fragment_recipe_detail_heart_imageview)
        grid().rows()[2].itemView.findViewById<View>(R.id.image_left).performClick(); AppDriver.idle(1500)
        // The third grid row is the recipe with id 3, and it starts out not favourited.
        assertEquals(R.drawable.heart_empty, shadowOf(detailHeart().drawable).createdFromResId)
        detailHeart().performClick(); AppDriver.idle(1000)
        // The detail heart writes favourites document 3 with the recipe name and fills the heart.
        assertEquals("Chili con carne", FirestoreService.read("users/$uid/favorites/3")!!["recipeName"])
        assertEquals(R.drawable.heart_filled, shadowOf(detailHeart().drawable).createdFromResId)
        back()
        // Back on the grid, the same row shows the filled heart.
        assertEquals(R.drawable.heart_filled, heart(grid().rows()[2]))
        // The grid heart's dark background removes the favourite, deleting the document and
        // emptying the heart.
        grid().rows()[2].itemView.findViewById<View>(R.id.favorites_icon_dark_background).performClick(); AppDriver.idle(1000)
        assertNull(FirestoreService.read("users/$uid/favorites/3"))
        assertEquals(R.drawable.heart_empty, heart(grid().rows()[2]))
        // The fifth row is recipe id 5, favourited from the grid alone.
        grid().rows()[4].itemView.findViewById<View>(R.id.favorites_icon_dark_background).performClick(); AppDriver.idle(1000)
        assertNotNull(FirestoreService.read("users/$uid/favorites/5"))
        assertEquals(R.drawable.heart_filled, heart(grid().rows()[4]))

        // The top bar's profile icon opens the favourites screen, listing only recipe 5.
        activity.topbar!!.findViewById<View>(R.id.profile_icon).performClick(); AppDriver.idle(1500)
        assertEquals(R.id.favorites_fragment, dest())
        val favourites = screen().requireView().findViewById<RecyclerView>(R.id.fragment_favorites_recyclerview)
        assertEquals(listOf("OVNBAGT LAKS MED CITRON OG DILD"), names(favourites))
        favourites.rows()[0].itemView.findViewById<View>(R.id.image_left).performClick(); AppDriver.idle(1500)
        assertEquals(R.id.recipe_detail_fragment, dest())
        assertEquals(R.drawable.heart_filled, shadowOf(detailHeart().drawable).createdFromResId)
        // Removing the favourite from the detail screen deletes document 5.
        detailHeart().performClick(); AppDriver.idle(1000)
        assertNull(FirestoreService.read("users/$uid/favorites/5"))
        // Showing the recipes tab again does not replay the grid's last heart tap.
        tab(R.id.home_tab_holder); tab(R.id.recipe_tab_holder)
        assertNull(FirestoreService.read("users/$uid/favorites/5"))
        assertEquals(R.drawable.heart_empty, heart(grid().rows()[4]))
    }

    private fun detailList() = screen().requireView().findViewById<RecyclerView>(R.id.fragment_detail_recipe_recyclerview)

    /**
     * Opens the third grid row, the recipe with id 3, and waits for the detail screen.
     */
    private fun openChiliDetail() {
        tab(R.id.recipe_tab_holder)
        screen().requireView().findViewById<RecyclerView>(R.id.fragment_all_recipes_recyclerview).rows()[2]
            .itemView.findViewById<View>(R.id.image_left).performClick()
        AppDriver.idle(2000)
        assertEquals(R.id.recipe_detail_fragment, dest())
    }

    /**
     * The second detail row holds the nested ingredient lists; each bound ingredient row's texts
     * are joined with spaces.
     */
    private fun ingredientTexts() = detailList().rows()[1].itemView.all(RecyclerView::class.java)
        .flatMap { rv -> rv.rows().map { it.itemView.texts().joinToString(" ") } }

    // Job 14: the detail screen's header, times, pages, nutrition, and "add to my meal plan".
    @Test
    fun job14_recipeDetailScreen() {
        start()
        openChiliDetail()
        // The header shows the name, prep time and total time from the recipe.
        val header = detailList().rows()[0].itemView
        assertEquals("Chili con carne", header.findViewById<TextView>(R.id.recipe_name).text.toString())
        assertEquals("15 min", header.findViewById<TextView>(R.id.prep_time).text.toString())
        assertEquals("55 min", header.findViewById<TextView>(R.id.total_time).text.toString())
        val images = header.findViewById<ViewPager>(R.id.viewPager_detail_recipe_image_header)
        // Tapping the visible image on the second page opens a dialog, which is closed before
        // going on.
        images.currentItem = 1; AppDriver.idle(500)
        images.all(ImageView::class.java).first { it.id == R.id.image_view_detail_recipe_header && it.visibility == View.VISIBLE }.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        assertTrue(ingredientTexts().any { it.contains("500 g. Hakket oksekød") })
        val pager = detailList().rows()[1].itemView.findViewById<ViewPager>(R.id.ingredients_and_steps_container_row_viewpager)
        // The steps radio button moves the ingredients-and-steps pager to its second page.
        detailList().rows()[1].itemView.findViewById<View>(R.id.ingredients_and_steps_container_row_radio_button_steps).performClick()
        AppDriver.idle(500)
        assertEquals(1, pager.currentItem)

        val nutrition = detailList().rows()[4].itemView
        // Energy is shown for the whole recipe first; tapping the per-unit text switches the
        // values, and fat then reads 30 gram.
        assertEquals("Energi: 2900 kalorier", nutrition.findViewById<TextView>(R.id.detail_recipe_nutritional_values_row_energy_textview).text.toString())
        nutrition.findViewById<View>(R.id.detail_recipe_nutritional_values_row_per_unit_textview).performClick()
        assertEquals("Fedt: 30 gram", nutrition.findViewById<TextView>(R.id.detail_recipe_nutritional_values_row_fat_textview).text.toString())
        // the chart is drawn once the list comes to rest at its end
        detailList().requestLayout(); AppDriver.idle(300) // back to the window's size after rows()
        // Scrolls far past the end, so the list comes to rest at its last row, where the chart is
        // drawn.
        detailList().smoothScrollBy(0, 100_000); AppDriver.idle(3000)
        val chart = detailList().findViewHolderForAdapterPosition(4)!!.itemView
            .findViewById<AnyChartView>(R.id.detail_recipe_nutritional_values_chart_view).chart!!
        // The chart holds three values, read back from the chart object.
        assertEquals(listOf(120.0, 160.0, 260.0), chart.values())

        // the note is saved when a touch lands outside it, and shown again on the next visit
        detailList().scrollToPosition(3); AppDriver.idle(300)
        val note = detailList().findViewHolderForAdapterPosition(3)!!.itemView.findViewById<EditText>(R.id.detail_recipe_notes_row_edittext)
        assertTrue(note.requestFocus())
        shadowOf(activity).setCurrentFocus(note) // Robolectric's activity does not follow the window's focus
        note.setText("Mere chili")
        // A touch at (1,1), outside the note, makes the screen save the focused note to notes/3.
        activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0)); AppDriver.idle(500)
        assertEquals("Mere chili", FirestoreService.read("users/$uid/notes/3")!!["note"])
        back()
        openChiliDetail()
        // The note is loaded again on the next visit, possibly after the first bind, so the test
        // polls.
        assertTrue(AppDriver.idleUntil { detailList().rows()[3].itemView.findViewById<EditText>(R.id.detail_recipe_notes_row_edittext).text.toString() == "Mere chili" })

        // The third detail row opens my meal plan with recipe id 3 as its argument.
        detailList().rows()[2].itemView.performClick(); AppDriver.idle(1500)
        assertEquals(R.id.my_meal_plan_fragment, dest())
        assertEquals(3, activity.navController!!.currentBackStackEntry!!.arguments!!.getInt("recipeIdFromDetailRecipe"))
    }

    // The header's video: its player is released when its page or the screen goes, and the next
    // one starts where it stopped.
    @Test
    fun detailVideoIsReleasedAndResumesWhereItStopped() {
        start()
        openChiliDetail()
        fun pager() = detailList().rows()[0].itemView.findViewById<ViewPager>(R.id.viewPager_detail_recipe_image_header)
        // Each header page has its own PlayerView, and only the page on show is visible.
        fun player() = pager().all(PlayerView::class.java).first { it.visibility == View.VISIBLE }.player!!
        val first = player()
        assertTrue(first.playbackState != Player.STATE_IDLE)
        first.seekTo(500)
        // Moving to page 2 releases the first player, which returns it to STATE_IDLE.
        pager().setCurrentItem(2, false)
        assertEquals(Player.STATE_IDLE, first.playbackState)
        pager().setCurrentItem(0, false)
        val second = player()
        // Back on page 0 a new player is created and starts at or after the 500 ms position
        // reached before.
        assertTrue(second !== first && second.currentPosition >= 500)
        back()
        // Leaving the screen releases the second player too.
        assertEquals(Player.STATE_IDLE, second.playbackState)
    }

    // The yield rule: quantities and nutrition scale by chosen / the recipe's own portions, rounded to one decimal.
    @Test
    fun yieldScalesQuantitiesAndNutrition() {
        start()
        openChiliDetail()
        val header = detailList().rows()[0].itemView
        val picker = header.findViewById<NumberPicker>(R.id.interval_picker)
        // The picker shows portions minus one, so 3 is the recipe's own 4 portions.
        assertEquals(3, picker.value)
        fun pick(portions: Int) {
            picker.value = portions - 1
            // Setting value in code fires no listener, so the listener is called by hand with 3 as
            // the old value.
            shadowOf(picker).onValueChangeListener.onValueChange(picker, 3, portions - 1)
            AppDriver.idle(500)
        }
        val energy = { detailList().rows()[4].itemView.findViewById<TextView>(R.id.detail_recipe_nutritional_values_row_energy_textview).text.toString() }
        // 6 of 4 portions scales by 1.5: 500 g becomes 750 g, and 2900 kalorier becomes 4350.
        pick(6)
        assertTrue(ingredientTexts().any { it.contains("750 g. Hakket oksekød") })
        assertTrue(ingredientTexts().any { it.contains("1.5 ds. Kidneybønner") })
        assertEquals("Energi: 4350 kalorier", energy())
        // 3 of 4 portions scales by 0.75: the onion quantity of 2 becomes 1.5, and energy becomes
        // 2175.
        pick(3)
        assertTrue(ingredientTexts().any { it.contains("1.5 stk. Løg") })
        assertEquals("Energi: 2175 kalorier", energy())

        // the row's rounding: 1 of 3 portions for 2 gives 0.7; a zero quantity shows the name alone
        fun row(quantity: Double, yieldTo: Int, standard: Int): String {
            val binding = DetailRecipeIngredientsItemRowBinding.inflate(activity.layoutInflater)
            DetailRecipeIngredientItemRow(Ingredient("Salt", quantity, "tsk.", "Krydderi"), yieldTo, standard).bind(binding, 0)
            return binding.root.texts().joinToString()
        }
        // 1.0 × 2 / 3 = 0.666…, shown rounded as 0.7.
        assertEquals("0.7 tsk. Salt", row(1.0, 2, 3))
        assertEquals("Salt", row(0.0, 5, 4))
        // With yieldTo 0 the quantity is shown unscaled as 0.5.
        assertEquals("0.5 tsk. Salt", row(0.5, 0, 4))
    }

    // The search rule: case-insensitive part of the name, a trailing space matches a name's end, empty restores all.
    @Test
    fun searchFilterMatchesPartsOfNames() {
        fun recipe(id: Int, name: String) = Recipe().apply { this.id = id; this.name = name; images = arrayListOf("x") }
        val recipes = arrayListOf(recipe(1, "Tomatsuppe"), recipe(2, "Suppe med boller"), recipe(3, "Chokoladekage"))
        val adapter = RecipePreviewAdapter(recipes, object : RecipePreviewRow.ClickListener {
            override fun onItemClicked(recipe: Recipe, position: Int) {}
            override fun onFavoriteRecipeClicked(recipe: Recipe, wasFavorite: Boolean, position: Int) {}
        })
        // The filter publishes on the main looper, so the count is read only after idling.
        fun search(q: String): Int { adapter.filter.filter(q); AppDriver.idle(300); return adapter.itemCount }
        assertEquals(2, search("SUPPE"))
        // With the trailing space, only Tomatsuppe matches, because its name ends there; Suppe med
        // boller does not.
        assertEquals(1, search("tomatsuppe "))
        assertEquals(0, search("pizza"))
        assertEquals(3, search(""))
    }

    // The category rule: a sub-category narrows to its recipes, a sub-sub-category further; tapping a
    // chosen sub-category again clears it and its sub-sub-category.
    @Test
    fun categoryFilterNarrowsBySubAndSubSubCategory() {
        start()
        tab(R.id.recipe_tab_holder)
        screen().requireView().findViewById<TabLayout>(R.id.result_tabs).getTabAt(1)!!.select(); AppDriver.idle(1000)
        // Tapping the category's image also opens its results, like its text does.
        screen().requireView().findViewById<RecyclerView>(R.id.fragment_categories_recyclerview).rowWith("AFTENSMAD")
            .itemView.findViewById<View>(R.id.fragment_categories_imageview).performClick()
        AppDriver.idle(1500)
        val results = screen() as CategoryResultsFragment
        fun list() = results.requireView().findViewById<RecyclerView>(R.id.fragment_categories_results_recyclerview)
        fun tapSub(name: String) {
            // The first results row holds the sub-category list, and each entry's black background
            // view takes the tap.
            list().rows().first().itemView.all(RecyclerView::class.java).single().rowWith(name).itemView
                .findViewById<View>(R.id.fragment_categories_results_header_item_row_black_background).performClick()
            AppDriver.idle(1000)
        }
        tapSub("KØD")
        // KØD narrows the category to ids 1 to 4 and offers two sub-sub-categories.
        assertEquals(listOf(1, 2, 3, 4), results.filteredRecipes.map { it.id })
        assertEquals(listOf("Oksekød", "Svinekød"), results.subSubCategories.map { it.name })
        // The second results row holds the sub-sub-category list; OKSEKØD narrows further to ids 3
        // and 4.
        list().rows()[1].itemView.all(RecyclerView::class.java).single().rowWith("OKSEKØD").itemView
            .findViewById<View>(R.id.fragment_categories_results_footer_item_row_black_background).performClick()
        AppDriver.idle(1000)
        assertEquals(listOf(3, 4), results.filteredRecipes.map { it.id })
        // Tapping the chosen sub-category again clears the sub-sub choice and restores all 8
        // recipes.
        tapSub("KØD")
        assertNull(results.whichSubSubCategoryChosen)
        assertEquals(8, results.filteredRecipes.size)
    }
}
