/*
 * Holds fields taken from a JWT-style custom token and moves them between three forms. A server
 * reply has its embedded token decoded to read uid, exp and claims. A flat JSON string is parsed
 * by fromString, and toJson produces a JSONObject with the same five keys that fromString expects.
 * Both parsers log failures and return null instead of throwing.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import java.util.Base64

class CustomToken (val uid: String?,
                   val webUserId: String?,
                   val exp: Int?,
                   val tokenString: String?,
                   val email: String?
    ) {

    companion object {
        /**
         * All five keys must be present. A token saved by toJson with any null field, whose key
         * put then drops, is rejected here and null is returned.
         */
        fun fromString(stringValue: String?): CustomToken? {

            if (stringValue == null) {
                return null
            }

            var customToken: CustomToken? = null

            try {
                val json = JSONObject(stringValue)

                val uid = json.getString("uid")
                val webUserId = json.getString("webUserId")
                val exp = json.getInt("exp")
                val tokenString = json.getString("tokenString")
                val email = json.getString("email")

                customToken = CustomToken(uid, webUserId, exp, tokenString, email)

            } catch (ex: Exception) {
                Log.d("CustomToken", "toJson: $ex")
            }

            return customToken
        }

        /**
         * Expects data.customToken in the reply, and a missing data object throws and yields null.
         * Payload fields use opt getters, so an absent uid or exp becomes a default, and absent
         * claims leave webUserId and email null.
         */
        fun fromJson(json: JSONObject?): CustomToken? {

            var customToken: CustomToken? = null

            try {
                val data = json?.getJSONObject("data")
                val tokenString = data?.getString("customToken")

                val payloadJson = decodePayload(tokenString ?: "")

                val jsonObject = JSONObject(payloadJson)
                val uid = jsonObject.optString("uid")
                val webUserId = jsonObject.optJSONObject("claims")?.optString("webUserId")
                val email = jsonObject.optJSONObject("claims")?.optString("email")
                val exp = jsonObject.optInt("exp")

                customToken = CustomToken(uid, webUserId, exp, tokenString, email)

            } catch (ex: Exception) {
                Log.d("CustomToken", "fromJson: $ex")
            }

            return customToken
        }

        /**
         * A token like aaa.bbb.ccc splits into three parts and only bbb is decoded. By contrast,
         * aaa.bbb gives two parts and returns null, as does a middle part that is not valid
         * base64url, caught below.
         */
        fun decodePayload(jwtString: String): String? {
            var payload: String? = null

            try {
                // Split the JWT string into its parts
                val parts = jwtString.split('.')

                if (parts.size == 3) {
                    // Decode the payload (second part)
                    val encodedPayload = parts[1]
                    payload = decodeBase64Url(encodedPayload)
                    println("Decoded Payload: $payload")
                } else {
                    println("Invalid JWT format")
                }
            } catch (ex: Exception) {
                println("Error decoding JWT: ${ex.message}")
            }

            return payload
        }

        /**
         * The URL decoder uses - and _ in place of + and /, and accepts the padding-free segments
         * JWTs use.
         */
        private fun decodeBase64Url(input: String): String {
            // Base64 URL decoding
            val base64 = Base64.getUrlDecoder().decode(input)
            return String(base64, StandardCharsets.UTF_8)
        }
    }
}

fun CustomToken.toJson(): JSONObject? {

    try {
        val jsonObject = JSONObject()
        jsonObject.put("uid", this.uid)
        jsonObject.put("webUserId", this.webUserId)
        jsonObject.put("exp", this.exp)
        jsonObject.put("tokenString", this.tokenString)
        jsonObject.put("email", this.email)

        return jsonObject
    } catch (ex: Exception) {
        Log.d("CustomToken", "toJson: $ex")
    }
    return null
}
