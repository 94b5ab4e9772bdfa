/*
 * Drives the login, signup and purchase screens by looking a user up in the web DB and, for mobile
 * users, in Firestore, then telling the UI through LiveData flags whether to offer a subscription,
 * show a web-user notice or take the existing-user path. After inject() and
 * setSelectedSubscription(), subscribeUser() launches the store purchase. A new user then goes
 * through web DB create, then Firebase Auth account, then Firestore document. A resubscribing user
 * instead gets the stored token and trial date replaced and is verified in the backend. Each step
 * runs in the callback of the one before and reads the lateinit credentials, subscription,
 * purchaseToken and webUser fields, so those must be set before the step that reads them.
 */
package dk.pelvania.recipe.view_models

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dk.pelvania.dto.ApiResponse
import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.entities.WebUser
import dk.pelvania.network.INetworkService
import dk.pelvania.network.NetworkService
import dk.pelvania.subscription.ISubscriptionService
import dk.pelvania.subscription.SubscriptionService

import java.util.Calendar
import java.util.Date

/**
 * A background HandlerThread is started on construction and quit in onCleared, so each instance
 * owns one thread for its whole life.
 */
class LoginSignupViewModel(application: Application) : RecipeBaseViewModel(application) {
    private val TAG = "LoginSignupViewModel"
    private val PLATFORM_ANDROID = "android"

    /**
     * Firestore collection and field names used by the resubscription update; saveUserToFirestore
     * writes the same keys as string literals, so a rename has to be made in both places.
     */
    private val USERS_COLLECTION = "users"
    private val EXPIRE_DATE_MS_FIELD = "expiresDateMs"
    private val PURCHASE_TOKEN_FIELD = "purchaseToken"
    private val TRIAL_ENDS_FIELD = "trialEnds"
    private val USER_UPDATED_FIELD = "userUpdated"
    private val LINKED_PURCHASE_TOKENS_FIELD = "linkedPurchaseTokens"
    private val SUBSCRIPTION_ID_FIELD = "subscriptionId"
    private val UID_FIELD = "uid"

    /**
     * Set only by inject(); any lookup or purchase call made before inject() throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var networkService: INetworkService
    private lateinit var modelService: IModelService
    private lateinit var subscriptionService: ISubscriptionService

    /**
     * Signup state filled by setUserDetails or getUserFromWebDb (credentials),
     * setSelectedSubscription, the purchase callback (purchaseToken) and the web DB create
     * (webUser); saveUserToFirestore reads all of them, so reading one that was never set throws.
     */
    private lateinit var username: String
    private lateinit var password: String
    private lateinit var firstName: String
    private lateinit var lastName: String
    private lateinit var subscription: PelvaniaSubscription
    private lateinit var purchaseToken: String
    private lateinit var webUser: WebUser

    /**
     * Guarded by lock; created in startProcess and quit in stopProcess.
     */
    private var loginSignupViewModelThread: HandlerThread? = null
    private var loginSignupModelHandler: Handler? = null

    /**
     * Private mutable flags behind the read-only LiveData below, so only this class can post to
     * them.
     */
    private val _shouldShowIsWebUser = MutableLiveData<Boolean>()
    private val _shouldShowIsWebUserForForgotPassword = MutableLiveData<Boolean>()
    private val _shouldShowIsExistingUser = MutableLiveData<Boolean>()
    private val _shouldShowSubscription = MutableLiveData<Boolean>()
    private val _shouldShowSubscriptionError = MutableLiveData<Boolean>()
    private val _shouldShowCreateUserError = MutableLiveData<Boolean>()
    private val _shouldShowCreateWebUserError = MutableLiveData<Boolean>()
    private val _shouldShowCreateUserInFirestoreError = MutableLiveData<Boolean>()
    private val _shouldFinishSubscription = MutableLiveData<Boolean>()
    private val _shouldShowProcessing = MutableLiveData<Boolean>()
    private val _shouldShowProgressBar= MutableLiveData<Boolean>()
    private val _isReSubscriptionFlow = MutableLiveData<Boolean>()

