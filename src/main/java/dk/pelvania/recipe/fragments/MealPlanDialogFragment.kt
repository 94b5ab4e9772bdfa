/*
 * Shows a dialog with a title, a text field for a meal-plan name and up to two buttons, and
 * reports taps with the field's text to a listener. newInstance puts the title, hint and starting
 * text in the arguments bundle. It keeps the listener, button flags and size flag in companion
 * fields instead, which every instance shares, so the most recent call sets them. onCreateView
 * reads all of these back, sizes the dialog box and clears the window background.
 */
package dk.pelvania.recipe.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentMyMealDialogBinding

class MealPlanDialogFragment : DialogFragment() {

    private lateinit var binding: FragmentMyMealDialogBinding

    companion object {
        /**
         * Overwritten on every attach; only its display density is read, to size the dialog.
         */
        @SuppressLint("StaticFieldLeak")
        lateinit var mContext: Context
        private const val TAG = "MealPlanDialogFragment"

        private const val KEY_DIALOG_TITLE = "key_dialog_title_extra"
        private const val KEY_DIALOG_MESSAGE = "key_dialog_message_extra"
        private const val KEY_DIALOG_HINT = "key_dialog_hint_extra"

        /**
         * All default to false, so a dialog created without newInstance shows no buttons and uses
         * the shorter height.
         */
        private var mHasNegative = false
        private var mHasPositive = false
        private var mIsBigger = false
        private var mListener: MealPlanDialogFragmentListener? = null

        /**
         * message is the field's starting text; an empty string leaves the field blank so the hint
         * shows.
         */
        fun newInstance(title: String, message: String, hint: String, isBigger: Boolean, hasPositive: Boolean, hasNegative: Boolean, handler: MealPlanDialogFragmentListener) : MealPlanDialogFragment {
            val fragment = MealPlanDialogFragment()

            val args = Bundle()
            args.putString(KEY_DIALOG_TITLE, title)
            args.putString(KEY_DIALOG_HINT, hint)
            args.putString(KEY_DIALOG_MESSAGE, message)
            fragment.arguments = args
            mListener = handler
            mHasPositive = hasPositive
            mHasNegative = hasNegative
            mIsBigger = isBigger

            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    /**
     * Neither button dismisses the dialog itself; each tap only reaches these callbacks.
     */
    interface MealPlanDialogFragmentListener {
        fun onDialogPositiveClick(dialog: DialogFragment, message: String)
        fun onDialogNegativeClick(dialog: DialogFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentMyMealDialogBinding.inflate(inflater, container, false)

        val view = binding.root
        val dialogLayout = binding.dialogHolder
        val dummy = binding.dialogHolderDummy
        // Converts 180 or 130 dp to pixels, rounding to nearest: at density 1.75, 130 × 1.75 =
        // 227.5, plus 0.5 is 228.0, giving 228 px.
        dialogLayout.layoutParams = dialogLayout.layoutParams.apply { height = (if (mIsBigger) ((mContext.resources.displayMetrics.density * 180) + 0.5f) else (mContext.resources.displayMetrics.density * 130) + 0.5f).toInt() }
        // The dummy view takes the same pixel height as the dialog holder.
        dummy.layoutParams = dummy.layoutParams.apply { height = dialogLayout.layoutParams.height }

        val title = view.findViewById<TextView>(R.id.title)

        val mealPlanNameEditText = view.findViewById<EditText>(R.id.meal_plan_name_edit_text)

        // !! throws if the argument is missing; newInstance always puts all three keys.
        title.text = (arguments?.get(KEY_DIALOG_TITLE) as String?)!!

        mealPlanNameEditText.hint = (arguments?.get(KEY_DIALOG_HINT) as String?)!!

        val message = (arguments?.get(KEY_DIALOG_MESSAGE) as String?)!!

        if (message.isNotEmpty()) {
            mealPlanNameEditText.setText(message)
        }

        // A button not asked for is hidden but keeps its place, which the layout builds on.
        view.findViewById<Button>(R.id.left_button).visibility = if (mHasNegative) View.VISIBLE else View.INVISIBLE
        view.findViewById<Button>(R.id.right_button).visibility = if (mHasPositive) View.VISIBLE else View.INVISIBLE
        // Tapping the left button reports a negative click.
        view.findViewById<Button>(R.id.left_button).setOnClickListener {

            mListener?.onDialogNegativeClick(this)
        }

        view.findViewById<Button>(R.id.right_button).setOnClickListener {

            // Sends the text as it stands at tap time, which may differ from the starting message.
            mListener?.onDialogPositiveClick(this, mealPlanNameEditText.text.toString())
        }

        // When the fragment is not shown as a dialog, dialog is null and this step is skipped.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        return view
    }
}
