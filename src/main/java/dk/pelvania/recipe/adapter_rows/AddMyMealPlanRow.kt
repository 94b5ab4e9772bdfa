/*
 * Once setValue has run, a tap anywhere on the row reports to the given ClickListener; binding
 * again replaces the previous listener.
 */
package dk.pelvania.recipe.adapter_rows

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class AddMyMealPlanRow(itemView: View) : RecyclerView.ViewHolder(itemView) {

    interface ClickListener {
        fun onAddMyMealPlanClicked()
    }

    fun setValue(handler: ClickListener) {
        itemView.setOnClickListener { handler.onAddMyMealPlanClicked() }
    }
}