    val shouldShowIsWebUser: LiveData<Boolean> = _shouldShowIsWebUser
    val shouldShowIsWebUserForForgotPassword: LiveData<Boolean> = _shouldShowIsWebUserForForgotPassword
    val shouldShowIsExistingUser: LiveData<Boolean> = _shouldShowIsExistingUser
    val shouldShowSubscription: LiveData<Boolean> = _shouldShowSubscription
    val shouldShowSubscriptionError: LiveData<Boolean> = _shouldShowSubscriptionError
    val shouldShowCreateUserError: LiveData<Boolean> = _shouldShowCreateUserError
    val shouldShowCreateWebUserError: LiveData<Boolean> = _shouldShowCreateWebUserError
    val shouldShowCreateUserInFirestoreError: LiveData<Boolean> = _shouldShowCreateUserInFirestoreError
    val shouldFinishSubscription: LiveData<Boolean> = _shouldFinishSubscription
    val shouldShowProcessing: LiveData<Boolean> = _shouldShowProcessing
    val shouldShowProgressBar: LiveData<Boolean> = _shouldShowProgressBar
    /**
     * Exposed as mutable so the UI can set it before subscribeUser; true routes the purchase token
     * to updateUserPurchaseToken, while false or never set (null) falls through to the new-user
     * signup.
     */
    var isReSubscriptionFlow: MutableLiveData<Boolean> = _isReSubscriptionFlow

    /**
     * Serializes startProcess and stopProcess over the thread and handler fields.
     */
    private val lock = Any()

    /**
     * Starting in init means the thread exists before inject() or any other call.
     */
    init {
        startProcess()
    }


    override fun onCleared() {
        super.onCleared()
        stopProcess()
    }

    fun inject(networkService: INetworkService, modelService: IModelService, subscriptionService: ISubscriptionService) {
        this.networkService = networkService
        this.modelService = modelService
        this.subscriptionService = subscriptionService
    }

    private fun startProcess() {
        synchronized(lock) {
            // The Handler is built after start() because the thread's looper exists only once the
            // thread is running.
            loginSignupViewModelThread = HandlerThread("login_signup_thread", Process.THREAD_PRIORITY_BACKGROUND)
            loginSignupViewModelThread!!.start()
            loginSignupModelHandler = Handler(loginSignupViewModelThread!!.looper)
            Log.d(TAG, "login_signup_thread started")
        }
    }

    private fun stopProcess() {
        val hasQuitted: Boolean
        synchronized(lock) {
            // Pending messages are dropped first so nothing queued runs after clearing; quitSafely
            // lets an already dispatching message finish and interrupt wakes a thread blocked in a
            // wait. hasQuitted is false when the thread was never created or its looper was
            // already quitting.
            loginSignupModelHandler?.removeCallbacksAndMessages(null)
            hasQuitted = if (loginSignupViewModelThread != null) {
                loginSignupViewModelThread!!.quitSafely().also { loginSignupViewModelThread!!.interrupt() }
            } else {
                false
            }
        }
        Log.d(TAG, "stopProcess: [hasQuited] = $hasQuitted")
    }

    /**
     * postValue hands the value to the main thread, so these setters may be called from any
     * callback thread; if several posts land before the main thread runs, observers see only the
     * last one.
     */
    fun setShouldShowIsWebUser(value: Boolean) {
        _shouldShowIsWebUser.postValue(value)
    }

    fun setShouldShowIsWebUserForForgotPassword(value: Boolean) {
        _shouldShowIsWebUserForForgotPassword.postValue(value)
    }

    fun setSelectedSubscription(subscription: PelvaniaSubscription) {
        this.subscription = subscription
    }

    fun setShouldShowSubscriptionError(value: Boolean) {
        _shouldShowSubscriptionError.postValue(value)
    }

    fun setShouldShowIsExistingUser(value: Boolean) {
        _shouldShowIsExistingUser.postValue(value)
    }

    fun setShouldShowCreateUserError(value: Boolean) {
        _shouldShowCreateUserError.postValue(value)
    }

    fun setShouldShowCreateWebUserError(value: Boolean) {
        _shouldShowCreateWebUserError.postValue(value)
    }

    fun setShouldShowCreateUserInFirestoreError(value: Boolean) {
        _shouldShowCreateUserInFirestoreError.postValue(value)
    }

    fun setShouldShowProcessing(value: Boolean) {
        _shouldShowProcessing.postValue(value)
    }

    fun setShouldShowProgressBar(value: Boolean) {
        _shouldShowProgressBar.postValue(value)
    }

    /**
     * Stores the signup form values that the new-user path of subscribeUser and
     * saveUserToFirestore read later.
     */
    fun setUserDetails(
        username: String,
        password: String,
        firstName: String,
        lastName: String
    ) {
        this.username = username
        this.password = password
        this.firstName = firstName
        this.lastName = lastName
    }

