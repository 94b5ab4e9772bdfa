/*
 * Holds a selection flag, a meal-plan list and an updating flag as LiveData, each changed only
 * through a setter that posts the value to observers.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.MealPlan
import java.util.ArrayList

class MealPlanViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "MealPlanViewModel"

    private var _isSelected = MutableLiveData<Boolean>()
    private var _mealPlans = MutableLiveData<ArrayList<MealPlan>>()
    private var _isUpdating = MutableLiveData<Boolean>()

    val isSelected: LiveData<Boolean> = _isSelected
    val mealPlans: LiveData<ArrayList<MealPlan>> = _mealPlans
    val isUpdating: LiveData<Boolean> = _isUpdating

    fun setIsSelected(value: Boolean) {
        _isSelected.postValue(value)
    }

    fun setMealPlans(mealPlans: ArrayList<MealPlan>) {
        _mealPlans.postValue(mealPlans)
    }

    /**
     * Posted like the others, so a true followed quickly by false may reach observers as false
     * alone.
     */
    fun setIsUpdating(isUpdating: Boolean) {
        _isUpdating.postValue(isUpdating)
    }
}
