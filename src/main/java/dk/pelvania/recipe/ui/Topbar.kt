/*
 * A MotionLayout top bar that inflates its own layout, caches its child views and forwards taps to
 * a TopbarHandler set by the host. The host calls onFragmentChanged with each navigation
 * destination. A when over the destination id sets icon visibility and the shouldShowSwitch flag,
 * and then handleLogoSwitch animates between the logo and the meal plan switch according to that
 * flag. The two switch tabs slide the switch between guideline pairs, whether they are tapped or
 * chosen through selectedMealPlanTabChanged. Set the handler before any icon can be tapped,
 * because the icon listeners dereference it with !!.
 */
package dk.pelvania.recipe.ui

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Guideline
import androidx.navigation.NavDestination

import dk.pelvania.recipe.R

/**
 * The (Context, AttributeSet) constructor is the one layout inflation calls, so this bar can be
 * declared directly in XML.
 */
class Topbar (context: Context, attrs: AttributeSet?) : MotionLayout(context, attrs) {
    /**
     * Stays null until the host assigns it. The back, favorites, plus, shopping list and persons
     * listeners use !! on it and throw if it is unset. The two tab listeners use ?. and still
     * animate without it.
     */
    var handler: TopbarHandler? = null

    /**
     * Written by onFragmentChanged and read by handleLogoSwitch. Only the meals_plan_fragment
     * branch sets it to true.
     */
    var shouldShowSwitch = false

    /**
     * Every view field below is filled once in init by findViewById and then used with !!. If the
     * inflated layout lacks one of these ids, the first use of that field throws.
     */
    var backArrow: ImageView? = null
    var favoritesImage: ImageView? = null
    var shoppingListImage: ImageView? = null
    var personsImage: ImageView? = null
    var plusImage: ImageView? = null
    var topbarLogo: ImageView? = null

    var topbarTitle: TextView? = null

    var switchHolder: View? = null
    var switch: View? = null
    var mealPlanHolder: View? = null
    var myMealPlanHolder: View? = null

    /**
     * These guidelines are the horizontal anchors for the switch: guideline_15 to guideline_50 for
     * the meal plan tab, and guideline_50 to guideline_85 for the my meal plan tab.
     */
    var guideline_15: Guideline? = null
    var guideline_50: Guideline? = null
    var guideline_85: Guideline? = null

    init {
        // Passing this as the root attaches the layout's children to this Topbar, which is why the
        // findViewById calls below can find them.
        View.inflate(context, R.layout.topbar, this)

        backArrow = findViewById(R.id.arrow_back)
        backArrow!!.setOnClickListener {
            handler!!.onBackClicked()
        }

        favoritesImage = findViewById(R.id.profile_icon)
        favoritesImage!!.setOnClickListener {
            handler!!.onFavoritesClicked()
        }

        // These two icons get no listener here. onFragmentChanged sets their listeners each time a
        // detail meal plan destination is entered, so a tap reaches whichever handler method the
        // last such destination installed.
        shoppingListImage = findViewById(R.id.topbar_shopping_list_icon)
        personsImage = findViewById(R.id.topbar_persons_icon)

        plusImage = findViewById(R.id.topbar_plus_icon)
        plusImage!!.setOnClickListener {
            handler!!.onPlusDetailGroceryListClicked()
        }

        topbarLogo = findViewById(R.id.topbar_logo)

        topbarTitle = findViewById(R.id.topbar_title_textview)

        switchHolder = findViewById(R.id.switch_holder)
        switch = findViewById(R.id.plan_switch)
        mealPlanHolder = findViewById(R.id.meal_plan_text_holder)
        myMealPlanHolder = findViewById(R.id.my_meal_plan_text_holder)

        guideline_15 = findViewById(R.id.guideline_15)
        guideline_50 = findViewById(R.id.guideline_50)
        guideline_85 = findViewById(R.id.guideline_85)

        // Each tab notifies the handler first and then animates the switch locally, so the switch
        // moves even when no handler is set.
        mealPlanHolder!!.setOnClickListener {
            handler?.onMealPlanClicked()
            handleMealPlanClick()
        }

        myMealPlanHolder!!.setOnClickListener {
            handler?.onMyMealPlanClicked()
            handleMyMealPlanClick()
        }
    }

