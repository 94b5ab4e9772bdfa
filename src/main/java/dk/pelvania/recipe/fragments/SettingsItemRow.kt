/*
 * Groupie row that shows one settings label. A tap calls the listener with myPosition, the index
 * fixed at construction, not the adapter position. The first label therefore reports 0, even
 * though it sits at adapter position 1 after the version row, which keeps ProfileFragment's action
 * mapping tied to its label list.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentProfileRegularItemRowBinding

class SettingsItemRow(
    val binding: FragmentProfileRegularItemRowBinding,
    private val settingsName: String,
    private val myPosition : Int,
    val listener: (position: Int) -> Unit

) : BindableItem<FragmentProfileRegularItemRowBinding>() {

    override fun bind(binding: FragmentProfileRegularItemRowBinding, position: Int) {
        binding.apply {
            val settingsTextView = fragmentProfileRegularItemRowTextview
            settingsTextView.text = settingsName

            // The click listener is replaced on each bind, so recycled views report this item's
            // index.
            binding.root.setOnClickListener { listener(myPosition) }
        }

    }

    override fun getLayout() = R.layout.fragment_profile_regular_item_row

    override fun initializeViewBinding(view: View): FragmentProfileRegularItemRowBinding {
        return FragmentProfileRegularItemRowBinding.bind(view)
    }
}
