/*
 * Inflates the custom toast layout, puts the message in its text view, then shows this Toast with
 * that view, centered and shifted 40 pixels down, for the short duration.
 */
package dk.pelvania.recipe.ui

import android.app.Activity
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import dk.pelvania.recipe.R

fun Toast.showCustomToast(message: String, activity: Activity) {
    val layout = activity.layoutInflater.inflate(
        R.layout.custom_toast_layout,
        activity.findViewById(R.id.toast_container)
    )
    val textView = layout.findViewById<TextView>(R.id.toast_text)
    textView.text = message

    this.apply {
        setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 40)
        duration = Toast.LENGTH_SHORT
        view = layout
        show()
    }
}
