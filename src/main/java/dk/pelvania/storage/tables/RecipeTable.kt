/*
 * Defines the Room row stored for one recipe, with every field, ingredients and instructions
 * included, held as text.
 */
package dk.pelvania.storage.tables

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Two rows may not share both name and recipeYield; the same name with a different yield is
 * allowed.
 */
@Entity(
    tableName = "recipe_data_table",
    indices = [Index(value = ["name", "recipeYield"], unique = true)],
)
class RecipeTable(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val name: String,
    val author: String,
    val image: String,
    val description: String,
    val recipeYield: String,
    val recipeCategory: String,
    val cookTime: String,
    val prepTime: String,
    val totalTime: String,
    val recipeIngredients: String,
    val recipeInstructions: String,
)
