/*
 * A Groupie list header that shows a section title in upper case, with an edit toggle only for
 * section zero. The item keeps its own inEditMode flag. Each tap flips the flag and passes the new
 * value to the listener, and the next bind shows the matching button label.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentShoppingListHeaderRowBinding

class ShoppingListHeaderSection(
        val keyHeader: String,
        var inEditMode: Boolean,
        val mContext: Context,
        val sectionIndex: Int,
        val listener: (isEditMode: Boolean) -> Unit
) : BindableItem<FragmentShoppingListHeaderRowBinding>() {

    override fun bind(binding: FragmentShoppingListHeaderRowBinding, position: Int) {
        val editButton = binding.fragmentShoppingListHeaderRowEditButton
        binding.fragmentShoppingListHeaderRowTextview.text = keyHeader.uppercase()
        if (sectionIndex == 0) {
            if (inEditMode) {
                editButton.text = "Klar"
            } else {
                editButton.text = "Rediger"
            }

            editButton.alpha = 1.0f

            editButton.setOnClickListener {
                inEditMode = !inEditMode
                listener(inEditMode)
            }
        } else {
            // Other sections hide the button through alpha only, so it still takes up layout space
            // and the header keeps the same size.
            editButton.alpha = 0.0f
            // A reused header view may still hold the first section's listener.
            editButton.setOnClickListener(null)
        }
    }

    override fun initializeViewBinding(view: View): FragmentShoppingListHeaderRowBinding {
        return FragmentShoppingListHeaderRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.fragment_shopping_list_header_row
    }
}
