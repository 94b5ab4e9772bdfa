/*
 * Supplies the fixed top header of the add-ingredient list as a Groupie item: it inflates one
 * layout, binds it through view binding and sets no data on it.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.AddIngredientMainHeaderBinding

class AddIngredientMainHeader : BindableItem<AddIngredientMainHeaderBinding>() {

    override fun initializeViewBinding(view: View): AddIngredientMainHeaderBinding {
        return AddIngredientMainHeaderBinding.bind(view)
    }

    override fun bind(binding: AddIngredientMainHeaderBinding, position: Int) {
    }

    override fun getLayout(): Int {
        return R.layout.add_ingredient_main_header
    }
}
