/*
 * Groupie row that shows the app version text. The row formats the version_name string resource
 * with a fixed literal argument. Its binding comes from initializeViewBinding on the layout named
 * by getLayout.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentProfileAppVersionRowBinding

class SettingsItemVersionRow() : BindableItem<FragmentProfileAppVersionRowBinding>() {

    override fun bind(binding: FragmentProfileAppVersionRowBinding, position: Int) {
        binding.apply {
            // The literal is substituted into the placeholder of the version_name resource.
            fragmentProfileAppVersionRowTextview.text = binding.root.resources.getString(R.string.version_name, "1.0.19")

        }
    }

    override fun getLayout() = R.layout.fragment_profile_app_version_row

    override fun initializeViewBinding(view: View): FragmentProfileAppVersionRowBinding {
        return FragmentProfileAppVersionRowBinding.bind(view)
    }
}
