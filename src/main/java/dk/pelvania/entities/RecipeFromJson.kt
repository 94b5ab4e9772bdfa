/*
 * Parses one recipe JSON object into a new Recipe and ignores the receiver. Nested parts go to the
 * fromJson extensions of RecipeYield, RecipeComponent, RecipeInstruction, NutritionalValue and
 * VideoSource. Any exception is logged and makes the whole recipe null, whether from a missing id,
 * a required array or object hitting !!, or a bad date.
 */
@file:JvmName("RecipeKt")

package dk.pelvania.entities

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

fun Recipe.fromJson(json: JSONObject): Recipe? {
    return try{
        val recipeId = json.getInt("id")
        // optString returns an empty string for a missing key, so these !! never throw, and absent
        // text fields come out empty.
        val recipeName = json.optString("name")!!
        val recipeAuthor = json.optString("author")!!

        val imagesJsonArray = json.optJSONArray("images")!!
        val recipeImages = Util().jsonArrayToStringArray(imagesJsonArray)


        val recipeDescription = json.optString("description")!!

        // optJSONObject is null when the key is absent, so a missing recipeYield fails the whole
        // recipe through !!.
        val recipeYields = RecipeYield().fromJson(json.optJSONObject("recipeYield")!!)

        val recipeCategory = json.optString("recipeCategory")!!

        val categoriesJsonArray = json.optJSONArray("categories")!!
        val categories = Util().jsonArrayToIntArray(categoriesJsonArray)

        val recipeCookTime = json.optString("cookTime")!!
        val recipePrepTime = json.optString("prepTime")!!
        val recipeTotalTime = json.optString("totalTime")!!


        val recipeComponentsJsonArray = json.optJSONArray("recipeComponents")!!
        val recipeComponents : ArrayList<RecipeComponent> = arrayListOf()
        for (i in 0 until recipeComponentsJsonArray.length()) {
            // Components whose parse returns null are skipped, but a non-object element throws on
            // the cast and fails the recipe.
            RecipeComponent().fromJson(recipeComponentsJsonArray[i] as JSONObject)?.let {
                recipeComponents.add(it)
            }
        }

        val recipeInstructionsJsonArray = json.optJSONArray("recipeInstructions")!!
        var recipeInstructions : ArrayList<RecipeInstruction> = arrayListOf()
        for (i in 0 until recipeInstructionsJsonArray.length()) {
            val recipeInstruction = RecipeInstruction()
            recipeInstruction.fromJson(recipeInstructionsJsonArray[i] as JSONObject)?.let {
                recipeInstructions.add(it)
            }
        }


        val nutritionalValue = NutritionalValue().fromJson(json.optJSONObject("nutritionalValue")!!)


        // Timestamps must carry milliseconds and a literal Z and are read as UTC. A missing field
        // makes parse throw on the empty string.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        val createdDate = format.parse(json.optString("createdDate"))!!
        val modifiedDate = format.parse(json.optString("modifiedDate"))!!

        val videoSources: ArrayList<VideoSource> = arrayListOf()
        // Unlike the other arrays, videoSources is optional: when it is absent the list stays
        // empty and the parse goes on.
        val videoSourceJsonArray = json.optJSONArray("videoSources")
        if (videoSourceJsonArray != null) {
            for (i in 0 until videoSourceJsonArray.length()) {
                VideoSource().fromJson(videoSourceJsonArray[i] as JSONObject)?.let {
                    videoSources.add(it)
                }
            }
        }

        Recipe(recipeId,recipeName, recipeAuthor, recipeImages, recipeDescription, recipeYields, recipeCategory, categories, recipeCookTime, recipePrepTime, recipeTotalTime, recipeComponents, recipeInstructions, nutritionalValue, createdDate, modifiedDate, videoSources)
    } catch (e: Exception) {
        Log.d("Recipe", "fromJson: $e")
        null
    }
}
