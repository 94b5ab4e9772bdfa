/*
 * Holds a recipe list, a favorite-recipe list and a query string as LiveData, each filled through
 * a setter that posts the value to observers.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Recipe
import java.util.ArrayList

class AllRecipesViewModel(application: Application) : RecipeBaseViewModel(application) {
    private var _recipes = MutableLiveData<ArrayList<Recipe>>()
    private var _favoriteRecipes = MutableLiveData<ArrayList<Recipe>>()
    private var _query = MutableLiveData<String>()

    /**
     * Unlike the other two, this is exposed as MutableLiveData, so observers can also set it
     * directly without going through setRecipes.
     */
    val recipes: MutableLiveData<ArrayList<Recipe>> = _recipes

    val favoriteRecipes: LiveData<ArrayList<Recipe>> = _favoriteRecipes

    val query: LiveData<String> = _query

    /**
     * postValue can be called from any thread; if several posts happen before the main thread
     * runs, observers see only the last list.
     */
    fun setRecipes(recipes: ArrayList<Recipe>) {
        _recipes.postValue(recipes)
    }

    fun setFavoriteRecipes(favoriteRecipes: ArrayList<Recipe>) {
        _favoriteRecipes.postValue(favoriteRecipes)
    }

    fun setQuery(queryString: String) {
        _query.postValue(queryString)
    }

    companion object {
        private const val TAG = "AllRecipesViewModel"
    }
}
