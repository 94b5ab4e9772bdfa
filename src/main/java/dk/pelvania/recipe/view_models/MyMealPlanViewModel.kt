package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.MealPlan
import java.util.ArrayList

class MyMealPlanViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "MyMealPlanViewModel"

    private var _isSelected = MutableLiveData<Boolean>()
    private var _mealPlans = MutableLiveData<ArrayList<MealPlan>>()

    val isSelected: LiveData<Boolean> = _isSelected
    val mealPlans: LiveData<ArrayList<MealPlan>> = _mealPlans

    /**
     * Plain field, not LiveData, so changes are not observed.
     */
    var isNavigatingFromDetailRecipeFragment = false

    fun setIsSelected(value: Boolean) {
        _isSelected.postValue(value)
    }

    /**
     * Only meal plans with a null id are added; the first one starts the list. Observers are told
     * of every addition.
     */
    fun addMealPlan(mealPlan: MealPlan) {
        if (mealPlan.id == null) {
            // Sort of cheating because this is not performed on another thread.
            _mealPlans.value = (_mealPlans.value ?: ArrayList()).apply { add(mealPlan) }
        }
    }
}
