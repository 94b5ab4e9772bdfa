/*
 * Builds the profile screen as a vertical list with a single Groupie section: a version row, then
 * one row per settings label, then a log-out row showing the signed-in user's email. onAttach
 * stores the context that setupAdapter later uses to inflate rows and build the layout manager.
 * onCreateView obtains FirebaseAuth before calling setupAdapter, because the log-out row reads the
 * current user when it is created. Taps on the settings rows report the index of their label, and
 * generateSettingsItems maps that index to a MainActivity action or an email intent. The log-out
 * row signs out and then asks MainActivity to open the login and signup screen.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.databinding.FragmentProfileBinding
import dk.pelvania.recipe.databinding.FragmentProfileLogOutItemRowBinding
import dk.pelvania.recipe.databinding.FragmentProfileRegularItemRowBinding

class ProfileFragment : Fragment() {
    private lateinit var binding : FragmentProfileBinding
    private var mAuth : FirebaseAuth? = null

    /**
     * Set only in onAttach; being lateinit, reading it before the fragment is attached throws.
     */
    lateinit var mContext : Context
    lateinit var rootView : View
    lateinit var recyclerView : RecyclerView
    lateinit var adapter: GroupieAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        binding = FragmentProfileBinding.inflate(inflater, container, false)
        rootView = binding.root

        // Init UI
        recyclerView = binding.fragmentProfileRecyclerview

        // Init Firebase
        mAuth = FirebaseAuth.getInstance()

        // Must run after mAuth and recyclerView are assigned, since it reads both.
        setupAdapter()

        return rootView
    }







    private fun setupAdapter() {
        // Create Settings Items
        val settingsArrayList = ArrayList<String>()
        // Each label's index in this list becomes the position its row reports when tapped, so
        // reordering these labels changes which branch of the when in generateSettingsItems runs.
        settingsArrayList.addAll(listOf("Bedøm appen", "Administrer abonnement", "Kontakt os / Rapporter et problem"))

        // Create Groups
        adapter = GroupieAdapter()
        // Rows appear in the order they are added: version, settings labels, log-out.
        val section = Section()

        // Add Version Group
        section.add(SettingsItemVersionRow())

        // Generate Settings Items
        section.addAll(generateSettingsItems(settingsArrayList))

        // Add Log Out Group
        val logOutLayoutBinding = FragmentProfileLogOutItemRowBinding.inflate(LayoutInflater.from(mContext))
        // Null when nobody is signed in, in which case the row's username text is empty.
        val userName = mAuth?.currentUser?.email
        // Sign-out happens before navigation, so the next screen sees no current user.
        section.add(SettingsItemLogOutRow(logOutLayoutBinding, userName) {
            mAuth?.signOut()
            (activity as MainActivity).openLoginSignupActivity()
        })

        // Configure Recyclerview
        adapter.add(section)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
    }

    /**
     * Creates one row per label and gives it the label's index, so three labels yield rows
     * reporting 0, 1 and 2; a tap on index 2 opens the email composer, and an index the when does
     * not list does nothing.
     */
    private fun generateSettingsItems(settingsArray: ArrayList<String>): List<SettingsItemRow> {

        val items = List(settingsArray.size) { index ->
            val regularItemLayoutBinding = FragmentProfileRegularItemRowBinding.inflate(LayoutInflater.from(mContext))
            SettingsItemRow(regularItemLayoutBinding, settingsArray[index], index) {
                when (it) {
                    0 -> { (activity as MainActivity).openPlayStoreAppPage()}
                    1 -> { (activity as MainActivity).openPlayStoreAccount()}
                    2 -> { composeEmail(arrayOf("support@app.example"), "Pelvania") }
                }
            }
        }

        return items
    }

    /**
     * Requires the host activity to be MainActivity, because its package manager is reached
     * through that cast.
     */
    fun composeEmail(addresses: Array<String>, subject: String) {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse("mailto:") // only email apps should handle this
            putExtra(Intent.EXTRA_EMAIL, addresses)
            putExtra(Intent.EXTRA_SUBJECT, subject)
        }
        // When no installed app handles mailto, the tap does nothing.
        if (intent.resolveActivity((activity as MainActivity).packageManager) != null) {
            startActivity(intent)
        }
    }
}
