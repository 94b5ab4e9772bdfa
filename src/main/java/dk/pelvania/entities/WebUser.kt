/*
 * Turns a JSON object into a WebUser that holds a user's id, email address and web and mobile
 * subscription flags. fromJson reads each field with org.json's opt getters, so a missing key
 * gives a default value rather than an exception.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

class WebUser(
    val webUserId: Int?,
    val email: String?,
    val isWebUser: Boolean?,
    val isMobileUser: Boolean?,
    val isPayingWebCustomer: Boolean?,
    val isActiveWebSubscription: Boolean?,
    val isActiveMobileSubscription: Boolean?
    ) {
    companion object {
        fun fromJson(json: JSONObject?): WebUser? {

            var rc: WebUser? = null

            try {
                // When json is null, every safe call here gives null, so the result is a WebUser
                // with all fields null rather than a null return.
                val webUserId = json?.optInt("webUserId")
                val email = json?.optString("emailAddress")
                val isWebUser = json?.optBoolean("isWebUser")
                val isMobileUser = json?.optBoolean("isMobileUser")
                val isPayingWebCustomer = json?.optBoolean("isPayingWebCustomer")
                val isActiveWebSubscription = json?.optBoolean("isActiveWebSubscription")
                val isActiveMobileSubscription = json?.optBoolean("isActiveMobileSubscription")

                rc = WebUser(
                    webUserId,
                    email,
                    isWebUser,
                    isMobileUser,
                    isPayingWebCustomer,
                    isActiveWebSubscription,
                    isActiveMobileSubscription
                )
            }
            catch (ex: Exception) {
                // After a failure rc is still null, so the caller gets null instead of a partly
                // built user.
                Log.d("WebUser", "fromJson: $ex")
            }

            return rc
        }
    }

}
