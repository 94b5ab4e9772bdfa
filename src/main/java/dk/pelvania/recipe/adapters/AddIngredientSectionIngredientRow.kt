/*
 * Plain view holder, and the ingredient adapter looks up its views by id.
 */
package dk.pelvania.recipe.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AddIngredientSectionIngredientRow(v: View): RecyclerView.ViewHolder(v)
