/*
 * Checks that every generated view binding inflates its layout, that four buttons styled as plain
 * text have a transparent fill, and that MainActivity's navigation graph has the expected
 * destinations, actions and arguments. Both tests start from a bare AppCompatActivity built by
 * activity(), which installs PlainFragmentFactory before any layout is set. This lets the
 * NavHostFragment in activity_main create app screens as empty Fragments. The navigation test then
 * sends the top bar a run of destinations and switch taps, drawing frames by hand between steps,
 * and checks where the logo, the switch holder and the switch end up.
 */
package dk.pelvania.recipe

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import dk.pelvania.recipe.databinding.ActivityMainBinding
import java.io.File
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Every layout inflates and binds through its binding class, and MainActivity's navigation graph holds
 * every destination and action the code uses. The application class is the plain one: the test needs
 * none of RecipeApp's services.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsTest {

    /** The NavHostFragment of activity_main creates the start destination: the app's screens need MainActivity, so they become plain Fragments here. */
    private class PlainFragmentFactory : FragmentFactory() {
        /**
         * Any class name under the dk.pelvania. prefix becomes an empty Fragment, so screens
         * outside the fragments package are covered too. All other names, such as the
         * NavHostFragment itself, go to the default factory.
         */
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className.startsWith("dk.pelvania.")) Fragment() else super.instantiate(classLoader, className)
    }

    /**
     * The activity is already resumed by setup(), so a NavHostFragment is added as soon as a
     * layout holding one is set.
     */
    private fun activity(): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The factory must be in place before setContentView, because the host creates its start
        // destination through this fragment manager's factory.
        activity.supportFragmentManager.fragmentFactory = PlainFragmentFactory()
        return activity
    }

    @Test
    fun everyLayoutBindsThroughItsBindingClass() {
        val activity = activity()
        val inflater = LayoutInflater.from(activity)
        // Locates the generated binding classes on the test classpath. toURI and File only work
        // while those classes sit in a directory, not inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("dk/pelvania/recipe/databinding")!!.toURI())
        // Each class file name becomes a class name, for example "ActivityMainBinding.class"
        // becomes "ActivityMainBinding". Sorting keeps the order of failures the same from run to
        // run.
        val names = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }.sorted()
        // View binding generates one class per layout, so this count must change whenever a layout
        // is added or removed.
        assertEquals(93, names.size)
        for (name in names) {
            // Every generated binding has the static inflate(LayoutInflater, ViewGroup, boolean),
            // which is looked up by reflection here.
            val inflate = Class.forName("dk.pelvania.recipe.databinding.$name")
                .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            val binding = try {
                // A null receiver invokes the static method. The FrameLayout only supplies layout
                // params, because attachToParent is false.
                inflate.invoke(null, inflater, FrameLayout(activity), false) as ViewBinding
            } catch (e: java.lang.reflect.InvocationTargetException) {
                // Reflection wraps the layout's own exception, so it is unwrapped and the failure
                // names the binding class that broke.
                throw AssertionError("$name: ${e.targetException}", e.targetException)
            }
            assertNotNull(name, binding.root)
        }
        // The buttons meant as plain text on the page carry no fill behind their orange or brown words.
        for ((layout, id) in listOf(R.layout.fragment_my_meal_plan_section_header to R.id.fragment_my_meal_plan_section_header_edit_button,
                R.layout.fragment_shopping_list_header_row to R.id.fragment_shopping_list_header_row_edit_button, R.layout.fragment_my_meal_dialog to R.id.left_button, R.layout.fragment_my_meal_dialog to R.id.right_button))
            // Passing -1 as the default colour means a state missing from the tint list gives
            // 0xFFFFFFFF, whose alpha of 255 fails the check. Only a tint whose alpha is 0 for the
            // button's current state passes.
            inflater.inflate(layout, FrameLayout(activity), false).findViewById<MaterialButton>(id)
                .let { assertEquals(0, Color.alpha(it.backgroundTintList!!.getColorForState(it.drawableState, -1))) }
    }

    @Test
    fun navGraphHasEveryDestinationAndActionAndTheTopbarReachesItsStates() {
        val activity = activity()
        // The binding's root becomes the content view, so binding.topbar below is the bar actually
        // on screen.
        val binding = ActivityMainBinding.inflate(activity.layoutInflater)
        activity.setContentView(binding.root)
        // Runs the main looper's pending work so the NavHostFragment has set up its controller and
        // graph before they are read.
        shadowOf(Looper.getMainLooper()).idle()
        val navHost = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val graph = navHost.navController.graph
        // The graph must start on the home screen.
        assertEquals(R.id.home_fragment, graph.startDestination)

        val fragments = "dk.pelvania.recipe.fragments."
        val destinations = mapOf(
            R.id.home_fragment to "HomeFragment", R.id.recipe_fragment to "RecipeFragment",
            R.id.category_results_fragment to "CategoryResultsFragment", R.id.favorites_fragment to "FavoritesFragment",
            R.id.recipe_detail_fragment to "DetailRecipeFragment", R.id.video_recipe_fragment to "VideoRecipeFragment",
            R.id.shop_fragment to "ShopFragment", R.id.empty_the_fridge_fragment to "EmptyTheFridgeFragment",
            R.id.empty_the_fridge_results_fragment to "EmptyTheFridgeResultsFragment", R.id.meals_plan_fragment to "MealPlanPagerFragment",
            R.id.my_meal_plan_fragment to "MyMealPlanFragment", R.id.detail_pelvania_meal_plan_fragment to "DetailPelvaniaMealPlanFragment",
            R.id.detail_my_own_meal_plan_fragment to "DetailMyOwnMealPlanFragment",
            R.id.choose_recipe_to_my_own_meal_plan_fragment to "ChooseRecipeToOwnMealPlanFragment",
            R.id.shopping_list_fragment to "ShoppingListFragment", R.id.detail_shopping_list_fragment to "ShoppingListDetailFragment",
            R.id.profile_fragment to "ProfileFragment", R.id.contact_us_fragment to "ContactUsFragment",
            R.id.subscription_selection_fragment to "../login_signup_fragments.SubscriptionSelectionFragment")
        // Every destination must exist in the graph and point at the expected fragment class. The
        // class name is read from the graph, so the factory's empty Fragments do not affect it.
        for ((id, cls) in destinations) {
            val node = graph.findNode(id)
            // The resource name is used as the failure message, so a missing node names its id.
            assertNotNull(activity.resources.getResourceName(id), node)
            // A "../" prefix marks a class outside the fragments package. For example,
            // "../login_signup_fragments.SubscriptionSelectionFragment" becomes
            // "dk.pelvania.recipe.login_signup_fragments.SubscriptionSelectionFragment".
            val expected = if (cls.startsWith("../")) "dk.pelvania.recipe." + cls.removePrefix("../") else fragments + cls
            assertEquals(expected, (node as androidx.navigation.fragment.FragmentNavigator.Destination).className)
        }
        // action -> where the code fires it and where it leads
        val actions = listOf(
            Triple(R.id.openDetailRecipeFragmentAction, R.id.home_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.home_fragment_to_empty_the_fridge_fragment, R.id.home_fragment, R.id.empty_the_fridge_fragment),
            Triple(R.id.home_fragment_to_shop_fragment, R.id.home_fragment, R.id.shop_fragment),
            Triple(R.id.action_home_fragment_to_subscription_selection_fragment, R.id.home_fragment, R.id.subscription_selection_fragment),
            Triple(R.id.action_subscription_selection_fragment_to_home_fragment, R.id.subscription_selection_fragment, R.id.home_fragment),
            Triple(R.id.action_recipe_fragment_to_recipe_detail_fragment, R.id.recipe_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.action_recipe_fragment_to_recipe_detail_fragment, R.id.home_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.action_recipe_fragment_to_category_results_fragment, R.id.recipe_fragment, R.id.category_results_fragment),
            Triple(R.id.action_recipe_fragment_to_favorites_fragment, R.id.recipe_fragment, R.id.favorites_fragment),
            Triple(R.id.action_category_results_fragment_to_recipe_detail_fragment, R.id.category_results_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.action_favorites_fragment_to_detail_recipe_fragment, R.id.favorites_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.action_empty_the_fridge_fragment_to_empty_the_fridge_results_fragment, R.id.empty_the_fridge_fragment, R.id.empty_the_fridge_results_fragment),
            Triple(R.id.action_empty_the_fridge_results_fragment_to_detail_recipe_fragment, R.id.empty_the_fridge_results_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.open_my_meal_plan_action, R.id.recipe_detail_fragment, R.id.my_meal_plan_fragment),
            Triple(R.id.action_meal_plan_fragment_to_detail_pelvania_meal_plan_fragment, R.id.meals_plan_fragment, R.id.detail_pelvania_meal_plan_fragment),
            Triple(R.id.action_meal_plan_fragment_to_detail_my_own_meal_plan_fragment, R.id.meals_plan_fragment, R.id.detail_my_own_meal_plan_fragment),
            Triple(R.id.action_detail_recipe_my_meal_plan_fragment_to_detail_my_own_meal_plan_fragment, R.id.my_meal_plan_fragment, R.id.detail_my_own_meal_plan_fragment),
            Triple(R.id.action_detail_pelvania_meal_plan_fragment_shopping_list_fragment, R.id.detail_pelvania_meal_plan_fragment, R.id.shopping_list_fragment),
            Triple(R.id.action_detail_pelvania_meal_plan_fragment_to_recipe_detail_fragment, R.id.detail_pelvania_meal_plan_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.action_detail_my_own_meal_plan_fragment_to_recipe_detail_fragment, R.id.detail_my_own_meal_plan_fragment, R.id.recipe_detail_fragment),
            Triple(R.id.action_detail_my_own_meal_plan_fragment_to_choose_to_add_recipe_fragment, R.id.detail_my_own_meal_plan_fragment, R.id.choose_recipe_to_my_own_meal_plan_fragment),
            Triple(R.id.action_detail_my_own_meal_plan_fragment_shopping_list_fragment, R.id.detail_my_own_meal_plan_fragment, R.id.shopping_list_fragment),
            Triple(R.id.action_shopping_list_fragment_to_detail_shopping_list_fragment, R.id.shopping_list_fragment, R.id.detail_shopping_list_fragment),
            Triple(R.id.action_shopping_list_fragment_to_meals_plan_fragment, R.id.shopping_list_fragment, R.id.meals_plan_fragment))
        // Each triple gives an action id, the node it is fired from, and the node it must lead to.
        // The same action may be listed from two nodes, as the recipe-detail action is from both
        // recipe_fragment and home_fragment.
        for ((action, from, to) in actions) {
            val name = activity.resources.getResourceEntryName(action)
            // getAction also searches the enclosing graph, so a global action passes as well. An
            // action missing from both gives null, and the test fails naming the action.
            assertEquals(name, to, graph.findNode(from)!!.getAction(action)?.destinationId)
        }
        // the arguments the receivers read
        val arguments = mapOf(
            R.id.my_meal_plan_fragment to listOf("recipeIdFromDetailRecipe"),
            R.id.detail_my_own_meal_plan_fragment to listOf("nameOfMealPlan", "isNavigatingFromDetailRecipeFragment", "recipeIdFromDetailRecipe"),
            R.id.choose_recipe_to_my_own_meal_plan_fragment to listOf("weekDayToAddTo"),
            R.id.detail_shopping_list_fragment to listOf("nameOfShoppingList"),
            R.id.shopping_list_fragment to listOf("isNavigatingFromMealPlanFragment"),
            R.id.meals_plan_fragment to listOf("didComeFromShoppingList"))
        // The arguments are compared as exact sets, so an extra or a missing argument on a
        // destination fails.
        for ((id, names) in arguments) assertEquals(names.toSet(), graph.findNode(id)!!.arguments.keys)

        // The top bar takes every destination; on the meal plans its switch replaces the logo and moves under either label.
        // Robolectric does not draw, and MotionLayout animates while drawing: draw frames by hand.
        val topbar = binding.topbar
        // The bitmap takes the motion layout's laid-out size; it is only drawn into so that
        // MotionLayout advances.
        val motion = topbar.findViewById<View>(R.id.topbar_motion_layout)
        val canvas = Canvas(Bitmap.createBitmap(motion.width, motion.height, Bitmap.Config.ARGB_8888))
        fun exactly(size: Int) = View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
        // Each of the 100 frames moves the looper clock 40 ms and sleeps 5 ms of real time, about
        // 4 s of clock and 0.5 s of wall time in all. It then draws and re-measures and lays out
        // the bar at its own size, so the positions reached in that frame are applied.
        fun frames() = repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40))
            Thread.sleep(5)
            motion.draw(canvas)
            topbar.measure(exactly(topbar.width), exactly(topbar.height))
            topbar.layout(topbar.left, topbar.top, topbar.right, topbar.bottom)
        }
        // The bar goes home first and then to the meal plans, so it makes the transition into the
        // meal-plan state.
        for (id in listOf(R.id.home_fragment, R.id.meals_plan_fragment)) {
            topbar.onFragmentChanged(graph.findNode(id)!!)
            frames()
        }
        // The logo's bottom must be at or above 0, out of sight above the bar. The switch holder
        // must lie fully between 0 and the motion layout's height.
        assertTrue(topbar.topbarLogo!!.bottom <= 0 && topbar.switchHolder!!.top >= 0 && topbar.switchHolder!!.bottom <= motion.height)
        // Choosing my meal plans must slide the switch until its left edge meets the half-width
        // guideline.
        topbar.myMealPlanHolder!!.performClick()
        frames()
        assertEquals(topbar.guideline_50!!.left, topbar.switch!!.left)
        // Choosing the app's meal plans brings the switch back, so its right edge rests on the
        // same guideline.
        topbar.mealPlanHolder!!.performClick()
        frames()
        assertEquals(topbar.guideline_50!!.left, topbar.switch!!.right)
        // Visits every destination in map order, ending on subscription selection, with frames
        // drawn after each change.
        for (id in destinations.keys) {
            topbar.onFragmentChanged(graph.findNode(id)!!)
            frames()
        }
        // Away from the meal plans, after the switch taps, the logo is back inside the bar and the switch below it.
        assertTrue(topbar.topbarLogo!!.top >= 0 && topbar.topbarLogo!!.bottom <= motion.height && topbar.switchHolder!!.top >= motion.height)
    }
}
