/*
 * Base view model with a tab property that keeps its first non-null value and ignores later
 * writes.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import dk.pelvania.recipe.ui.Tabbar

open class RecipeBaseViewModel(application: Application) : AndroidViewModel(application) {

    // Only the first assigned tab is kept
    var tab: Tabbar.TabbarMenu? = null
        set(value) {
            // A null write leaves the field null, so the next assignment still takes effect.
            if (field == null ) {
                field = value
            }
        }

}
