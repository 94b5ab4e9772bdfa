/*
 * An AppCompatEditText that reports the Back key to an optional listener before the input method
 * handles it, and still dispatches the event afterwards.
 */
package dk.pelvania.recipe.util

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

open class KeyboardEditText : AppCompatEditText {
    var listener: Listener? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        // Only the key release fires the listener, so one Back press calls onImeBack once; with no
        // listener set, nothing is called.
        if (event.keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            listener?.onImeBack(this)
        }
        return super.dispatchKeyEvent(event)
    }

    interface Listener {
        fun onImeBack(editText: KeyboardEditText)
    }
}
