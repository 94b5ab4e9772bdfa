/*
 * Resolves each AppString key to a localized string from the app's resources, looked up through
 * the given Context.
 */
package dk.pelvania.recipe.util

import android.content.Context
import dk.pelvania.entities.AppString
import dk.pelvania.recipe.R

class ResourceProvider(val appContext: Context):
    IResourceProvider {
    /**
     * The when is an expression with no else branch, so it must cover every AppString value;
     * adding a value to AppString means adding a branch here that maps it to one string resource.
     */
    override fun getString(value: AppString): String = when(value) {
        AppString.RENEW_WEB_SUBSCRIPTION -> appContext.resources.getString(R.string.renew_web_subscription_error_message)
        AppString.CANNOT_DETERMINE_USER_STATUS -> appContext.resources.getString(R.string.cannot_determine_user_status_error_message)
        AppString.CANNOT_GET_CUSTOM_TOKEN -> appContext.resources.getString(R.string.cannot_get_custom_token_error_message)
        AppString.ERROR_GETTING_CUSTOM_TOKEN -> appContext.resources.getString(R.string.error_getting_custom_token_error_message)
        AppString.ERROR_SIGNING_IN_WITH_TOKEN -> appContext.resources.getString(R.string.error_signing_in_with_token_error_message)
        AppString.ERROR_GETTING_WEB_USER_FOR_GIVEN_CREDENTIALS -> appContext.resources.getString(R.string.error_getting_web_user_for_provided_username_and_password_error_message)
    }
}
