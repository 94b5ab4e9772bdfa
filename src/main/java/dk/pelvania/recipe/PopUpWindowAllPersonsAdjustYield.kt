package dk.pelvania.recipe

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import dk.pelvania.recipe.databinding.ActivityPopUpWindowAllPersonsAdjustYieldBinding

/**
 * Popup that sets one yield from 1 to 100 for all recipes. It is stored under "allPersonsYield"
 * and returned as "newYieldValueAllRecipes".
 */
class PopUpWindowAllPersonsAdjustYield : AppCompatActivity() {

    private lateinit var binding: ActivityPopUpWindowAllPersonsAdjustYieldBinding
    val allPersonsSharedPreference by lazy { getSharedPreferences("allPersonsSharedPreference", Context.MODE_PRIVATE) }
    /**
     * Replaced in setData by the stored value.
     */
    var allPersonsYield = 2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // no activity transition animation
        overridePendingTransition(0, 0)

        binding = ActivityPopUpWindowAllPersonsAdjustYieldBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the stored yield before the picker is shown.
        setData()

        // set the status bar color and clear the translucent status flag
        setStatusBarAppearance()
        // fade the background in from transparent to semi-transparent black
        backgroundFadeAnimation()
        // a function to make the popup appear in a fading manner to avoid the whole thing jumping
        popupFadeAnimation()


        // if the grey area around the popup is touched the popup will close
        binding.popupWindowAllPersonsBackground.setOnClickListener {
            onBackPressed()
        }

    }


    private fun popupFadeAnimation() {
        // set alpha to 0 to make the popup "invisible" and then fade - make it visible with animation
        binding.popupWindowAllPersonsViewWithBorder.alpha = 0f
        binding.popupWindowAllPersonsViewWithBorder.animate().alpha(1f).setDuration(500).setInterpolator(
            DecelerateInterpolator()).start()
    }

    private fun backgroundFadeAnimation() {
        // Alpha 100 of 255 gives about 39% opaque black.
        val toolbarColor = Color.parseColor("#000000")
        // black with the alpha level set to 100
        val fadedColor = ColorUtils.setAlphaComponent(toolbarColor, 100)
        // fade from transparent to the semi-transparent black
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), 0, fadedColor)
        animator.duration = 500L
        // Repaints the background on every animation frame.
        animator.addUpdateListener { animation -> binding.popupWindowAllPersonsBackground.setBackgroundColor(animation.animatedValue as Int) }

        // start animating the background color
        animator.start()
    }

    private fun setStatusBarAppearance() {
        // set the status bar color
        window.statusBarColor = ContextCompat.getColor(this, R.color.pelvania_color_selected)

        // clear the translucent status flag
        setWindowFlag(this, false)
    }

    private fun setData() {
        // Falls back to 2 when nothing has been saved yet.
        allPersonsYield = allPersonsSharedPreference.getInt("allPersonsYield", 2)

        // the values shown in the picker: "1" to "100"
        val length = 100
        // The loop fills all 100 slots, so the picker gets no nulls.
        val values = arrayOfNulls<String>(length)

        // a for loop to go through the array and put in the values
        for (i in 1..values.size) {
            values[i-1] = i.toString()
        }

        // the picker works with indices 0..99, which are shown as 1..100
        binding.popupWindowAllPersonsSizeIntervalPicker.minValue = 0
        // the number of displayed values must match maxValue - minValue + 1
        binding.popupWindowAllPersonsSizeIntervalPicker.maxValue = 99
        binding.popupWindowAllPersonsSizeIntervalPicker.displayedValues = values

        // a field to set the value of the picker
        val pickerValue = allPersonsYield
        // the picker index is one less than the shown value
        binding.popupWindowAllPersonsSizeIntervalPicker.value = pickerValue - 1

        // React to changes in the NumberPicker
        val intent = Intent()

        // Each change is saved at once, so the value persists even if the caller ignores the
        // result.
        binding.popupWindowAllPersonsSizeIntervalPicker.setOnValueChangedListener { _, _, newValue ->

            // convert the picker index back to the shown value
            allPersonsYield = newValue + 1

            // save new data in SP
            allPersonsSharedPreference.edit().apply {
                putInt("allPersonsYield", allPersonsYield)
            }.apply()

            // For example, picker index 3 is sent as 4.
            intent.putExtra("newYieldValueAllRecipes", allPersonsYield)

            // return the new value to the caller with RESULT_OK
            setResult(RESULT_OK, intent)
        }
    }

    // fade out the popup and the background before finishing instead of closing immediately
    override fun onBackPressed() {
        val toolbarColor = Color.parseColor("#000000")
        // black with the alpha level set to 100
        val fadedColor = ColorUtils.setAlphaComponent(toolbarColor, 100)
        // fade from the semi-transparent black to transparent
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fadedColor, 0)
        animator.duration = 500L

        animator.addUpdateListener { animation -> binding.popupWindowAllPersonsBackground.setBackgroundColor(animation.animatedValue as Int) }

        // fade out the popup window
        binding.popupWindowAllPersonsViewWithBorder.animate().alpha(0f).setDuration(500).setInterpolator(
            DecelerateInterpolator()).start()

        // close the activity when the background animation has finished
        animator.addListener(object : AnimatorListenerAdapter() {
            // Both fades last 500 ms, so finishing here closes the activity after the popup has
            // also faded.
            override fun onAnimationEnd(animation: Animator) {
                finish()
                // Called after finish() to suppress the exit transition.
                overridePendingTransition(0, 0)
            }
        })

        // start the animations
        animator.start()
    }

    /**
     * Works on a copy of the attributes, which must be assigned back to apply.
     */
    private fun setWindowFlag(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        } else {
            // Clears only the translucent-status bit and leaves the other flags.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        }
        win.attributes = winParams
    }
}
