package dk.pelvania.recipe.adapter_rows

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The about row shows fixed content from its layout.
 */
class HomeAboutRow(itemView: View) : RecyclerView.ViewHolder(itemView)
