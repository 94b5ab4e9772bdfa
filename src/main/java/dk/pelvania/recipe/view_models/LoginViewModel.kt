/*
 * Adds only a private tag to LoginViewModelBaseViewModel; all behavior comes from the base class.
 */
package dk.pelvania.recipe.view_models

import android.app.Application

class LoginViewModel(application: Application) : LoginViewModelBaseViewModel(application) {
    private val TAG = "LoginViewModel"
}
