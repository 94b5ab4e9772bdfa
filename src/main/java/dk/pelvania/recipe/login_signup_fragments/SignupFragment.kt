/*
 * Collects sign-up details in a fragment and hands them to the hosting LoginSignupActivity.
 * onCreateView reads the subscription index argument, binds the five text fields and the next
 * button, then attaches a text watcher to each field and sets the click listeners. Each edit
 * checks whether all five fields are non-empty and fades the button between full and 0.2 alpha.
 * The click handler reads that alpha to decide whether the form is complete. A click on a complete
 * form checks the email format, that the passwords match and their length, then passes the values
 * to the activity and asks it to look the user up.
 */
package dk.pelvania.recipe.login_signup_fragments

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.recipe.LoginSignupActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentSignupBinding
import java.util.Locale

class SignupFragment : Fragment() {
    private val TAG = "SignupFragment"
    private lateinit var binding: FragmentSignupBinding
    /**
     * Used both for the length check and as the format argument of the length-requirement message.
     */
    private val PASSWORD_MIN_LENGTH = 6
    lateinit var mContext: Context
    lateinit var rootView: View
    lateinit var firstNameEditText: EditText
    lateinit var lastNameEditText: EditText
    lateinit var emailEditText: EditText
    lateinit var passwordEditText: EditText
    lateinit var repeatPasswordEditText: EditText
    lateinit var nextButton: Button

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Kept for the toasts shown by the click handler.
        this.mContext = context
    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle? ): View {
        binding = FragmentSignupBinding.inflate(inflater, container, false)
        rootView = binding.root

        // Without arguments the first subscription is selected
        val index = arguments?.getInt("subscriptionIndex") ?: 0
        // An index outside PelvaniaSubscription.values() throws here.
        val subscription = PelvaniaSubscription.values()[index]
        (requireActivity() as LoginSignupActivity).setSelectedSubscription(subscription)

        // Order matters: the fields must be bound before the watchers and listeners below read
        // these lateinit properties, or the access throws UninitializedPropertyAccessException.
        instantiateUIComponents()
        checkAfterEdit(firstNameEditText, lastNameEditText, emailEditText, passwordEditText, repeatPasswordEditText)
        buttonClickListener()

        return rootView
    }

    private fun instantiateUIComponents() {
        firstNameEditText = binding.fragmentSignupFirstNameEdittext
        lastNameEditText = binding.fragmentSignupLastNameEdittext
        emailEditText = binding.fragmentSignupEmailEdittext
        passwordEditText = binding.fragmentSignupPasswordEdittext
        repeatPasswordEditText = binding.fragmentSignupRepeatPasswordEdittext
        nextButton = binding.fragmentSignupNextButton
    }

    private fun buttonClickListener() {
        // Tapping empty space around the form takes focus away from whichever field holds it.
        rootView.setOnClickListener {
            firstNameEditText.clearFocus()
            lastNameEditText.clearFocus()
            emailEditText.clearFocus()
            passwordEditText.clearFocus()
            repeatPasswordEditText.clearFocus()
        }

        nextButton.setOnClickListener {
            // The button stays clickable while dimmed, and alpha 0.2 stands for an incomplete
            // form. The fade-out's end listener sets exactly 0.2f so that this exact float
            // comparison matches.
            if (nextButton.alpha == 0.2f) {
                Toast.makeText(mContext, "Udfyld alle værdier", Toast.LENGTH_SHORT).show()
            } else {
                // The labelled with blocks make this@email, this@first and this@last refer to the
                // trimmed values. The email is also lowercased with Locale.ROOT, so the result
                // does not depend on the device language.
                with(emailEditText.text.trim().toString().lowercase(Locale.ROOT)) email@{
                    val psw1 = passwordEditText.text.trim().toString()
                    val psw2 = repeatPasswordEditText.text.trim().toString()
                    with(firstNameEditText.text.trim().toString()) first@{
                        with(lastNameEditText.text.trim().toString()) last@{
                            // The checks run in this order and only the first failure is shown, so
                            // a bad email hides any password problem.
                            if (!isValidEmail(this@email)) {
                                Toast.makeText(mContext, "Email skal være gyldigt format", Toast.LENGTH_SHORT ).show()
                            } else if (psw1 != psw2) {
                                Toast.makeText(mContext, "Adgangskoder skal matche", Toast.LENGTH_SHORT).show()
                            } else if (psw2.length < PASSWORD_MIN_LENGTH) {
                                Toast.makeText(mContext, String.format( getString(R.string.password_length_requirement), PASSWORD_MIN_LENGTH ), Toast.LENGTH_SHORT ).show()
                            } else {
                                // The details are stored on the activity before the lookup starts.
                                setUserDetails(this@email, psw1, this@first, this@last)
                                checkUserInWebDb(this@email, psw1)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun isValidEmail(email: String): Boolean {
        // An empty string is rejected before the pattern is consulted.
        return (!TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher( email ).matches())
    }

    private fun checkAfterEdit(vararg editText: EditText) {
        // Each field gets its own watcher, and only afterTextChanged acts, so any edit
        // re-evaluates the whole form.
        editText.forEach {
            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged( s: CharSequence?, start: Int, count: Int, after: Int ) {
                }
                override fun onTextChanged( s: CharSequence?, start: Int, before: Int, count: Int ) {
                }
                override fun afterTextChanged(s: Editable?) {
                    toggleNextButton()
                }
            })
        }
    }

    private fun toggleNextButton() {
        // Raw, untrimmed text is tested here, so a field holding only spaces counts as filled and
        // leaves the button bright. The click handler's trimmed checks then judge that input.
        if ( !firstNameEditText.text.isNullOrEmpty() && !lastNameEditText.text.isNullOrEmpty()
            && !emailEditText.text.isNullOrEmpty() && !passwordEditText.text.isNullOrEmpty()
            && !repeatPasswordEditText.text.isNullOrEmpty() ) {
            // A fade starts from any state short of its target, so an edit during the opposite
            // fade turns it around.
            if (nextButton.alpha != 1f) {
                nextButton.animate()
                    .alpha( 1f )
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Pinning the final value keeps the != 1f test above exact once the
                            // fade is done.
                            nextButton.alpha = 1f
                        }
                    })
                    .setDuration( 500L )
                    .setInterpolator( DecelerateInterpolator() )
                    .start()
            }
        } else {
            if (nextButton.alpha != 0.2f) {
                nextButton.animate()
                    .alpha( 0.2f )
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            // Setting exactly 0.2f is what the click handler's == 0.2f test relies
                            // on.
                            nextButton.alpha = 0.2f
                        }
                    })
                    .setDuration( 500L )
                    .setInterpolator( DecelerateInterpolator() )
                    .start()
            }
        }
    }

    // Pass email, password, first name and last name to the activity
    private fun setUserDetails(email: String, password: String, firstName: String, lastName: String) {
        (requireActivity() as LoginSignupActivity).setUserDetails(email, password, firstName, lastName)
    }

    // Check whether the user already exists in the web database
    private fun checkUserInWebDb(email: String, password: String) {
        (requireActivity() as LoginSignupActivity).getUserFromWebDb(email, password)
    }
}
