/*
 * Holds one Recipe as LiveData, updated by posting through setRecipe, plus a reference to a
 * DetailRecipeIngredientsFragment.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.fragments.DetailRecipeIngredientsFragment

class DetailRecipeIngredientsViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "DetailRecipeIngredientsViewModel"

    private var _recipe = MutableLiveData<Recipe>()
    fun getRecipe(): LiveData<Recipe> = _recipe

    fun setRecipe(recipe: Recipe) {
        _recipe.postValue(recipe)
    }

    /**
     * Must be assigned before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var detailRecipeIngredientFragment: DetailRecipeIngredientsFragment
}
