/*
 * Holds one meal plan in nullable properties. The empty constructor gives a blank instance; the
 * full constructor fills all ten properties from non-null values, and fromJson builds its plans
 * through it.
 */
package dk.pelvania.entities

import java.util.Date

class MealPlan {

    var id: Int? = null
    var weekNumber: Int? = null
    var name: String? = null
    var type: String? = null
    var images: ArrayList<String>? = null
    var description: String? = null
    var dailyMeals: ArrayList<DailyMeals>? = null
    var categories: ArrayList<Int>? = null
    /**
     * Both dates come from timestamps that fromJson parses as UTC.
     */
    var createdDate: Date? = null
    var modifiedDate: Date? = null

    /**
     * Leaves every field null. It serves as the receiver for fromJson.
     */
    constructor()

    constructor(
        id: Int,
        weekNumber: Int,
        name: String,
        type: String,
        images: ArrayList<String>,
        description: String,
        dailyMeals: ArrayList<DailyMeals>,
        categories: ArrayList<Int>,
        createdDate: Date,
        modifiedDate: Date
    ) {
        this.id = id
        this.weekNumber = weekNumber
        this.name = name
        this.type = type
        this.images = images
        this.description = description
        this.dailyMeals = dailyMeals
        this.categories = categories
        this.createdDate = createdDate
        this.modifiedDate = modifiedDate
    }
}
