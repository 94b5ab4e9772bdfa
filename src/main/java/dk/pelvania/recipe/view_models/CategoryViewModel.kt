/*
 * Shares a selection flag, categories, recipes and the last category click with observers as
 * LiveData. Each setter uses postValue, so it can be called off the main thread, and the value
 * reaches observers on the main thread.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Category
import dk.pelvania.entities.CategoryClick
import dk.pelvania.entities.Recipe
import java.util.ArrayList

class CategoryViewModel(application: Application) : RecipeBaseViewModel(application) {
    private var _isSelected = MutableLiveData<Boolean>()
    private var _categories = MutableLiveData<ArrayList<Category>>()
    private var _recipes = MutableLiveData<ArrayList<Recipe>>()
    private var _categoryClick = MutableLiveData<CategoryClick>()

    val isSelected: LiveData<Boolean> = _isSelected
    fun getCategories(): LiveData<ArrayList<Category>> = _categories
    fun getRecipes(): LiveData<ArrayList<Recipe>> = _recipes
    fun getCategoryClick(): LiveData<CategoryClick> = _categoryClick

    fun setIsSelected(value: Boolean) {
        _isSelected.postValue(value)
    }

    fun setCategories(categories: ArrayList<Category>) {
        _categories.postValue(categories)
    }

    fun setRecipes(recipes: ArrayList<Recipe>) {
        _recipes.postValue(recipes)
    }

    /**
     * Clicks are delivered as the latest value: two clicks posted before the main thread runs
     * reach observers as only the second, and a newly attached observer receives the last click
     * again.
     */
    fun handleCategoryClick(categoryClick: CategoryClick) {
        _categoryClick.postValue(categoryClick)
    }

    companion object {
        private const val TAG = "CategoryViewModel"
    }
}
