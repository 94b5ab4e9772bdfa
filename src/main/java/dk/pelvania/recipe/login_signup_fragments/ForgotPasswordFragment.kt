/*
 * Shows an email field over a background image widened past the screen edge and, when the send
 * button is tapped with non-empty text, passes the trimmed email to the hosting
 * LoginSignupActivity's resetPassword. The context saved on attach is read during view creation to
 * size the image.
 */
package dk.pelvania.recipe.login_signup_fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import dk.pelvania.recipe.LoginSignupActivity
import dk.pelvania.recipe.databinding.FragmentForgotPasswordBinding

class ForgotPasswordFragment : Fragment() {
    private lateinit var binding: FragmentForgotPasswordBinding // Used in onCreateView to get the view
    lateinit var rootView: View
    lateinit var mContext: Context

    // Initialized in onCreateView
    lateinit var backgroundImageView: ImageView
    lateinit var emailEditText: EditText
    lateinit var sendButton: Button

    /**
     * onAttach runs before onCreateView, so mContext is set by the time setSizeOfBackgroundImage
     * reads display metrics from it.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        rootView = binding.root

        backgroundImageView = binding.fragmentForgotPasswordBackgroundImageview
        emailEditText = binding.fragmentForgotPasswordEmailEdittext
        sendButton = binding.fragmentForgotPasswordSendButton

        // Both calls use the view fields assigned just above, so they must come after them.
        setSizeOfBackgroundImage()
        setListener()

        return rootView
    }

    /**
     * Resize background picture so it fits the screen no matter the screen size
     */
    private fun setSizeOfBackgroundImage() {
        val screenWidth = mContext.resources.displayMetrics.widthPixels

        // Add 10 dp to the screen width
        val parameters = backgroundImageView.layoutParams
        // For example, a 1080 px screen at density 2.625 gives 1080 + 26 = 1106 px, since toInt
        // drops the .25.
        parameters.width = screenWidth + (10 * mContext.resources.displayMetrics.density).toInt()
        backgroundImageView.layoutParams = parameters
    }

    private fun setListener() {
        sendButton.setOnClickListener {
            // Whitespace-only input passes this check and is sent as an empty string after
            // trimming.
            if (!emailEditText.text.isNullOrEmpty()) {
                // The host must be a LoginSignupActivity, or this cast throws.
                val loginSignupActivity = activity as LoginSignupActivity
                loginSignupActivity.resetPassword(emailEditText.text.trim().toString())
            }
        }
    }
}