    /**
     * Also stores the credentials, since a later subscribeUser passes them to
     * createMobileUserInWebDb.
     */
    fun getUserFromWebDb(username: String, password: String) {
        this.username = username
        this.password = password

        try {
            setShouldShowProgressBar(true)

            networkService.getUserByUsernameFromWebDb(username, object: NetworkService.ResultListener<String, String> {
                override fun onSuccess(result: ApiResponse<String>) {
                    Log.d(TAG, result.body!!)
                    setShouldShowProgressBar(false)

                    val webUser = modelService.convertToWebUser(result.body!!)

                    // No web or mobile flag means the user is new to mobile and gets the
                    // subscription offer; a paying web user gets the web-user notice; a mobile
                    // user is checked again in Firestore. Other combinations post nothing, e.g.
                    // isWebUser true, isPayingWebCustomer false and isMobileUser null only hide
                    // the progress bar.
                    if (webUser != null && webUser.isWebUser == null && webUser.isMobileUser == null) {
                        _shouldShowSubscription.postValue(true)
                        // WebUser is neither a web user nor a mobile user
                    } else if (webUser!!.isWebUser == true && webUser.isPayingWebCustomer == true) {
                        // WebUser is a paying WebUser
                        _shouldShowIsWebUser.postValue(true)
                    } else if (webUser.isMobileUser == true) {
                        // WebUser is MobileUser
                        getUserFromFirestoreDb(username)
                    }
                }

                override fun onError(error: ApiResponse<String>) {
                    Log.d(TAG, error.body!!)
                    setShouldShowProgressBar(false)

                    val response = modelService.getNetworkErrorData(error.body!!)

                    // Only this exact status and message mean a first-time user; any other error
                    // just hides the progress bar.
                    if (response.first == 404 && response.second == "could not find user in web DB by username") {
                        _shouldShowSubscription.postValue(true)
                        // First time as mobile user, user is neither web user nor mobile user
                    }
                }

            })

        } catch (e: Exception) {
            // Covers exceptions thrown by the request call itself; errors reported through the
            // listener go to onError instead.
            Log.e(TAG, e.message!!)
            setShouldShowProgressBar(false)
        }

    }

    /**
     * Unlike getUserFromWebDb, posts a definite answer: true only when the user converts and
     * isWebUser is true, false for a null conversion, any other flag value or the known 404.
     */
    fun getUserFromWebDbForForgotPassword(username: String) {
        try {
            setShouldShowProgressBar(true)

            networkService.getUserByUsernameFromWebDb(username, object: NetworkService.ResultListener<String, String> {
                override fun onSuccess(result: ApiResponse<String>) {
                    Log.d(TAG, result.body!!)
                    setShouldShowProgressBar(false)

                    val webUser = modelService.convertToWebUser(result.body!!)

                    if (webUser?.isWebUser == true) {
                        setShouldShowIsWebUserForForgotPassword(true)
                    } else {
                        setShouldShowIsWebUserForForgotPassword(false)
                    }
                }

                override fun onError(error: ApiResponse<String>) {
                    Log.d(TAG, error.body!!)
                    setShouldShowProgressBar(false)

                    val response = modelService.getNetworkErrorData(error.body!!)

                    // Errors other than this 404 post no value, so an observer waiting for a
                    // decision receives none.
                    if (response.first == 404 && response.second == "could not find user in web DB by username") {
                        setShouldShowIsWebUserForForgotPassword(false)
                    }
                }

            })

        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
            setShouldShowProgressBar(false)
        }

    }

    /**
     * Reached from getUserFromWebDb for users flagged as mobile; a Firestore record with
     * isMobileUser true means an existing mobile user, while anything else, including a null
     * conversion or the known 404, leads to the subscription offer.
     */
    fun getUserFromFirestoreDb(username: String) {
        try {
            setShouldShowProgressBar(true)

            networkService.getUserByUsernameFromFirebaseDb(username, object: NetworkService.ResultListener<String, String> {
                override fun onSuccess(result: ApiResponse<String>) {
                    Log.d(TAG, result.body!!)
                    setShouldShowProgressBar(false)

                    val webUser = modelService.convertToWebUser(result.body!!)

                    if (webUser?.isMobileUser == true) {
                        _shouldShowIsExistingUser.postValue(true)
                    } else {
                       _shouldShowSubscription.postValue(true)
                    }
                }

                override fun onError(error: ApiResponse<String>) {
                    Log.d(TAG, error.body!!)
                    setShouldShowProgressBar(false)

                    val response = modelService.getNetworkErrorData(error.body!!)

                    if (response.first == 404 && response.second == "could not find user in Firestore DB by username") {
                        _shouldShowSubscription.postValue(true)
                    }
                }

            })

        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
            setShouldShowProgressBar(false)
        }
    }

