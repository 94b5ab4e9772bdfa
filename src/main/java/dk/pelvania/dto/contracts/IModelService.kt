/*
 * Declares the conversions from raw JSON text into org.json objects and app entities. It also
 * declares readers for the code and message fields of network replies, so callers can parse
 * responses without touching org.json directly. Most entity converters return nullable results.
 */
package dk.pelvania.dto.contracts

import dk.pelvania.entities.CustomToken
import dk.pelvania.entities.FirebaseUserResponse
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.entities.WebUser
import org.json.JSONArray
import org.json.JSONObject

interface IModelService {

    fun convertJSONArray(jsonString: String) : JSONArray
    fun convertJSONObject(jsonString: String) : JSONObject
    fun convertToVideoRecipes(jsonString: String?) : ArrayList<VideoRecipe>
    fun convertToWebUser(jsonString: String) : WebUser?

    // Network
    fun getNetworkResponseCode(jsonString: String) : Int
    fun getNetworkErrorData(jsonString: String): Pair<Int?, String?>
    fun convertToCustomToken(jsonString: String) : CustomToken?
    fun convertToFirebaseUserResponse(jsonString: String) : FirebaseUserResponse?
}
