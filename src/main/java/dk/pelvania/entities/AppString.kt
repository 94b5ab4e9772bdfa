/*
 * Lists six named constants: one for web subscription renewal, five for user status, token and
 * sign-in errors.
 */
package dk.pelvania.entities

enum class AppString {
    RENEW_WEB_SUBSCRIPTION,

    CANNOT_DETERMINE_USER_STATUS,
    CANNOT_GET_CUSTOM_TOKEN,
    ERROR_GETTING_CUSTOM_TOKEN,
    ERROR_SIGNING_IN_WITH_TOKEN,
    ERROR_GETTING_WEB_USER_FOR_GIVEN_CREDENTIALS
}