    /**
     * Needs inject() and setSelectedSubscription() first, since subscription.id is read before the
     * flow starts. A success with isSubscribed false does nothing; any purchase error shows the
     * subscription error.
     */
    fun subscribeUser(activity: Activity) {
        subscriptionService.launchPurchaseFlow(subscription.id,  activity, object : SubscriptionService.ResultListener {
            override fun onSuccess(isSubscribed: Boolean, token: String) {
                if (isSubscribed && isReSubscriptionFlow.value == true) {
                    purchaseToken = token
                    updateUserPurchaseToken(purchaseToken) // Update existing user with new purchaseToken
                } else if (isSubscribed) {
                    // The token is kept in the field because saveUserToFirestore reads it at the
                    // end of the chain instead of receiving it as an argument.
                    purchaseToken = token
                    createMobileUserInWebDb(username, password)
                }
            }

            override fun onError(error: String) {
                _shouldShowSubscriptionError.postValue(true)
            }
        })
    }

    /**
     * First link of the new-user chain; on success the returned user is kept in webUser, whose
     * webUserId goes into the Firestore document, and Firebase Auth signup follows.
     */
    fun createMobileUserInWebDb(username: String, password: String) {
        setShouldShowProgressBar(true)

        try {
            networkService.createMobileUserInWebDb(username, password, object: NetworkService.ResultListener<String, String> {
                override fun onSuccess(result: ApiResponse<String>) {
                    Log.d(TAG, result.body!!)
                    setShouldShowProgressBar(false)
                    // A body that converts to null throws here, so the chain stops before
                    // createAuthUser.
                    webUser = modelService.convertToWebUser(result.body!!)!!
                    Log.d(TAG, "user created in web DB with webUserId = ${webUser.webUserId}")
                    createAuthUser()
                }

                override fun onError(error: ApiResponse<String>) {
                    setShouldShowProgressBar(false)
                    Log.d(TAG, error.body!!)
                    _shouldShowCreateWebUserError.postValue(true)
                }
            })

        } catch (e: Exception) {
            setShouldShowProgressBar(false)
            Log.e(TAG, "getRecipies: ${e.message}",)
        }
    }

    /**
     * The username serves as the email address. A failed task returns early from the completion
     * listener and is reported only by the failure listener, so the error flag is posted once.
     */
    private fun createAuthUser() {
        setShouldShowProgressBar(true)

        val auth = FirebaseAuth.getInstance()
        auth.createUserWithEmailAndPassword(username, password)
            .addOnCompleteListener {
                if (!it.isSuccessful) return@addOnCompleteListener
                saveUserToFirestore()
            }
            .addOnFailureListener {
                setShouldShowProgressBar(false)
                Log.d(TAG, "Failed to create user: ${it.message}")
                _shouldShowCreateUserError.postValue(true)
            }
    }

    private fun saveUserToFirestore() {
        setShouldShowProgressBar(true)

        // Trial end is now plus seven days; Calendar.add rolls over month ends, e.g. day 28 of a
        // 31-day month plus 7 gives day 4 of the next month.
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val calendar = Calendar.getInstance()
        val currentDate = Date()
        calendar.time = currentDate
        // The initial trial lasts seven days
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        // Without a signed-in uid no document is written and no flag is posted.
        if (uid == null || uid == "") return
        // The document is keyed by the Auth uid and holds the purchase token, trial end, web DB id
        // and selected subscription id; set() replaces any existing document with that id.
        val user = hashMapOf(
            "firstName" to firstName,
            "lastName" to lastName,
            "uid" to uid,
            "emailAddress" to username,
            "userCreated" to Timestamp(Date()),
            "purchaseToken" to purchaseToken,
            "trialEnds" to Timestamp(calendar.time),
            "isPayingUser" to true,
            "webUserId" to webUser.webUserId,
            "isMobileUser" to true,
            "platform" to PLATFORM_ANDROID,
            "subscriptionId" to subscription.id
        )

        Firebase.firestore.collection("users").document(uid).set(user)
            .addOnSuccessListener {
                setShouldShowProgressBar(false)
                Log.d(TAG, "User successfully stored in firestore")
                // go main screen
                _shouldFinishSubscription.postValue(true)
            }
            .addOnFailureListener { e ->
                Log.w(TAG, "Error storing user", e)
                // display an error
                setShouldShowProgressBar(false)
                // Success and failure both hide the progress bar; only success posts
                // shouldFinishSubscription, which moves the UI on.
                _shouldShowCreateUserInFirestoreError.postValue(true)
            }
    }

