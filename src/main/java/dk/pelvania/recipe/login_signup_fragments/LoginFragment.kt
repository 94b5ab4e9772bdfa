/*
 * Runs the login screen: it builds its layout through view binding, widens the background image,
 * wires click handlers and passes sign-in to a LoginViewModel held at activity scope. The view
 * model is created and given the application's services in onCreate, before onCreateView sets the
 * listeners that call it. Results come back through LiveData observers, which show snackbars,
 * toggle the activity's progress indicator, or ask LoginSignupActivity to open the main screen or
 * swap in another fragment.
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
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import dk.pelvania.recipe.LoginSignupActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.databinding.FragmentLoginBinding
import dk.pelvania.recipe.view_models.LoginViewModel

class LoginFragment : Fragment() {
    private lateinit var binding: FragmentLoginBinding
    lateinit var rootView: View
    lateinit var backgroundImageView: ImageView
    lateinit var emailEditText: EditText
    lateinit var passwordEditText: EditText
    lateinit var signUpTextView: TextView
    lateinit var forgotCodeTextView: TextView
    lateinit var loginButton: Button
    lateinit var loginViewModel: LoginViewModel
    lateinit var mContext: Context

    /**
     * mContext is stored here because setSizeOfBackgroundImage reads it from onCreateView, which
     * always runs after onAttach.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        rootView = binding.root

        backgroundImageView = binding.fragmentLoginBackgroundImageview
        emailEditText = binding.fragmentLoginEmailEdittext
        passwordEditText = binding.fragmentLoginPasswordEdittext
        signUpTextView = binding.fragmentLoginSignupTextview
        forgotCodeTextView = binding.fragmentLoginForgotTextview
        loginButton = binding.fragmentLoginLoginButton

        setSizeOfBackgroundImage()
        setListeners()

        return rootView
    }

    /**
     * onCreate runs between onAttach and onCreateView, so loginViewModel is initialised before the
     * login button's click handler can use it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModels()
    }

    fun initViewModels() {
        initLoginViewModel()
    }

    // Widens the background image slightly beyond the screen width
    private fun setSizeOfBackgroundImage() {
        val width = mContext.resources.displayMetrics.widthPixels
        // The extra width is 10 density-independent pixels turned into pixels; for example, at
        // density 2.0 a 1080 px wide screen gives 1080 + 20 = 1100 px.
        val plusWidth = (10 * mContext.resources.displayMetrics.density).toInt()
        val paramsImageBackG = backgroundImageView.layoutParams
        paramsImageBackG.width = (width + plusWidth)
        // The layout params are assigned back to the view so that the new width is applied.
        backgroundImageView.layoutParams = paramsImageBackG
    }

    private fun setListeners() {
        // A tap on the empty background takes focus away from both text fields.
        rootView.setOnClickListener {
            emailEditText.clearFocus()
            passwordEditText.clearFocus()
        }

        signUpTextView.setOnClickListener {
            (activity as LoginSignupActivity).fragmentToSend(SubscriptionSelectionFragment())
        }

        forgotCodeTextView.setOnClickListener {
            (activity as LoginSignupActivity).fragmentToSend(ForgotPasswordFragment())
        }

        loginButton.setOnClickListener {
            // Sign-in is only requested when both fields are non-empty; otherwise the click does
            // nothing and shows no message. The email is trimmed and lowercased, but the password
            // is only trimmed, so its case is kept.
            if (emailEditText.text != null && emailEditText.text.isNotEmpty()) {
                if (passwordEditText.text != null && passwordEditText.text.isNotEmpty()) {
                    loginViewModel.signInUser(
                            emailEditText.text.toString().trim().lowercase(), passwordEditText.text.toString().trim()
                    )
                }
            }
        }
    }

    private fun initLoginViewModel() {
        // Scoping the provider to the activity means this fragment gets the same LoginViewModel
        // instance as anything else that asks the activity's provider for it.
        loginViewModel = ViewModelProvider(requireActivity()).get(LoginViewModel::class.java)
        // Each !! throws if that service on RecipeApp is still null, and the cast fails if the
        // application is not a RecipeApp.
        loginViewModel.inject(
                (activity?.application as RecipeApp).network!!,
                (activity?.application as RecipeApp).modelService!!,
                (activity?.application as RecipeApp).resourceProvider,
                (activity?.application as RecipeApp).appDataService!!
        )
        // The fragment itself is the lifecycle owner, so these observers are added once for each
        // fragment instance. The indefinite snackbar stays until OK is tapped, which sets the flag
        // back to false, and the observer ignores false.
        loginViewModel.shouldShowAuthPasswordWrongError.observe(this) { display ->
            if (display) {
                val snackbar = Snackbar.make(
                    requireActivity().window.findViewById(R.id.fragment_login),
                    "Wrong credentials, please try again",
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction(R.string.ok) {
                    loginViewModel.setShouldShowAuthPasswordWrongError(false)
                }
                snackbar.show()
            }
        }
        // An empty message counts as no error. The OK action asks the view model to reset the
        // message.
        loginViewModel.loginErrorMessage.observe(this) { errorMessage ->
            if (errorMessage.isNotEmpty()) {
                val snackbar = Snackbar.make(
                    requireActivity().window.findViewById(R.id.fragment_login),
                    errorMessage,
                    Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction(R.string.ok) {
                    loginViewModel.resetLoginErrorMessage()
                }
                snackbar.show()
            }
        }
        loginViewModel.shouldNavigateHome.observe(this) { navigateHome ->
            if (navigateHome) {
                (requireActivity() as LoginSignupActivity).openMainActivity()
            }
        }
        // The re-subscription flag is set before opening SubscriptionSelectionFragment, the same
        // fragment the sign-up link opens without that flag.
        loginViewModel.shouldSubscribeUser.observe(this) { subscribeUser ->
            if (subscribeUser) {
                (activity as LoginSignupActivity).setIsReSubscriptionFlow(true)
                (activity as LoginSignupActivity).fragmentToSend(SubscriptionSelectionFragment())
            }
        }
        // Both true and false are passed straight through, so the activity's progress indicator
        // follows the view model's processing state.
        loginViewModel.shouldShowProcessing.observe(this) { display ->
            (requireActivity() as LoginSignupActivity).setProgressVisibility(display)
        }
    }
}
