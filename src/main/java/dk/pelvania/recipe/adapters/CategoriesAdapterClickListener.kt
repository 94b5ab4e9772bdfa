/*
 * Callback for a tapped category row, with the category's adapter position.
 */
package dk.pelvania.recipe.adapters

import dk.pelvania.entities.Category

interface CategoriesAdapterClickListener {
    fun onItemClicked(category: Category, position: Int)
}
