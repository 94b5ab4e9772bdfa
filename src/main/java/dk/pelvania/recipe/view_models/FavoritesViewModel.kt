/*
 * Holds a recipe list as LiveData; setRecipes posts it, while the public recipes property is
 * mutable and can also be set directly.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Recipe
import java.util.ArrayList

class FavoritesViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "FavoritesViewModel"

    private var _recipes = MutableLiveData<ArrayList<Recipe>>()
    val recipes: MutableLiveData<ArrayList<Recipe>> = _recipes

    fun setRecipes(recipes: ArrayList<Recipe>) {
        _recipes.postValue(recipes)
    }
}
