/*
 * Groupie row for the log-out entry: it shows the log-out string resource and the username it was
 * given, and it forwards a tap to the listener. bind works on the binding Groupie supplies, which
 * initializeViewBinding creates from the layout named by getLayout.
 */
package dk.pelvania.recipe.fragments

import android.view.View
import android.widget.TextView
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentProfileLogOutItemRowBinding

class SettingsItemLogOutRow(
    val binding: FragmentProfileLogOutItemRowBinding,
    private val username: String?,
    val listener: () -> Unit

) : BindableItem<FragmentProfileLogOutItemRowBinding>() {

    /**
     * Assigned only inside bind; reading it before the first bind throws.
     */
    lateinit var userNameTextView: TextView

    override fun bind(binding: FragmentProfileLogOutItemRowBinding, position: Int) {
        binding.apply {
            val logOutRowTextView = fragmentProfileLogOutRowTextview
            userNameTextView = fragmentProfileUsernameTextview
            logOutRowTextView.text = binding.root.resources.getString(R.string.log_out)
            userNameTextView.text = username

            // Set again on every bind, so a recycled view always calls this item's listener.
            binding.root.setOnClickListener { listener() }
        }
    }

    override fun getLayout() = R.layout.fragment_profile_log_out_item_row

    override fun initializeViewBinding(view: View): FragmentProfileLogOutItemRowBinding {
        return FragmentProfileLogOutItemRowBinding.bind(view)
    }





}
