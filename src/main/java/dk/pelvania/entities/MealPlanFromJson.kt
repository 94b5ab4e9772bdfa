/*
 * Builds a MealPlan from JSON and returns null after logging if any step throws. The id and
 * weekNumber must be present as integers, while images and categories are converted by Util
 * helpers. Each entry in dailyMeals is parsed by DailyMeals fromJson, and entries that come back
 * null are skipped. Both dates are read as UTC timestamps with milliseconds and a literal Z.
 */
package dk.pelvania.entities

import android.util.Log
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

fun MealPlan.fromJson(json: JSONObject): MealPlan? {
    try {
        val id = json.getInt("id")
        val weekNumber = json.getInt("weekNumber")
        val name = json.optString("name")
        val type = json.optString("type")

        val images = Util().jsonArrayToStringArray(json.optJSONArray("images"))
        val description = json.optString("description")
        val mealList = arrayListOf<DailyMeals>()
        // A missing dailyMeals array makes the !! throw, so the whole plan becomes null instead of
        // having no days.
        val dailyMealsJson = json.optJSONArray("dailyMeals")!!
        for (i in 0 until dailyMealsJson.length()) {
            // An element that is not an object makes this cast throw, which also fails the whole
            // plan.
            val meals = DailyMeals().fromJson(dailyMealsJson[i] as JSONObject)
            if (meals != null) {
                mealList.add(meals)
            }
        }
        val categories = Util().jsonArrayToIntArray(json.optJSONArray("categories"))
        val df: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        df.timeZone = TimeZone.getTimeZone("UTC")
        // A missing date gives empty text, which parse rejects by throwing, so both dates are
        // effectively required.
        val createdDate = df.parse(json.optString("createdDate"))!!
        val modifiedDate = df.parse(json.optString("modifiedDate"))!!

        return MealPlan(id, weekNumber, name, type, images, description, mealList, categories, createdDate, modifiedDate)
    } catch (e: Exception) {
        Log.d("MealPlan", "fromJson: $e")
    }
    return null
}
