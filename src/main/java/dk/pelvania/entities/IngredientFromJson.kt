/*
 * Builds an Ingredient from a JSON object and returns null after logging if any step throws; the
 * receiver's own fields are never read.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

fun Ingredient.fromJson(json: JSONObject): Ingredient? {
    try {
        val ingredient = json.optString("ingredient")
        // A missing or non-numeric quantity gives NaN rather than an error, and missing text
        // fields give empty text.
        val quantity = json.optDouble("quantity")
        val unit = json.optString("unit")
        val type = json.optString("type")
        return Ingredient(ingredient, quantity, unit, type)
    } catch (e: Exception) {
        Log.d("Ingredient", "fromJson: $e")
    }
    return null
}