    /**
     * Maps the selected subscription to a day count: 30, 90 or 365 for the one-, three- and
     * twelve-month values and 7 for any other; e.g. THREE_MONTH_SUBSCRIPTION moves trialEnds 90
     * days past now.
     */
    private fun setTrialEndsDays(): Int {

        var trialEndsDays: Int

        when(subscription) {
            PelvaniaSubscription.ONE_MONTH_SUBSCRIPTION -> {
                trialEndsDays = 30
            }

            PelvaniaSubscription.THREE_MONTH_SUBSCRIPTION -> {
                trialEndsDays = 90
            }

            PelvaniaSubscription.TWELVE_MONTH_SUBSCRIPTION -> {
                trialEndsDays = 365
            }

            else -> {
                trialEndsDays = 7
            }
        }

        return trialEndsDays

    }

    /**
     * Resubscription path, which needs a signed-in Firebase user; it loads their document and,
     * only when the new token differs from the stored one, writes the token, a new trialEnds and
     * userUpdated, then calls the backend. With no current user, an equal token or no document, no
     * flag is posted.
     */
    private fun updateUserPurchaseToken(purchaseToken: String) {
        val auth = FirebaseAuth.getInstance()

        if (auth.currentUser != null) {
            val firestore = Firebase.firestore
            val userRef = firestore.collection(USERS_COLLECTION).document(auth.currentUser!!.uid)
            val user = userRef.get()
            user.addOnSuccessListener {
                val docData = it
                if (docData != null && docData.data != null) {
                    // The cast throws if the field is missing or not a string, ending the callback
                    // before any update is sent.
                    val oldPurchaseToken = docData.get(PURCHASE_TOKEN_FIELD) as String
                    if (purchaseToken != oldPurchaseToken) {
                        // The three updates are sent separately and not awaited, and the backend
                        // call below starts without waiting for them.
                        userRef.update(PURCHASE_TOKEN_FIELD, purchaseToken)

                        // Set the new trial ends date
                        val calendar = Calendar.getInstance()
                        val currentDate = Date()
                        calendar.time = currentDate
                        calendar.add(Calendar.DAY_OF_MONTH, setTrialEndsDays())
                        userRef.update(TRIAL_ENDS_FIELD, Timestamp(calendar.time))

                        // Set the date of when the user was updated
                        userRef.update(USER_UPDATED_FIELD, Timestamp(Date()))

                        // Verify the token and set the new expireDate in the mobile backend
                        val subscriptionId = docData.get(SUBSCRIPTION_ID_FIELD) as String
                        // docData is the snapshot read before the updates, so this is the token
                        // stored before the new one was written.
                        val usersOldPurchaseToken = docData.get(PURCHASE_TOKEN_FIELD) as String
                        val uid = docData.get(UID_FIELD) as String

                        verifyAndUpdateAfterResubscribing(
                            subscriptionId = subscriptionId,
                            purchaseToken = usersOldPurchaseToken,
                            userId = uid
                        )
                    }
                } else {
                    Log.e(TAG, "there is no doc for user")
                }
            }
        }
    }

    // Verify if the token is valid in the mobile backend and set the new expireDate
    private fun verifyAndUpdateAfterResubscribing(
        subscriptionId: String,
        purchaseToken: String,
        userId: String
    ) {
        // Posts shouldFinishSubscription only on success; on error only the progress bar is
        // hidden, so the screen stays where it is.
        setShouldShowProgressBar(true)
        networkService.verifyAndUpdateAfterResubscribing(subscriptionId, purchaseToken, userId,
                object : NetworkService.ResultListener<String, String> {
                    override fun onSuccess(result: ApiResponse<String>) {
                        Log.d(TAG, "onSuccess: ${result.body}")
                        _shouldFinishSubscription.postValue(true)
                        setShouldShowProgressBar(false)
                    }

                    override fun onError(error: ApiResponse<String>) {
                        Log.d(TAG, "onError: ${error.body}")
                        setShouldShowProgressBar(false)
                    }
                }
            )
    }
}
