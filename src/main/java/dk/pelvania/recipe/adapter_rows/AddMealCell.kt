package dk.pelvania.recipe.adapter_rows

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The trailing "add meal" cell; it shows fixed content from its layout.
 */
class AddMealCell(itemView: View) : RecyclerView.ViewHolder(itemView)
