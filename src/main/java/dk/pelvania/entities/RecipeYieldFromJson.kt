/*
 * Throws if portions is absent. A missing selectedPortion becomes 0, a missing portionUnit becomes
 * empty, and changedPortion always starts at 0.
 */
@file:JvmName("RecipeYieldKt")

package dk.pelvania.entities

import org.json.JSONObject

fun RecipeYield.fromJson(json: JSONObject): RecipeYield {
    val portionsJsonArray = json.optJSONArray("portions")!!
    val portions = Util().jsonArrayToStringArray(portionsJsonArray)
    val selectedPortion = json.optInt("selectedPortion")
    val portionUnit = json.optString("portionUnit")

    return RecipeYield(portions, selectedPortion, portionUnit, 0)
}
