/*
 * Shows a section title with a choose button whose clicks call listener. The button is captured on
 * bind so that setButtonText can change its label later, which means setButtonText must not run
 * before the first bind.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View
import android.widget.Button
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.AddIngredientSectionHeaderBinding

class AddIngredientSectionHeader(val context: Context, val sectionName: String, val listener: () -> Unit) :
    BindableItem<AddIngredientSectionHeaderBinding>() {

    /**
     * Holds the button from the most recent bind, and setButtonText writes to that view.
     */
    lateinit var sectionHeaderButton: Button

    override fun bind(binding: AddIngredientSectionHeaderBinding, position: Int) {
        binding.addIngredientSectionHeaderTitleTextview.text = sectionName
        sectionHeaderButton = binding.addIngredientSectionHeaderChooseButton
        sectionHeaderButton.setOnClickListener {
            listener.invoke()
        }
    }

    fun setButtonText(buttonText: String) {
        sectionHeaderButton.text = buttonText
    }

    override fun getLayout(): Int {
        return R.layout.add_ingredient_section_header
    }

    override fun initializeViewBinding(view: View): AddIngredientSectionHeaderBinding {
        return AddIngredientSectionHeaderBinding.bind(view)
    }

}
