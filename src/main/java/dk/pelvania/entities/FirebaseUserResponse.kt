/*
 * Turns a server reply into a flat record. It holds the code, a state mapped from the message
 * text, and uid fields from data.authUser and data.firestoreUser, with a mobile flag from the
 * latter.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

class FirebaseUserResponse (
    val code: Int?,
    val firebaseUserState: Companion.FirebaseUserState?,
    val authUserUid: String?,
    val firebaseUserUid: String?,
    val isMobileUser: Boolean?
    ) {

    companion object {
        enum class FirebaseUserState(val state: String) {
            NO_RECORD("no_record"),
            AUTH_RECORD_ONLY("auth_record_only"),
            AUTH_FIRESTORE_RECORDS("auth_firestore_records");

            companion object {
                /**
                 * Matches the exact wire string, so auth_record_only gives AUTH_RECORD_ONLY, while
                 * any other text, case variant or null gives null.
                 */
                fun toState(message: String?): FirebaseUserState? {
                    return entries.find { it.state == message }
                }
            }
        }

        /**
         * Every read is an opt or safe call, so a null json still yields an object with all fields
         * null rather than null. A missing firestoreUser leaves both its fields null, and a
         * missing code in a present reply reads as 0.
         */
        fun fromJson(json: JSONObject?): FirebaseUserResponse? {

            var firebaseUserResponse: FirebaseUserResponse? = null

            try {
                val code = json?.optInt("code")
                val userState = FirebaseUserState.toState(json?.optString("message"))

                val authUser = json?.optJSONObject("data")?.optJSONObject("authUser")
                val authUserUid = authUser?.optString("uid")

                val firestoreUser = json?.optJSONObject("data")?.optJSONObject("firestoreUser")
                val firebaseUserUid = firestoreUser?.optString("uid")
                val isMobileUser = firestoreUser?.optBoolean("isMobileUser")

                firebaseUserResponse = FirebaseUserResponse(code, userState, authUserUid, firebaseUserUid, isMobileUser)

            } catch (ex: Exception) {
                Log.d("FirebaseUserResponse", "fromJson: $ex")
            }

            return firebaseUserResponse
        }
    }
}
