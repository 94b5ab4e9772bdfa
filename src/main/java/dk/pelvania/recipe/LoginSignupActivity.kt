/*
 * Hosts the login and sign-up fragments and turns the LiveData flags of LoginSignupViewModel into
 * snackbars, toasts, overlay and progress-bar visibility, and navigation to MainActivity. onCreate
 * adds LoginFragment, finds and hides the overlay views, then wires the view model, which must
 * exist before any public method here is called. Callers drive the flow through the public
 * methods, which forward to the view model, and results come back only through the observed flags.
 * Password reset shares state across two steps: resetPassword stores the address that the
 * forgot-password observer later uses to send the reset mail.
 */
package dk.pelvania.recipe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuth
import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.recipe.login_signup_fragments.LoginFragment
import dk.pelvania.recipe.view_models.LoginSignupViewModel

class LoginSignupActivity : AppCompatActivity(R.layout.activity_login_signup) {

    /**
     * Both views are null until onCreate looks them up, so every use goes through a safe call.
     */
    var overlayView: View? = null
    var progressBar: ProgressBar? = null
    private val TAG: String = "LoginSignupActivity"
    /**
     * Stays empty until resetPassword runs; the forgot-password observer treats an empty value as
     * "no reset requested".
     */
    private var emailAddressForForgotPassword: String = ""

