/*
 * Keeps a recipe list and a category list as LiveData; setters post new lists, and observers read
 * them through recipes and getCategories.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Category
import dk.pelvania.entities.Recipe
import java.util.ArrayList

class CategoryResultsViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "CategoryResultsFragment"

    private var _recipes = MutableLiveData<ArrayList<Recipe>>()
    private var _categories = MutableLiveData<ArrayList<Category>>()
    val recipes: MutableLiveData<ArrayList<Recipe>> = _recipes

    /**
     * Its value stays null until setCategories has posted a list and the main thread has applied
     * it.
     */
    fun getCategories(): LiveData<ArrayList<Category>> = _categories

    fun setRecipes(recipes: ArrayList<Recipe>) {
        _recipes.postValue(recipes)
    }

    fun setCategories(categories: ArrayList<Category>) {
        _categories.postValue(categories)
    }
}
