package dk.pelvania.recipe.view_models

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shares the selected meal-plan tab index as LiveData; values are posted, so main-thread observers
 * receive them asynchronously.
 */
class TopbarViewModel : ViewModel() {
    private val TAG = "TopbarViewModel"

    private val _selectedMealPlanTab = MutableLiveData<Int>()

    fun setSelectedMealPlanTab(value: Int) {
        _selectedMealPlanTab.postValue(value)
    }
    val selectedMealPlanTab: LiveData<Int>
        get() = _selectedMealPlanTab
}
