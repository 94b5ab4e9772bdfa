/*
 * Parses a JSON object into a new RecipeComponent and leaves the receiver untouched. A missing
 * ingredients array or a non-object element throws, which is logged and yields null. Ingredients
 * that parse to null are skipped.
 */
@file:JvmName("RecipeComponentKt")

package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

fun RecipeComponent.fromJson(json: JSONObject): RecipeComponent? {
    return try {
        val sectionName = json.optString("name")!!
        val ingredients: ArrayList<Ingredient> = arrayListOf()
        val ingredientsJsonArray = json.optJSONArray("ingredients")!!
        for (i in 0 until ingredientsJsonArray.length()) {
            val ingredient = Ingredient()
            ingredient.fromJson(ingredientsJsonArray[i] as JSONObject)?.let {
                ingredients.add(it)
            }
        }
        RecipeComponent(sectionName, ingredients)
    } catch (e: Exception) {
        Log.d("RecipeComponent", "fromJson: $e")
        null
    }
}
