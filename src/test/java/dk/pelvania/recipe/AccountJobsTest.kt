/*
 * Drives the account flows under Robolectric from MainActivity onward: the signed-out start,
 * login, password reset, sign-up with each plan, resubscribing an expired user, a lapsed web user
 * and logging out. The backend server starts once for the class, and all services are reset before
 * each test, so every test seeds its own users through AppDriver or BackendServer. The helpers
 * type into fields and tap views, then run the main looper for a fixed time so that network
 * threads finish. Activities the app starts are followed by building the last started intent. A
 * purchase only succeeds after payWithTestStore has replaced the billing client inside
 * SubscriptionService.
 */
package dk.pelvania.recipe

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.google.firebase.auth.AuthService
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirestoreService
import dk.pelvania.backend.BackendServer
import dk.pelvania.recipe.login_signup_fragments.LoginFragment
import dk.pelvania.recipe.login_signup_fragments.SignupFragment
import dk.pelvania.recipe.login_signup_fragments.SubscriptionSelectionFragment
import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.subscription.SubscriptionService
import com.google.firebase.Timestamp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = AppDriver.startBackend()

        /**
         * The login steps and registeredUser share these credentials. PASSWORD is long enough to
         * pass the sign-up length check, which a four-character password fails.
         */
        const val EMAIL = "kok@pelvania.dk"
        const val PASSWORD = "hemmelig1"
    }

    /**
     * Clears backend, auth and Firestore data and the snackbar queue, so that no user, record or
     * snackbar carries over from an earlier test.
     */
    @Before
    fun reset() = AppDriver.resetServices()

    /**
     * With nobody signed in, MainActivity starts LoginSignupActivity; the 300 ms idle lets that
     * start happen before the intent is built into an activity.
     */
    private fun loginScreen(): LoginSignupActivity {
        AppDriver.launch(MainActivity::class.java)
        AppDriver.idle(300)
        return AppDriver.followStartedActivity() as LoginSignupActivity
    }

    private fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

    /**
     * After each tap the looper runs for 1.5 s, so the network calls and fragment changes it
     * triggers finish before the next step reads the screen.
     */
    private fun Activity.tap(id: Int) {
        findViewById<View>(id).performClick()
        AppDriver.idle(1500)
    }

    private fun LoginSignupActivity.login(email: String, password: String) {
        type(R.id.fragment_login_email_edittext, email)
        type(R.id.fragment_login_password_edittext, password)
        tap(R.id.fragment_login_login_button)
    }

    /**
     * The fragment added last is taken as the one on screen.
     */
    private fun LoginSignupActivity.top() = supportFragmentManager.fragments.last()

    private fun texts(activity: Activity) = AppDriver.visibleTexts(activity.window.decorView)

    /**
     * Builds the activity the app started and waits, then checks that navigation settled on home;
     * the cast fails if something other than MainActivity was started.
     */
    private fun home(): MainActivity {
        val main = AppDriver.followStartedActivity() as MainActivity
        AppDriver.idle(1500)
        assertEquals(R.id.home_fragment, main.navController!!.currentDestination!!.id)
        return main
    }

    /** A user as sign-up leaves one, signed out again. */
    private fun registeredUser(trialDays: Int = 7): String {
        // signInTrialUser leaves the user signed in, and signing out keeps the account and its
        // Firestore record, so the test logs in through the UI.
        val uid = AppDriver.signInTrialUser(EMAIL, PASSWORD, trialDays)
        FirebaseAuth.getInstance().signOut()
        return uid
    }

    /** The test's paid store: whatever the stand-in store answers, SubscriptionService is handed a purchase (after meanwhile). */
    private fun payWithTestStore(meanwhile: () -> Unit = {}) {
        // billingClient is private, so reflection swaps it on the app's SubscriptionService. The
        // new client's purchase listener runs meanwhile and then reports an OK result with one
        // purchase.
        val service = ApplicationProvider.getApplicationContext<RecipeApp>().subscriptionService as SubscriptionService
        val field = SubscriptionService::class.java.getDeclaredField("billingClient").apply { isAccessible = true }
        // purchaseState 1 together with acknowledged true describes a finished purchase; the
        // second argument is an empty signature.
        val purchase = Purchase("""{"purchaseState": 1, "purchaseToken": "test-token", "acknowledged": true}""", "")
        field.set(service, (field.get(service) as BillingClient).let { store ->
            BillingClient.newBuilder(ApplicationProvider.getApplicationContext()).setListener { _, _ ->
                meanwhile()
                // meanwhile runs before SubscriptionService sees the purchase, so a test can
                // change backend state in between.
                service.onPurchasesUpdated(BillingResult(BillingClient.BillingResponseCode.OK, ""), listOf(purchase))
            }.build().also { it.startConnection(object : com.android.billingclient.api.BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {}
                override fun onBillingServiceDisconnected() {}
            }) }
        })
    }

    @Test
    fun signedOutStartOpensTheLoginScreen() {
        assertTrue(loginScreen().top() is LoginFragment)
    }

    @Test
    fun loginWithEmailAndPasswordOpensHome() {
        registeredUser()
        loginScreen().login(EMAIL, PASSWORD)
        home()
    }

    @Test
    fun loginRefusesEmptyFieldsAndWrongPasswordAndSendsAnExpiredUserToSubscribe() {
        // A trial ending one day ago makes the user expired.
        registeredUser(trialDays = -1)
        val login = loginScreen()
        val backend = System.getProperty("recipe.backend.url")
        // Only the first attempt goes to a port with no listener, so the status check fails and
        // shows its error; the old address is restored before the next login.
        System.setProperty("recipe.backend.url", "https://127.0.0.1:9/") // nothing listens there
        login.login(EMAIL, PASSWORD)
        System.setProperty("recipe.backend.url", backend)
        assertTrue(texts(login).contains(login.getString(R.string.cannot_determine_user_status_error_message)))
        // An empty password keeps the login fragment on top and signs nobody in.
        login.login(EMAIL, "")
        assertTrue(login.top() is LoginFragment)
        assertNull(FirebaseAuth.getInstance().currentUser)
        login.login(EMAIL, "forkert1")
        // The wrong-credentials text can arrive after the fixed idle, so the test polls for up to
        // ten seconds.
        assertTrue(AppDriver.idleUntil { texts(login).contains("Wrong credentials, please try again") })
        // Once the backend is reachable again, the expired user is sent to plan selection in its
        // resubscription mode.
        login.login(EMAIL, PASSWORD)
        assertTrue(login.top() is SubscriptionSelectionFragment)
        assertTrue(login.checkIsReSubscriptionFlow())
    }

    @Test
    fun webUserLogsInWithACustomToken() {
        // This user exists only on the backend. A successful login therefore needs the
        // custom-token path, and the Firestore record it leaves is marked as not mobile.
        BackendServer.addWebUser("web@pelvania.dk", "webkode1", paying = true)
        loginScreen().login("web@pelvania.dk", "webkode1")
        home()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        assertEquals(false, FirestoreService.read("users/$uid")!!["isMobileUser"])
    }

    @Test
    fun forgotPasswordMailsAMobileUserAndTellsAWebUserNo() {
        registeredUser()
        BackendServer.addWebUser("web@pelvania.dk", "webkode1", paying = true)
        val login = loginScreen()
        login.tap(R.id.fragment_login_forgot_textview)
        login.type(R.id.fragment_forgot_password_email_edittext, "web@pelvania.dk")
        // A web user's address gets a refusal toast and no reset mail; the mobile user's address
        // gets exactly one mail.
        login.tap(R.id.fragment_forgot_password_send_button)
        assertEquals(login.getString(R.string.can_not_change_password_for_web_user), ShadowToast.getTextOfLatestToast())
        assertEquals(emptyList<String>(), AuthService.sentPasswordResetEmails)
        login.type(R.id.fragment_forgot_password_email_edittext, EMAIL)
        login.tap(R.id.fragment_forgot_password_send_button)
        assertEquals(listOf(EMAIL), AuthService.sentPasswordResetEmails)
        val sent = ShadowToast.getTextOfLatestToast()
        // After recreate, the latest toast is the same one, so recreating the screen shows no new
        // toast.
        login.recreate()
        AppDriver.idle(500)
        assertEquals(sent, ShadowToast.getTextOfLatestToast())
    }

    /**
     * Reads the user's trial end from Firestore as epoch milliseconds.
     */
    private fun trialEnds(uid: String) = (FirestoreService.read("users/$uid")!!["trialEnds"] as Timestamp).toDate().time

    /**
     * Taps a plan container, then next; each tap idles 1.5 s.
     */
    private fun Activity.choosePlan(container: Int, next: Int = R.id.fragment_subscription_selection_next_button) {
        tap(container)
        tap(next)
    }

    /**
     * Fills all five sign-up fields with the same first and last names every time, lets the form
     * settle for 700 ms, then taps next.
     */
    private fun LoginSignupActivity.fillSignUp(email: String, password: String, repeat: String) {
        type(R.id.fragment_signup_first_name_edittext, "Anne")
        type(R.id.fragment_signup_last_name_edittext, "Kok")
        type(R.id.fragment_signup_email_edittext, email)
        type(R.id.fragment_signup_password_edittext, password)
        type(R.id.fragment_signup_repeat_password_edittext, repeat)
        AppDriver.idle(700)
        tap(R.id.fragment_signup_next_button)
    }

    @Test
    fun signUpTakesEachPlanChecksTheFormAndShowsThePurchaseErrorWhenUnpaid() {
        val login = loginScreen()
        login.tap(R.id.fragment_login_signup_textview)
        // The top container is the twelve-month plan, the middle one three months and the bottom
        // one a single month. The sign-up fragment receives the chosen plan's ordinal as
        // subscriptionIndex.
        for ((container, plan) in listOf(
            R.id.fragment_subscription_selection_top_container_view to PelvaniaSubscription.TWELVE_MONTH_SUBSCRIPTION,
            R.id.fragment_subscription_selection_middle_container_view to PelvaniaSubscription.THREE_MONTH_SUBSCRIPTION,
            R.id.fragment_subscription_selection_bottom_container_view to PelvaniaSubscription.ONE_MONTH_SUBSCRIPTION)) {
            login.choosePlan(container)
            assertEquals(plan.ordinal, (login.top() as SignupFragment).requireArguments().getInt("subscriptionIndex"))
            // Back returns to plan selection so the next plan can be tried.
            login.onBackPressed()
            AppDriver.idle(700)
        }
        login.choosePlan(R.id.fragment_subscription_selection_bottom_container_view)
        // Each invalid form shows its own toast: first a bad email format, then a repeat that
        // differs, then a four-character password against the minimum of 6.
        login.fillSignUp("ny@pelvania", PASSWORD, PASSWORD)
        assertEquals("Email skal være gyldigt format", ShadowToast.getTextOfLatestToast())
        login.fillSignUp("ny@pelvania.dk", PASSWORD, "hemmelig2")
        assertEquals("Adgangskoder skal matche", ShadowToast.getTextOfLatestToast())
        login.fillSignUp("ny@pelvania.dk", "kort", "kort")
        assertEquals(login.getString(R.string.password_length_requirement, 6), ShadowToast.getTextOfLatestToast())
        // A valid form with no paid purchase shows the subscription error and leaves no account
        // behind.
        login.fillSignUp("ny@pelvania.dk", PASSWORD, PASSWORD)
        assertTrue(texts(login).contains(login.getString(R.string.failed_to_subscribe_user)))
        assertNull(AuthService.userByEmail("ny@pelvania.dk"))
    }

    @Test
    fun paidSignUpCreatesTheAccountAndOpensHome() {
        val login = loginScreen()
        login.tap(R.id.fragment_login_signup_textview)
        login.choosePlan(R.id.fragment_subscription_selection_bottom_container_view)
        // The store is set up before the form is sent, so the purchase arrives during sign-up.
        payWithTestStore()
        login.fillSignUp("ny@pelvania.dk", PASSWORD, PASSWORD)
        home()
        val uid = AuthService.userByEmail("ny@pelvania.dk")!!.uid
        assertEquals(uid, FirebaseAuth.getInstance().currentUser!!.uid)
        // The new trial end lies more than six days ahead, at 86,400,000 ms per day.
        assertTrue(trialEnds(uid) > System.currentTimeMillis() + 6 * 86_400_000L)
        // A webUserId above zero means the backend created a matching web account.
        assertTrue((FirestoreService.read("users/$uid")!!["webUserId"] as Long) > 0)
    }

    @Test
    fun paidSignUpShowsTheErrorWhenTheWebAccountCannotBeCreated() {
        val login = loginScreen()
        login.tap(R.id.fragment_login_signup_textview)
        login.choosePlan(R.id.fragment_subscription_selection_bottom_container_view)
        // A web user with the same email appears after the purchase but before SubscriptionService
        // handles it. Creating the web account then fails, and no auth user is left.
        payWithTestStore { BackendServer.addWebUser("ny@pelvania.dk", "andenkode", paying = false) }
        login.fillSignUp("ny@pelvania.dk", PASSWORD, PASSWORD)
        assertTrue(texts(login).contains(login.getString(R.string.failed_to_create_user)))
        assertNull(AuthService.userByEmail("ny@pelvania.dk"))
    }

    @Test
    fun expiredUserResubscribesFromTheLoginScreen() {
        val uid = registeredUser(trialDays = -1)
        val login = loginScreen()
        login.login(EMAIL, PASSWORD)
        // Without a purchase the choice fails and trialEnds stays in the past. After paying, the
        // three-month plan moves it more than 89 days ahead.
        login.choosePlan(R.id.fragment_subscription_selection_middle_container_view)
        assertTrue(texts(login).contains(login.getString(R.string.failed_to_subscribe_user)))
        assertTrue(trialEnds(uid) < System.currentTimeMillis())
        payWithTestStore()
        login.tap(R.id.fragment_subscription_selection_next_button)
        home()
        assertTrue(trialEnds(uid) > System.currentTimeMillis() + 89 * 86_400_000L)
    }

    @Test
    fun expiredUserResubscribesInsideTheApp() {
        val uid = AppDriver.signInTrialUser(EMAIL, PASSWORD, trialDays = -1)
        val main = AppDriver.launch(MainActivity::class.java)
        AppDriver.idle(1500)
        // An expired user sees the overlay, then a snackbar whose action opens plan selection.
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.main_view_overlay).visibility)
        assertTrue(AppDriver.idleUntil { texts(main).contains(main.getString(R.string.subscription_expired_message)) })
        main.tap(com.google.android.material.R.id.snackbar_action)
        assertEquals(R.id.subscription_selection_fragment, main.navController!!.currentDestination!!.id)
        main.choosePlan(R.id.fragment_subscription_selection_top_container_view)
        // With no purchase, tapping next leaves navigation on plan selection.
        assertEquals(R.id.subscription_selection_fragment, main.navController!!.currentDestination!!.id)
        payWithTestStore()
        main.tap(R.id.fragment_subscription_selection_next_button)
        assertEquals(R.id.home_fragment, main.navController!!.currentDestination!!.id)
        // After paying, the twelve-month plan moves the trial end more than 364 days ahead.
        assertTrue(trialEnds(uid) > System.currentTimeMillis() + 364 * 86_400_000L)
    }

    @Test
    fun webUserWhoseWebSubscriptionLapsedIsSignedOutOnTheStatusCheck() {
        BackendServer.addWebUser("web@pelvania.dk", "webkode1", paying = true)
        loginScreen().login("web@pelvania.dk", "webkode1")
        home()
        // After the web user stops paying, a fresh MainActivity's status check signs the user out
        // within 3.5 s and starts the login screen.
        BackendServer.setWebUserPaying("web@pelvania.dk", false)
        val main = AppDriver.launch(MainActivity::class.java)
        AppDriver.idle(3500)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(AppDriver.followStartedActivity() is LoginSignupActivity)
    }

    @Test
    fun logOutFromTheProfileReturnsToLogin() {
        AppDriver.signInTrialUser()
        val main = AppDriver.launch(MainActivity::class.java)
        AppDriver.idle(1500)
        // The holder with this id leads to the profile screen, not to a favourites list.
        main.tap(R.id.favorites_tab_holder)
        assertEquals(R.id.profile_fragment, main.navController!!.currentDestination!!.id)
        // clickRowWithText lays the list out tall enough that the log-out row is bound before it
        // is tapped.
        val rows = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.fragment_profile_recyclerview)
        AppDriver.clickRowWithText(rows, main.getString(R.string.log_out))
        AppDriver.idle(500)
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(AppDriver.followStartedActivity() is LoginSignupActivity)
    }
}
