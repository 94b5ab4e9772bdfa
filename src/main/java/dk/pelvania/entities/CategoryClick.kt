/*
 * Bundles a clicked Category with an integer position as one immutable value.
 */
package dk.pelvania.entities

data class CategoryClick(
    val category: Category,
    val position: Int
)
