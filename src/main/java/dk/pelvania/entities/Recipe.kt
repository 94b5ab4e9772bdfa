/*
 * Holds one recipe as mutable, mostly nullable fields, filled either field by field after the
 * empty constructor or all at once through the full constructor, which the JSON parser uses.
 * Identity rests on id alone: equals and hashCode ignore every other field.
 */
package dk.pelvania.entities

import java.util.Date

open class Recipe {

    var id: Int? = null
        get() = field
        set(theId) { field = theId }

    var name: String? = null
    var author: String? = null
    var images: ArrayList<String>? = null
    var description: String? = null
    var recipeYield: RecipeYield? = null
    var recipeCategory: String? = null
    var categories: ArrayList<Int>? = null
    var cookTime: String? = null
    var prepTime: String? = null
    var totalTime: String? = null
    var recipeComponents: ArrayList<RecipeComponent>? = null
    /**
     * Starts as an empty, non-null list, and neither constructor sets it, so it stays empty unless
     * assigned later.
     */
    var recipeIngredients: ArrayList<String> = ArrayList()
    var recipeInstructions: ArrayList<RecipeInstruction>? = null
    var nutritionalValue: NutritionalValue? = null
    var createdDate: Date? = null
    var modifiedDate: Date? = null
    var videoSources: ArrayList<VideoSource>? = null

    constructor() { }

    constructor(
        id: Int,
        name: String,
        author: String,
        images: ArrayList<String>,
        description: String,
        recipeYield: RecipeYield,
        recipeCategory: String,
        categories: ArrayList<Int>,
        cookTime: String,
        prepTime: String,
        totalTime: String,
        recipeComponents: ArrayList<RecipeComponent>,
        recipeInstructions: ArrayList<RecipeInstruction>,
        nutritionalValue: NutritionalValue?,
        createdDate: Date,
        modifiedDate: Date,
        videoSources: ArrayList<VideoSource>?
    ) {
        this.id = id
        this.name = name
        this.author = author
        this.images = images
        this.description = description
        this.recipeYield = recipeYield
        this.recipeCategory = recipeCategory
        this.categories = categories
        this.cookTime = cookTime
        this.prepTime = prepTime
        this.totalTime = totalTime
        this.recipeComponents = recipeComponents
        this.recipeInstructions = recipeInstructions
        this.nutritionalValue = nutritionalValue
        this.createdDate = createdDate
        this.modifiedDate = modifiedDate
        this.videoSources = videoSources
    }

    /**
     * Equality compares only ids, so two recipes whose ids are both null count as equal. A
     * VideoRecipe also matches a plain Recipe with the same id.
     */
    override fun equals(other: Any?): Boolean {
        if (other === null) return false
        if (this === other) return true
        if (other !is Recipe) return false
        return id == other.id
    }

    /**
     * Agrees with equals: a null id hashes to 0, otherwise the Int's own hash, which is its value,
     * so id 42 gives 42.
     */
    override fun hashCode(): Int {
         return id?.hashCode() ?: 0
    }
}