    /**
     * Reading this before initLoginSignupViewModel runs throws
     * UninitializedPropertyAccessException, so public methods are only usable after onCreate.
     */
    private lateinit var loginSignupViewModel: LoginSignupViewModel;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only add the initial fragment on a fresh start; when the activity is
        // recreated, the fragment manager restores the existing fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.commit {
                setReorderingAllowed(true)
                add(R.id.login_signup_fragment_container_view, LoginFragment::class.java, null)
            }
        }
        overlayView = findViewById<View>(R.id.view_overlay)
        progressBar = findViewById<ProgressBar>(R.id.progress_bar)
        // Starts with overlay and bar hidden; afterwards only the processing and progress-bar
        // observers change them.
        setOverlayVisibility(false)
        // Runs after the view lookups because the observers it registers call setOverlayVisibility
        // and setProgressVisibility on those views.
        initViewModels()
    }

    fun initViewModels() {
        initLoginSignupViewModel()
    }

    private fun initLoginSignupViewModel() {
        // ViewModelProvider returns the same instance across configuration changes, so flag values
        // survive recreation and inject runs again on that instance.
        loginSignupViewModel = ViewModelProvider(this).get(LoginSignupViewModel::class.java)
        // The double-bang operators throw NullPointerException if the application has no network
        // or modelService yet; subscriptionService is passed as it is.
        loginSignupViewModel.inject(
            (application as RecipeApp).network!!,
            (application as RecipeApp).modelService!!,
            (application as RecipeApp).subscriptionService
        );


        // The snackbar stays until OK is tapped; resetting the flag to false there keeps a
        // recreated activity from showing it again when LiveData redelivers its last value.
        loginSignupViewModel.shouldShowIsWebUser
            .observe(this) { show ->
                if (show) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            window.findViewById(R.id.fragment_signup_id),
                            R.string.web_user_already_exist,
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction(
                        R.string.ok
                    ) {
                        loginSignupViewModel.setShouldShowIsWebUser(false)
                    }
                    snackbar.show()
                }
            }
        // The reset mail is sent only when the address is not a web user; a web user gets a toast
        // instead. A recreated activity gets the last answer again but holds no address, so it sends nothing.
        loginSignupViewModel.shouldShowIsWebUserForForgotPassword.observe(this) { show ->
            if (show) {
                Toast.makeText(
                    this@LoginSignupActivity,
                    R.string.can_not_change_password_for_web_user,
                    Toast.LENGTH_LONG
                ).show()
            } else if (emailAddressForForgotPassword.isNotEmpty()) {
                continueResetPasswordForMobileUser()
            }
        }
        // Same pattern as the web-user notice: an indefinite snackbar on the sign-up view, cleared
        // through its own setter.
        loginSignupViewModel.shouldShowIsExistingUser
            .observe(this) { show ->
                if (show) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            window.findViewById(R.id.fragment_signup_id),
                            R.string.firestore_user_already_exist,
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction(
                        R.string.ok
                    ) {
                        loginSignupViewModel.setShouldShowIsExistingUser(false)
                    }
                    snackbar.show()
                }
            }

        // A true value starts the subscription in the view model, passing this activity to it.
        loginSignupViewModel.shouldShowSubscription
            .observe(this) { show ->
                if (show) {
                    loginSignupViewModel.subscribeUser(this)
                }
            }

        loginSignupViewModel.shouldShowSubscriptionError
            .observe(this) { show ->
                if (show) {
                    // Anchored on the container: a re-subscription from login shows no sign-up form.
                    val snackbar: Snackbar =
                        Snackbar.make(
                            window.findViewById(R.id.login_signup_fragment_container_view),
                            R.string.failed_to_subscribe_user,
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction(
                        R.string.ok
                    ) {
                        loginSignupViewModel.setShouldShowSubscriptionError(false)
                    }
                    snackbar.show()
                }
            }

        // This error and the web-user creation error below share one message but use separate
        // flags, each cleared by its own setter.
        loginSignupViewModel.shouldShowCreateUserError
            .observe(this) { show ->
                if (show) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            window.findViewById(R.id.fragment_signup_id),
                            R.string.failed_to_create_user,
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction(
                        R.string.ok
                    ) {
                        loginSignupViewModel.setShouldShowCreateUserError(false)
                    }
                    snackbar.show()
                }
            }

        loginSignupViewModel.shouldShowCreateWebUserError
            .observe(this) { show ->
                if (show) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            window.findViewById(R.id.fragment_signup_id),
                            R.string.failed_to_create_user,
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction(
                        R.string.ok
                    ) {
                        loginSignupViewModel.setShouldShowCreateWebUserError(false)
                    }
                    snackbar.show()
                }
            }
        // Shown when creating the user record in storage fails; OK clears the flag.
        loginSignupViewModel.shouldShowCreateUserInFirestoreError
            .observe(this) { show ->
                if (show) {
                    val snackbar: Snackbar =
                        Snackbar.make(
                            window.findViewById(R.id.fragment_signup_id),
                            R.string.failed_to_add_user_to_storage,
                            BaseTransientBottomBar.LENGTH_INDEFINITE
                        )
                    snackbar.setAction(
                        R.string.ok
                    ) {
                        loginSignupViewModel.setShouldShowCreateUserInFirestoreError(false)
                    }
                    snackbar.show()
                }
            }


        // The only observer that leaves this screen: a true value opens MainActivity and finishes
        // this activity.
        loginSignupViewModel.shouldFinishSubscription
            .observe(this) { shouldFinish ->
                if (shouldFinish) {
                    openMainActivity()
                }

            }

        // Processing toggles the overlay and the bar together, while shouldShowProgressBar below
        // changes only the bar and leaves the overlay as it is.
        loginSignupViewModel.shouldShowProcessing.observe(this) {
            setOverlayVisibility(it)
        }

        loginSignupViewModel.shouldShowProgressBar.observe(this) {
            setProgressVisibility(it)
        }

    }

    /**
     * A flag that has never been set reads as null and is reported as false.
     */
    fun checkIsReSubscriptionFlow(): Boolean {
        val value =
            loginSignupViewModel.isReSubscriptionFlow.value ?: return false
        return value
    }

    /**
     * Sets the subscription first so subscribeUser works with it; this calls subscribeUser
     * directly instead of waiting for the shouldShowSubscription observer.
     */
    fun startReSubscriptionFlow(subscription: PelvaniaSubscription) {
        loginSignupViewModel.setSelectedSubscription(subscription)
        loginSignupViewModel.subscribeUser(this)
    }


    private fun setOverlayVisibility(isVisible: Boolean) {
        if (isVisible) {
            overlayView?.visibility = View.VISIBLE
            progressBar?.visibility = View.VISIBLE
        } else {
            overlayView?.visibility = View.GONE
            progressBar?.visibility = View.GONE
        }
    }

    /**
     * Public, unlike setOverlayVisibility, and it never touches the overlay.
     */
    fun setProgressVisibility(isVisible: Boolean) {
        if (isVisible) {
            progressBar?.visibility = View.VISIBLE

        } else {
            progressBar?.visibility = View.GONE

        }
    }


    /**
     * Every touch while some view has focus hides the soft keyboard; focus itself is kept, and the
     * event is still dispatched normally afterwards.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (currentFocus != null) {
            val imm: InputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Adds the given fragment to the container with slide animations
     * and puts the transaction on the back stack.
     * */
    fun fragmentToSend(fragment: Fragment) {
        // Uses add, not replace, so the previous fragment stays in the container underneath; Back
        // pops the transaction and plays the popEnter and popExit animations.
        supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.enter_from_right,  // enter
                R.anim.exit_to_left,  // exit
                R.anim.enter_from_left,  // popEnter
                R.anim.exit_to_right // popExit
            ).add(R.id.login_signup_fragment_container_view, fragment)
            .addToBackStack(null)
            .commit()
    }

    /**
     * The address must be stored before the lookup, because the observer of
     * shouldShowIsWebUserForForgotPassword reads it once the answer arrives; a second call
     * overwrites it.
     */
    fun resetPassword(email: String) {
        emailAddressForForgotPassword = email
        loginSignupViewModel.getUserFromWebDbForForgotPassword(email)
    }

    fun continueResetPasswordForMobileUser() {
        // Sends the reset mail to the stored address; success shows a fixed toast, and failure
        // shows the exception's toString text.
        FirebaseAuth.getInstance().sendPasswordResetEmail(emailAddressForForgotPassword).addOnCompleteListener(
            OnCompleteListener<Void?> { task ->
                if (task.isSuccessful) {
                    Toast.makeText(
                        this@LoginSignupActivity,
                        "Sendt til angivet email adresse.",
                        Toast.LENGTH_LONG
                    ).show()
                } else {
                    Toast.makeText(this@LoginSignupActivity, task.exception.toString(), Toast.LENGTH_LONG).show()
                }
            })
    }


    /**
     * Opens the main activity and finishes this one.
     * */
    fun openMainActivity() {
        val intent = Intent(this, MainActivity::class.java)
        // The extra is added only when the flag is exactly true; null and false both leave it out.
        if (loginSignupViewModel.isReSubscriptionFlow.value == true) {
            intent.putExtra("is_re_subscription", true)
        }
        startActivity(intent)
        // Finishing removes this activity from the back stack, so Back in MainActivity does not
        // return to login.
        finish()
    }


    /**
     * Forwards the credentials; the outcome reaches this activity only through the flags observed
     * in initLoginSignupViewModel.
     */
    fun getUserFromWebDb(username: String, password: String) {
        loginSignupViewModel.getUserFromWebDb(username, password)
    }

    fun setSelectedSubscription(subscription: PelvaniaSubscription) {
        loginSignupViewModel.setSelectedSubscription(subscription)
    }

    fun setUserDetails(username: String, password: String, firstName: String, lastName: String) {
        loginSignupViewModel.setUserDetails(username, password, firstName, lastName)
    }

    fun setIsReSubscriptionFlow(isReSubscriptionFlow: Boolean) {
        // postValue delivers the value later on the main thread, so checkIsReSubscriptionFlow
        // called right after this can still return the old value.
        loginSignupViewModel.isReSubscriptionFlow.postValue(isReSubscriptionFlow)
    }


}
