/*
 * Implements the JSON conversion contract on top of org.json. Each method parses the input string
 * into a JSONObject or JSONArray, then either reads fields itself or hands the object to an
 * entity's fromJson. Text that is not valid JSON makes the constructors throw, and none of these
 * methods catch that. The video method walks a nested item list into VideoRecipe objects with
 * parsed UTC publish times.
 */
package dk.pelvania.dto.services

import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.CustomToken
import dk.pelvania.entities.FirebaseUserResponse
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.entities.WebUser
import org.json.JSONArray
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class ModelService : IModelService {
    override fun convertJSONArray(jsonString: String): JSONArray {
        return JSONArray(jsonString)
    }

    override fun convertJSONObject(jsonString: String): JSONObject {
        return JSONObject(jsonString)
    }

    /**
     * Expects a non-null string with an items array. Each item must hold snippet,
     * snippet.resourceId and snippet.thumbnails.high, or a getJSONObject or !! throws and no list
     * is returned.
     */
    override fun convertToVideoRecipes(jsonString: String?): ArrayList<VideoRecipe> {
        val videos = arrayListOf<VideoRecipe>()
        val json = JSONObject(jsonString!!)

        val itemsArray = json.optJSONArray("items")!!

        for (i in 0 until itemsArray.length()) {
            val snippet = itemsArray.optJSONObject(i).getJSONObject("snippet")
            val title = snippet.optString("title")
            val resourceId = snippet.optJSONObject("resourceId")!!
            val videoId = resourceId.optString("videoId")
            val thumbnails = snippet.optJSONObject("thumbnails")!!
            val high = thumbnails.optJSONObject("high")!!
            val thumbnailUrl = high.optString("url")

            val video = VideoRecipe(videoId, "", title, thumbnailUrl)

            val locale = Locale.getDefault()
            // The quotes make Z a literal, so the UTC zone set next is what gives the time its
            // offset; without it the timestamp would be read in the device's zone. A missing or
            // differently shaped publishedAt makes parse throw.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", locale)
            simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"))

            video.createdDate = simpleDateFormat.parse(snippet.optString("publishedAt"))
            videos.add(video)
        }

        return videos
    }

    override fun convertToWebUser(jsonString: String): WebUser? {

        val json = JSONObject(jsonString)
        // optJSONObject gives null when "pelvaniaUser" is absent or not an object.
        val webUserJson = json.optJSONObject("pelvaniaUser")

        return WebUser.fromJson(webUserJson)
    }

    override fun getNetworkResponseCode(jsonString: String): Int {
        val json = JSONObject(jsonString)
        return json.getInt("code")
    }

    override fun getNetworkErrorData(jsonString: String): Pair<Int?, String?> {
        val json = JSONObject(jsonString)
        // optInt and optString fall back to defaults instead of throwing, so a missing code comes
        // back as 0 and neither Pair member is ever null.
        val code = json.optInt("code")
        val message = json.optString("message")
        return Pair(code, message)

    }

    override fun convertToCustomToken(jsonString: String): CustomToken? {
        val json = JSONObject(jsonString)

        return CustomToken.fromJson(json)
    }

    override fun convertToFirebaseUserResponse(jsonString: String): FirebaseUserResponse? {
        val json = JSONObject(jsonString)

        return FirebaseUserResponse.fromJson(json)
    }


    private fun jsonArrayToStringArray(jsonArray: JSONArray): ArrayList<String> {

        val stringArray = arrayListOf<String>()

        for (i in 0 until jsonArray.length()) {
            stringArray.add(jsonArray.optString(i))
        }

        return stringArray
    }

}
