/*
 * Adds no members; it inherits only the tab property, which keeps its first non-null value.
 */
package dk.pelvania.recipe.view_models

import android.app.Application

class ProfileViewModel (application: Application) : RecipeBaseViewModel(application)
