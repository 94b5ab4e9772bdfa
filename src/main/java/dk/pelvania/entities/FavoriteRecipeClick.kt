/*
 * Bundles a Recipe with a wasFavorite flag and a position as one value.
 */
package dk.pelvania.entities

data class FavoriteRecipeClick(
    val recipe: Recipe,
    val wasFavorite: Boolean,
    val position: Int
)
