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
import dk.pelvania.recipe.databinding.ActivityPopUpWindowAdjustYieldBinding

/**
 * Popup that lets the user pick a yield from 1 to 100 for one recipe. Each pick is saved in
 * SharedPreferences under the recipe name and returned to the caller as a result.
 */
class PopUpWindowAdjustYield : AppCompatActivity() {

    private lateinit var binding: ActivityPopUpWindowAdjustYieldBinding
    /**
     * Stays 0 until the picker is moved, because only the change listener sets it.
     */
    private var newYieldValue = 0
    private var recipeId = 0
    val oneRecipeSharedPreferences by lazy { getSharedPreferences("oneRecipeSharedPreferences", Context.MODE_PRIVATE) }
    /**
     * Used when the starting intent carries no "originalYieldValue".
     */
    private var originalYieldValue = 2
    private var yieldUnit = ""

    private var nameOfRecipeToBeChanged = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // no activity transition animation
        overridePendingTransition(0, 0)

        binding = ActivityPopUpWindowAdjustYieldBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setData, which reads originalYieldValue and yieldUnit.
        getData()
        setData()

        // set the status bar color and clear the translucent status flag
        setStatusBarAppearance()
        // fade the background in from transparent to semi-transparent black
        backgroundFadeAnimation()
        // a function to make the popup appear in a fading manner to avoid the whole thing jumping
        popupFadeAnimation()

        // if the grey area around the popup is touched the popup will close
        binding.popupWindowBackground.setOnClickListener {
            // Runs the fade-out; the activity finishes only when that animation ends.
            onBackPressed()
        }
    }

    private fun popupFadeAnimation() {
        // set alpha to 0 to make the popup "invisible" and then fade - make it visible with animation
        binding.popupWindowViewWithBorder.alpha = 0f
        binding.popupWindowViewWithBorder.animate().alpha(1f).setDuration(500).setInterpolator(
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
        animator.addUpdateListener { animation -> binding.popupWindowBackground.setBackgroundColor(animation.animatedValue as Int) }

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
        binding.popupWindowRightSideTextview.text = yieldUnit

        // the values shown in the picker: "1" to "100"
        val length = 100
        // Every slot is filled by the loop below, so no null reaches the picker.
        val values = arrayOfNulls<String>(length)

        // a for loop to go through the array and put in the values
        for (i in 1..values.size) {
            values[i-1] = i.toString()
        }

        // the picker works with indices 0..99, which are shown as 1..100
        binding.popupWindowSizeIntervalPicker.minValue = 0
        // the number of displayed values must match maxValue - minValue + 1
        binding.popupWindowSizeIntervalPicker.maxValue = 99
        binding.popupWindowSizeIntervalPicker.displayedValues = values

        // a field to set the value of the picker
        val pickerValue = originalYieldValue
        // the picker index is one less than the shown value
        binding.popupWindowSizeIntervalPicker.value = pickerValue - 1

        // One Intent is reused for every change. "originalYieldValue" is put once, and
        // "newYieldValue" is overwritten on each move.
        val intent = Intent()
        intent.putExtra("originalYieldValue",originalYieldValue)

        // React to changes in the NumberPicker
        binding.popupWindowSizeIntervalPicker.setOnValueChangedListener { _, _, newValue ->

            // convert the picker index back to the shown value and return it to the caller
            newYieldValue = newValue + 1
            intent.putExtra("newYieldValue", newYieldValue)

            // save new data in SP, keyed by the recipe name
            oneRecipeSharedPreferences.edit().apply {
                // Recipes with the same name share one stored value.
                putInt(nameOfRecipeToBeChanged, newYieldValue)
            }.apply()

            // Called on each change, so the last pick is what the caller receives. If the picker
            // is never moved, no result is set and the caller gets RESULT_CANCELED.
            setResult(RESULT_OK, intent)
        }
    }

    private fun getData() {
        // get data from the intent that started this activity
        originalYieldValue = intent.extras?.getInt("originalYieldValue", 2) ?: 2
        yieldUnit = intent.extras?.getString("yieldUnit", "") ?: ""
        recipeId = intent.extras?.getInt("recipeId", 0) ?: 0

        nameOfRecipeToBeChanged = intent.extras?.getString("nameOfRecipeToBeChanged", "") ?: ""
    }

    // fade out the popup and the background before finishing instead of closing immediately
    override fun onBackPressed() {
        val toolbarColor = Color.parseColor("#000000")
        // black with the alpha level set to 100
        val fadedColor = ColorUtils.setAlphaComponent(toolbarColor, 100)
        // fade from the semi-transparent black to transparent
        val animator = ValueAnimator.ofObject(ArgbEvaluator(), fadedColor, 0)
        animator.duration = 500L

        animator.addUpdateListener { animation -> binding.popupWindowBackground.setBackgroundColor(animation.animatedValue as Int) }

        // fade out the popup window
        binding.popupWindowViewWithBorder.animate().alpha(0f).setDuration(500).setInterpolator(
            DecelerateInterpolator()).start()

        // close the activity when the background animation has finished
        animator.addListener(object : AnimatorListenerAdapter() {
            // Both animations last 500 ms, so the popup fade has also finished here.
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
     * Edits a copy of the window attributes. It must be assigned back to the window to take
     * effect.
     */
    private fun setWindowFlag(activity: Activity, on: Boolean) {
        val win = activity.window
        val winParams = win.attributes
        if (on) {
            winParams.flags = winParams.flags or WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        } else {
            // Clears only the translucent-status bit and keeps all other flags.
            winParams.flags = winParams.flags and WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS.inv()
        }
        win.attributes = winParams
    }
}
