/*
 * The click listener, set once in init, reads the current handler at tap time, so a handler later
 * set by setValue takes effect.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class HomeEmptyFridgeRow(itemView: View, private var handler: ClickListener?) : RecyclerView.ViewHolder(itemView) {

    interface ClickListener {
        fun onEmptyFridgeClicked()
    }

    init {
        // The whole row takes the tap.
        itemView.setOnClickListener { handler?.onEmptyFridgeClicked() }
    }

    fun setValue(handler: ClickListener) {
        this.handler = handler
    }
}
