/*
 * Carries the recipe chosen for the detail view as LiveData, with a fragment reference and a flag
 * that callers set.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.fragments.DetailRecipeFragment

class SelectedRecipeViewModel (application: Application) : RecipeBaseViewModel(application) {

    lateinit var detailRecipeFragment : DetailRecipeFragment
    /**
     * Starts false in each new instance; nothing in this class reads or resets it.
     */
    var isOpeningMyMealPlan : Boolean = false

    private val TAG = "SelectedRecipeViewModel"

    private val _recipe = MutableLiveData<Recipe>()

    fun setRecipe(recipe: Recipe) {
        _recipe.postValue(recipe)
    }

    val recipe : LiveData<Recipe>
        get() = _recipe
}
