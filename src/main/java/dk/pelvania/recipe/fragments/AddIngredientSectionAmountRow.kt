/*
 * Shows an amount row where a NumberPicker chooses one of allUnits and an EditText takes the
 * amount, and reports both to the given ClickListener. On each bind the picker is filled and
 * preselected from unit, and the text field then gets a fresh watcher. Choosing the quoted entry
 * compared in the value listener fades the amount field out, and choosing any other entry fades it
 * back in.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.NumberPicker
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.AddIngredientSectionAmountRowBinding

class AddIngredientSectionAmountRow(
    val allUnits: ArrayList<String>,
    val unit: String,
    val mContext: Context,
    val handler: ClickListener
) :
    BindableItem<AddIngredientSectionAmountRowBinding>() {

    interface ClickListener {
        fun onAmountSelected(amount: String)
        fun onUnitSelected(unit: String)
    }

    override fun bind(binding: AddIngredientSectionAmountRowBinding, position: Int) {
        val picker: NumberPicker = binding.addIngredientSectionAmountRowPicker
        val editText: EditText = binding.addIngredientSectionAmountRowEdittext

        setupPicker(picker, editText)

        setEditTextListeners(editText)
    }

    private fun setEditTextListeners(editText: EditText) {
        // A reused row view still holds the watcher of the item bound before; it is removed, so
        // only this item's handler hears the typing, once.
        (editText.tag as? TextWatcher)?.let { editText.removeTextChangedListener(it) }
        // Sends the whole current text after every change, so the handler sees each step of the
        // typing, e.g. "1" and then "12".
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    handler.onAmountSelected(s.toString())
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
        editText.tag = watcher
        editText.addTextChangedListener(watcher)
    }

    private fun setupPicker(picker: NumberPicker, editText: EditText) {
        // The size of this array sets maxValue, so the picker indices run from 0 to allUnits.size
        // - 1 and line up with displayedValues; three units give 0, 1 and 2.
        val nums = arrayOfNulls<String>(allUnits.size)
        for (i in nums.indices)
            nums[i] = (i + 1).toString()
        picker.minValue = 0
        picker.maxValue = nums.size -1
        picker.displayedValues = allUnits.toTypedArray()

        // An empty unit selects index 0. Otherwise the loop picks the matching entry, and if unit
        // appears twice the last match wins; if it is absent, the picker keeps its previous value.
        if (unit == "") {
            picker.value = 0
        } else {
            var idx = 0
            for (m in allUnits) {
                if (m == unit) {
                    picker.value = idx
                }
                idx++
            }
        }
        // The alpha checks start a fade only from fully opaque or fully transparent, so a scroll
        // that stays on the same side doesn't restart the animation. The unit is reported in
        // either case.
        picker.setOnValueChangedListener { picker, oldVal, newVal ->
            if (allUnits[newVal] == "\"intet\"") {
                if (editText.alpha == 1f) {
                    editText
                        .animate()
                        .alpha(0f)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            } else {
                if (editText.alpha == 0f) {
                    editText
                        .animate()
                        .alpha(1f)
                        .setDuration(500)
                        .setInterpolator(DecelerateInterpolator())
                        .start()
                }
            }
            handler.onUnitSelected(allUnits[newVal])
        }
    }

    override fun getLayout(): Int {
        return R.layout.add_ingredient_section_amount_row
    }

    override fun initializeViewBinding(view: View): AddIngredientSectionAmountRowBinding {
        return AddIngredientSectionAmountRowBinding.bind(view)
    }
}
