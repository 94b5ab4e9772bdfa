/*
 * Holds the chosen category as LiveData, plus a results-fragment reference that callers assign
 * before reading it.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.entities.Category
import dk.pelvania.recipe.fragments.CategoryResultsFragment

class SelectedCategoryViewModel (application: Application) : RecipeBaseViewModel(application) {

    lateinit var categoryResultsFragment : CategoryResultsFragment

    private val TAG = "SelectedCategoryViewModel"

    private val _category = MutableLiveData<Category>()

    /**
     * Posting is allowed from any thread, but observers get the value later on the main thread,
     * and rapid repeated posts may deliver only the last.
     */
    fun setCategory(category: Category) {
        _category.postValue(category)
    }

    val category : LiveData<Category>
        get() = _category
}
