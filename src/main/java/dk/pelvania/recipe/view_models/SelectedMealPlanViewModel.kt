/*
 * Holds the chosen meal plan and a user-given plan name as two independent LiveData streams, plus
 * references to two detail fragments.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.MealPlan
import dk.pelvania.recipe.fragments.DetailPelvaniaMealPlanFragment
import dk.pelvania.recipe.fragments.DetailMyOwnMealPlanFragment

class SelectedMealPlanViewModel (application: Application) : RecipeBaseViewModel(application) {

    /**
     * Reading either lateinit field before a caller assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailMyOwnMealPlanFragment: DetailMyOwnMealPlanFragment
    lateinit var detailPelvaniaMealPlanFragment: DetailPelvaniaMealPlanFragment

    private val TAG = "SelectedMealPlanViewModel"

    private val _mealPlan = MutableLiveData<MealPlan>()
    private val _myOwnMealPlanName = MutableLiveData<String>()

    /**
     * postValue delivers on the main thread later, so reading mealPlan.value right after this call
     * may still return the previous plan.
     */
    fun setMealPlan(mealPlan : MealPlan) {
        _mealPlan.postValue(mealPlan)
    }

    fun setMyOwnMealPlanName(mealPlanName : String) {
        _myOwnMealPlanName.postValue(mealPlanName)
    }

    val mealPlan : LiveData<MealPlan>
        get() = _mealPlan

    val myOwnMealPlanName : LiveData<String>
        get() = _myOwnMealPlanName
}
