/*
 * Shares an Int that selects a fragment as LiveData; its value is null until setSelectedFragment
 * has posted and the main thread has applied it.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class MealPlanPagerViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "MealPlanPagerViewModel"

    private var _selectedFragment = MutableLiveData<Int>()
    fun getSelectedFragment(): LiveData<Int> = _selectedFragment

    fun setSelectedFragment(value: Int) {
        _selectedFragment.postValue(value)
    }
}
