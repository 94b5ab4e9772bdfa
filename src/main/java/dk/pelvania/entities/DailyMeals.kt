/*
 * Holds a day label with lists of recipe URLs and ids, and builds one from JSON through Util's
 * array helpers.
 */
package dk.pelvania.entities

import android.util.Log
import org.json.JSONObject

class DailyMeals {
    var day: String? = null

    var recipesUrl: ArrayList<String>? = null
    var recipesId: ArrayList<Int>? = null

    constructor()

    constructor(day: String,
                recipesUrl: ArrayList<String>,
                recipesId: ArrayList<Int>) {

        this.day = day
        this.recipesUrl = recipesUrl
        this.recipesId = recipesId
    }
}

/**
 * Only day is read with a throwing getter, so a missing day logs and returns null. optJSONArray
 * gives null for a missing or non-array field, and that null goes straight to Util. The receiver
 * is not read.
 */
fun DailyMeals.fromJson(json: JSONObject): DailyMeals? {

    var dailyMeals: DailyMeals? = null

    try {
        val day = json.getString("day")!!

        val recipeUrlArray = json.optJSONArray("recipesUrl")
        val recipesUrl = Util().jsonArrayToStringArray(recipeUrlArray)

        val recipeIdArray = json.optJSONArray("recipesId")
        val recipesId = Util().jsonArrayToIntArray(recipeIdArray)

        dailyMeals = DailyMeals(day, recipesUrl, recipesId)
    } catch (ex: Exception) {
        Log.d("DailyMeals", "fromJson: $ex")
    }

    return dailyMeals
}
