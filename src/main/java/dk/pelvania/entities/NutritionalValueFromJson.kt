/*
 * Builds a NutritionalValue from JSON, using optInt so that a missing or non-numeric field becomes
 * 0; an empty object yields all zeros.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

fun NutritionalValue.fromJson(json: JSONObject): NutritionalValue? {
    try {
        val energy = json.optInt("energy")
        val fat = json.optInt("fat")
        val protein = json.optInt("protein")
        val carbohydrate = json.optInt("carbohydrate")

        return NutritionalValue(energy, fat, protein, carbohydrate)
    } catch (e: Exception) {
        Log.d("NutritionalValue", "fromJson: $e")
    }
    return null
}