    /**
     * Not every branch sets every view. For example, category_results_fragment leaves the logo and
     * the shopping list and persons icons as the previous destination left them. An id with no
     * branch changes nothing but still runs handleLogoSwitch with the old flag.
     */
    fun onFragmentChanged(destination: NavDestination) {
        when (destination.id) {
            R.id.home_fragment -> {
                backArrow!!.visibility = View.INVISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                // Handler() binds to the calling thread's looper, so the hide runs on the UI
                // thread 700 ms later. The shopping list and persons icons stay visible until
                // then.
                Handler().postDelayed({
                    shoppingListImage!!.visibility = View.INVISIBLE
                    personsImage!!.visibility = View.INVISIBLE
                }, 700)
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            // The logo and the shopping list and persons icons are left untouched here, so their
            // visibility depends on the previous destination.
            R.id.category_results_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
            }
            // This is the only branch that sets shouldShowSwitch to true. The logo is not hidden
            // here; handleLogoSwitch moves it above the bar instead.
            R.id.meals_plan_fragment -> {
                backArrow!!.visibility = View.INVISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = true
            }
            R.id.profile_fragment -> {
                backArrow!!.visibility = View.INVISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                Handler().postDelayed({
                    shoppingListImage!!.visibility = View.INVISIBLE
                    personsImage!!.visibility = View.INVISIBLE
                }, 700)
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            R.id.my_meal_plan_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
            }
            R.id.recipe_fragment -> {
                backArrow!!.visibility = View.INVISIBLE
                favoritesImage!!.visibility = View.VISIBLE
                plusImage!!.visibility = View.INVISIBLE
                Handler().postDelayed({
                    shoppingListImage!!.visibility = View.INVISIBLE
                    personsImage!!.visibility = View.INVISIBLE
                }, 700)
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            // This is the only branch that shows the title and hides the logo.
            R.id.recipe_detail_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.VISIBLE
                topbarLogo!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
            }
            R.id.video_recipe_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            R.id.shopping_list_fragment -> {
                backArrow!!.visibility = View.INVISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                Handler().postDelayed({
                    shoppingListImage!!.visibility = View.INVISIBLE
                    personsImage!!.visibility = View.INVISIBLE
                }, 700)
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            R.id.favorites_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
            }
            R.id.shop_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            // This is the only branch that makes the plus icon visible. Its listener calls
            // handler!!.onPlusDetailGroceryListClicked.
            R.id.detail_shopping_list_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.VISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
            }
            R.id.contact_us_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            R.id.choose_recipe_to_my_own_meal_plan_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
            }
            // The back arrow is shown only by the delayed runnable, so it stays in its previous
            // state for 700 ms.
            R.id.detail_pelvania_meal_plan_fragment -> {
                favoritesImage!!.visibility = View.INVISIBLE
                // Icons appear only after the screen transition has settled
                Handler().postDelayed({
                    backArrow!!.visibility = View.VISIBLE
                    shoppingListImage!!.visibility = View.VISIBLE
                    personsImage!!.visibility = View.VISIBLE
                }, 700)
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
                // Listeners are reassigned on every entry, replacing those installed by the own
                // meal plan branch on the same two views.
                shoppingListImage!!.setOnClickListener {
                    handler!!.onShoppingListClicked()
                }
                personsImage!!.setOnClickListener {
                    handler!!.onPersonsAdjustYieldClicked()
                }
            }
            // This mirrors the previous branch, but it installs the own meal plan callbacks on the
            // same two icons.
            R.id.detail_my_own_meal_plan_fragment -> {
                favoritesImage!!.visibility = View.INVISIBLE
                Handler().postDelayed({
                    backArrow!!.visibility = View.VISIBLE
                    shoppingListImage!!.visibility = View.VISIBLE
                    personsImage!!.visibility = View.VISIBLE
                }, 700)
                plusImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                shouldShowSwitch = false
                shoppingListImage!!.setOnClickListener {
                    handler!!.onShoppingListClickedOwnMealPlan()
                }
                personsImage!!.setOnClickListener {
                    handler!!.onPersonsAdjustYieldClickedOwnMealPlan()
                }
            }
            R.id.empty_the_fridge_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
            R.id.empty_the_fridge_results_fragment -> {
                backArrow!!.visibility = View.VISIBLE
                favoritesImage!!.visibility = View.INVISIBLE
                plusImage!!.visibility = View.INVISIBLE
                shoppingListImage!!.visibility = View.INVISIBLE
                personsImage!!.visibility = View.INVISIBLE
                topbarTitle!!.visibility = View.INVISIBLE
                topbarLogo!!.visibility = View.VISIBLE
                shouldShowSwitch = false
            }
        }
        // This runs after every destination, including ids with no branch, so the logo and switch
        // always match the current flag.
        handleLogoSwitch()
    }

    /**
     * This is equivalent to assigning the handler property directly.
     */
    fun setTopbarHandler(handler: TopbarHandler) {
        this.handler = handler
    }

    // Swaps the logo for the meal plan switch (or back) by animating between the transition's sets
    private fun handleLogoSwitch() {
        // This edits the constraint sets of empty_transition in place, and the edits persist
        // between calls. Each branch therefore clears the anchors the other branch added before
        // connecting its own. A switch tap or page change leaves the switch's transition current, so
        // empty_transition is made current again before it animates.
        val motionLayout = findViewById<MotionLayout>(R.id.topbar_motion_layout)
        // getTransition returns the scene's transition object, so the duration written below
        // changes it for every later run of this transition.
        val transition = motionLayout.getTransition(R.id.empty_transition)
        motionLayout.setTransition(R.id.empty_transition)

        val start = motionLayout.getConstraintSet(transition.startConstraintSetId)
        val end = motionLayout.getConstraintSet(transition.endConstraintSetId)
        // handleMealPlanClick writes 500 to this same transition object, and this call sets it
        // back to 300 each time.
        transition.duration = 300
        // In the end set, the logo's bottom edge is pinned to the parent's top, so the logo lies
        // entirely above the bar. The switch holder is pinned top and bottom to the parent, which
        // centres it vertically.
        if (shouldShowSwitch) {
            end.clear(topbarLogo!!.id, ConstraintSet.TOP)
            end.connect(topbarLogo!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            end.connect(switchHolder!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            end.connect(switchHolder!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            motionLayout.transitionToEnd()
        } else {
            end.clear(switchHolder!!.id, ConstraintSet.TOP)
            end.clear(switchHolder!!.id, ConstraintSet.BOTTOM)

            end.clear(topbarLogo!!.id, ConstraintSet.BOTTOM)
            start.connect(topbarLogo!!.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            start.connect(topbarLogo!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)

            start.connect(switchHolder!!.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            motionLayout.transitionToStart()
        }
    }

    /**
     * The set stored under the switch's own id is the target. The switch's horizontal anchors are
     * cleared first so that the new start and end anchors replace any left by
     * handleMyMealPlanClick.
     */
    private fun handleMealPlanClick() {
        val motionLayout = findViewById<MotionLayout>(R.id.topbar_motion_layout)
        val transition = motionLayout.getTransition(R.id.empty_transition)

        val start = motionLayout.getConstraintSet(transition.endConstraintSetId)
        val end = motionLayout.getConstraintSet(switch!!.id)
        // This duration goes to empty_transition, not to the switch transition animated below.
        transition.duration = 500
        end.clear(switch!!.id, ConstraintSet.START)
        end.clear(switch!!.id, ConstraintSet.END)
        end.connect(switch!!.id, ConstraintSet.START, guideline_15!!.id, ConstraintSet.START)
        end.connect(switch!!.id, ConstraintSet.END, guideline_50!!.id, ConstraintSet.END)

        // From the switch state to the set under the switch's id; setTransition keeps the position of the
        // transition before, so progress 0 lets transitionToEnd animate.
        motionLayout.setTransition(transition.endConstraintSetId, switch!!.id)
        motionLayout.progress = 0f
        motionLayout.transitionToEnd()
    }

    /**
     * This works like handleMealPlanClick, but it anchors the switch between guideline_50 and
     * guideline_85.
     */
    private fun handleMyMealPlanClick() {
        val motionLayout = findViewById<MotionLayout>(R.id.topbar_motion_layout)
        val transition = motionLayout.getTransition(R.id.empty_transition)
        val start = motionLayout.getConstraintSet(transition.endConstraintSetId)
        val end = motionLayout.getConstraintSet(switch!!.id)

        end.clear(switch!!.id, ConstraintSet.START)
        end.clear(switch!!.id, ConstraintSet.END)
        end.connect(switch!!.id, ConstraintSet.START, guideline_50!!.id, ConstraintSet.START)
        end.connect(switch!!.id, ConstraintSet.END, guideline_85!!.id, ConstraintSet.END)

        motionLayout.setTransition(transition.endConstraintSetId, switch!!.id)
        motionLayout.progress = 0f
        // Called after setTransition, this sets the duration of the newly current switch
        // transition.
        motionLayout.setTransitionDuration(500)
        motionLayout.transitionToEnd()
    }

    /**
     * This animates the switch for a tab chosen by the host without calling the handler's tab
     * callbacks, unlike the tap listeners in init. 0 selects the meal plan tab and 1 selects my
     * meal plan. Null or any other value does nothing.
     */
    fun selectedMealPlanTabChanged(selectedTab: Int?) {
        when {
            selectedTab == 0 -> {
                handleMealPlanClick()
            }
            selectedTab == 1 -> {
                handleMyMealPlanClick()
            }
        }
    }

    /**
     * The host implements these callbacks. The two OwnMealPlan variants are reached only after a
     * detail_my_own_meal_plan_fragment visit has installed them on the shared icons.
     */
    interface TopbarHandler {
        fun onBackClicked()
        fun onFavoritesClicked()
        fun onPlusDetailGroceryListClicked()
        fun onShoppingListClicked()
        fun onShoppingListClickedOwnMealPlan()
        fun onPersonsAdjustYieldClicked()
        fun onPersonsAdjustYieldClickedOwnMealPlan()
        fun onMealPlanClicked()
        fun onMyMealPlanClicked()
    }
}
