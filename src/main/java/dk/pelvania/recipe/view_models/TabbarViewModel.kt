package dk.pelvania.recipe.view_models

import androidx.lifecycle.ViewModel
import dk.pelvania.recipe.ui.Tabbar

/**
 * Keeps the selected tab in a plain field rather than LiveData, so readers must poll it, and each
 * set overwrites the last.
 */
class TabbarViewModel: ViewModel() {

    private var _selectedTab: Tabbar.TabbarMenu? = null

    private val TAG = "TabbarViewModel"

    fun setSelectedTab(value: Tabbar.TabbarMenu) {
        _selectedTab = value
    }

    val selectedTab: Tabbar.TabbarMenu? get() = _selectedTab
}
