/*
 * Builds an IngredientUnit from JSON; all four fields are required, because getString throws on a
 * missing key and the catch then returns null.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

fun IngredientUnit.fromJson(json: JSONObject): IngredientUnit? {
    try {
        val id = json.getString("id")
        val name = json.getString("name")
        val image = json.getString("image")
        val type = json.getString("type")
        return IngredientUnit(id, name, image, type)
    } catch (e: Exception) {
        Log.d("IngredientUnit", "fromJson: $e")
    }
    return null
}
