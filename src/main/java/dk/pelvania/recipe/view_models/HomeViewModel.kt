/*
 * Keeps two lists as LiveData, recipes and video recipes, each updated by posting a new list. Both
 * are exposed as MutableLiveData, so observers can also assign them directly.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.VideoRecipe
import java.util.ArrayList

class HomeViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "HomeViewModel"

    private var _latestRecipes = MutableLiveData<ArrayList<Recipe>>()
    private var _latestVideoRecipes = MutableLiveData<ArrayList<VideoRecipe>>()

    val latestRecipes: MutableLiveData<ArrayList<Recipe>> = _latestRecipes
    val latestVideoRecipes: MutableLiveData<ArrayList<VideoRecipe>> = _latestVideoRecipes

    fun setLatestRecipes(recipes: ArrayList<Recipe>) {
        _latestRecipes.postValue(recipes)
    }

    /**
     * The setter name differs from its property: it fills latestVideoRecipes.
     */
    fun setLatestVideos(videoRecipes: ArrayList<VideoRecipe>) {
        _latestVideoRecipes.postValue(videoRecipes)
    }
}
