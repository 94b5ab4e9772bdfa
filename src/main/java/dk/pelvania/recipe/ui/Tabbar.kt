/*
 * Builds a five-tab bottom bar by inflating bottom_tabbar into this ConstraintLayout and keeping
 * each tab's holder, icon and text in TabbarMenu order. A tap on a holder turns its list index
 * into the TabbarMenu value with the same ordinal. It then recolours every tab through updateState
 * and finally tells the handler set by setTabbarHandler, if there is one. Callers can also use
 * updateState to mark a tab without a tap.
 */
package dk.pelvania.recipe.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import dk.pelvania.recipe.R

/**
 * A ConstraintLayout that inflates the bottom_tabbar layout into itself. Taps on a tab are
 * forwarded to TabbarHandler, and updateState marks the selected tab.
 */
class Tabbar (context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    enum class TabbarMenu {
        HOME, RECIPES, MEAL_PLAN, FAVORITES, GROCERY_LIST
    }

    interface TabbarHandler {
        fun onMenuClicked(menuItem: TabbarMenu)
    }

    private var handler: TabbarHandler? = null

    /**
     * Each tab's holder, icon and text, in the order of TabbarMenu.
     */
    private val tabs: List<Triple<View, ImageView, TextView>>

    init {
        View.inflate(context, R.layout.bottom_tabbar, this)

        tabs = listOf(
            Triple(findViewById(R.id.home_tab_holder), findViewById(R.id.home_icon), findViewById(R.id.home_text)),
            Triple(findViewById(R.id.recipe_tab_holder), findViewById(R.id.recipe_icon), findViewById(R.id.recipe_text)),
            Triple(findViewById(R.id.meal_plan_tab_holder), findViewById(R.id.meal_plan_icon), findViewById(R.id.meal_plan_text)),
            Triple(findViewById(R.id.favorites_tab_holder), findViewById(R.id.profile_icon), findViewById(R.id.profile_text)),
            Triple(findViewById(R.id.grocery_tab_holder), findViewById(R.id.grocery_icon), findViewById(R.id.grocery_text))
        )

        tabs.forEachIndexed { index, tab ->
            tab.first.setOnClickListener {
                // The list index equals the enum ordinal only while tabs and TabbarMenu keep the
                // same order, so reordering one without the other reports the wrong tab.
                val menuItem = TabbarMenu.values()[index]
                updateState(menuItem)
                // Until setTabbarHandler is called, a tap only recolours the tabs.
                handler?.onMenuClicked(menuItem)
            }
        }
    }

    fun setTabbarHandler(handler: TabbarHandler) {
        this.handler = handler
    }

    /**
     * A null tab leaves every tab unselected.
     */
    fun updateState(selectedTab: TabbarMenu?) {
        tabs.forEachIndexed { index, tab ->
            val color = ContextCompat.getColor(context,
                if (index == selectedTab?.ordinal) R.color.pelvania_color_selected else R.color.darker_brown_app_theme)
            // Icon tint and text share one colour: the selected colour for the tab whose index
            // equals selectedTab's ordinal, and the dark brown for all others.
            tab.second.setColorFilter(color)
            tab.third.setTextColor(color)
        }
    }
}
