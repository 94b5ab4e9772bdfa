/*
 * Pairs a tapped recipe, possibly null, with its list position.
 */
package dk.pelvania.entities

data class RecipeClick(val recipe: Recipe?, val position: Int)
