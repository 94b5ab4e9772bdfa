/*
 * Immutable pair of a category and a list position, both set once in the constructor.
 */
package dk.pelvania.recipe.fragments

import dk.pelvania.entities.Category

class CategoryAndPositionToScrollTo(sentCategory: Category, sentPosition: Int) {
    val category: Category
    val position: Int
    init {
        category = sentCategory
        position = sentPosition
    }
}
