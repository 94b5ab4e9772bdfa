/*
 * Maps an AppString key to its display text; ResourceProvider implements it with Android
 * resources.
 */
package dk.pelvania.recipe.util

import dk.pelvania.entities.AppString

interface IResourceProvider {
    fun getString(appString: AppString): String
}
