/*
 * Runs the sign-in flow for the login screen across a backend user-status lookup, Firebase Auth,
 * Firestore and a web user database, and reports progress and results to the UI only through
 * LiveData flags and an error-message string. signInUser starts the chain: it stores the
 * lowercased email and the password in fields, asks the network service for the user's Firebase
 * record state, and then either signs in with email and password or falls back to the web
 * database. A paying web user is exchanged for a custom token. That token either signs into an
 * existing Auth user, or creates one and writes a matching Firestore users document. inject must
 * run before signInUser, because every network step reads the lateinit services, and any
 * web-database lookup reads the username and password that signInUser sets.
 */
package dk.pelvania.recipe.view_models

import android.app.Application
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dk.pelvania.dto.ApiResponse
import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.AppString
import dk.pelvania.entities.CustomToken
import dk.pelvania.entities.FirebaseUserResponse.Companion.FirebaseUserState
import dk.pelvania.network.INetworkService
import dk.pelvania.network.NetworkService
import dk.pelvania.recipe.util.IResourceProvider
import dk.pelvania.storage.IAppDataService

import java.util.Calendar
import java.util.Date

import org.json.JSONException

/**
 * Open base view model holding the login state machine; subclasses inherit the LiveData outputs
 * and the public entry points.
 */
open class LoginViewModelBaseViewModel(application: Application) : RecipeBaseViewModel(application) {
    private lateinit var username: String
    private lateinit var password: String
    private lateinit var networkService: INetworkService
    private lateinit var modelService: IModelService
    private lateinit var resourceProvider: IResourceProvider
    private lateinit var storage: IAppDataService
    private var shouldCreateAuthUser = false
    private val TAG = LoginViewModelBaseViewModel::class.java.simpleName
    private val PLATFORM_ANDROID = "android"
    private val USERS_COLLECTION = "users"
    private val IS_MOBILE_USER_FIELD = "isMobileUser"
    private val TRIAL_ENDS_FIELD = "trialEnds"
    private val EXPIRE_DATE_MS_FIELD = "expiresDateMs"
    /**
     * Cached Auth instance; other methods call FirebaseAuth.getInstance() directly, which returns
     * the same default-app instance.
     */
    private var mAuth: FirebaseAuth = FirebaseAuth.getInstance()

    /**
     * Must be called before any sign-in method, since the lateinit services are dereferenced in
     * the network and callback paths and would throw if still unset.
     */
    fun inject(networkService: INetworkService, modelService: IModelService, resourceProvider: IResourceProvider, storage: IAppDataService) {
        this.networkService = networkService
        this.modelService = modelService
        this.resourceProvider = resourceProvider
        this.storage = storage
    }

    private val _shouldShowProcessing = MutableLiveData<Boolean>()
    val shouldShowProcessing: LiveData<Boolean> = _shouldShowProcessing

    /**
     * postValue may be called from the Task and network callbacks on any thread; if several posts
     * arrive before the main thread dispatches, observers see only the last value.
     */
    fun setShouldShowProcessing(value: Boolean) {
        _shouldShowProcessing.postValue(value)
    }

    private val _shouldShowCreateUserError = MutableLiveData<Boolean>()
    val shouldShowCreateUserError: LiveData<Boolean> = _shouldShowCreateUserError

    private val _shouldShowCreateUserInFirestoreError = MutableLiveData<Boolean>()
    val shouldShowCreateUserInFirestoreError: LiveData<Boolean> = _shouldShowCreateUserInFirestoreError

    private val _shouldShowAuthPasswordWrongError = MutableLiveData<Boolean>()
    val shouldShowAuthPasswordWrongError: LiveData<Boolean> = _shouldShowAuthPasswordWrongError

    fun setShouldShowAuthPasswordWrongError(value: Boolean) {
        _shouldShowAuthPasswordWrongError.postValue(value)
    }

    private val _shouldNavigateHome = MutableLiveData<Boolean>()
    val shouldNavigateHome: LiveData<Boolean> = _shouldNavigateHome

    fun setShouldNavigateHome(value: Boolean) {
        _shouldNavigateHome.postValue(value)
    }

    private val _shouldSubscribeUser = MutableLiveData<Boolean>()
    val shouldSubscribeUser: LiveData<Boolean> = _shouldSubscribeUser

    private val _loginErrorMessage = MutableLiveData<String>()
    val loginErrorMessage: LiveData<String> = _loginErrorMessage

    fun resetLoginErrorMessage() {
        _loginErrorMessage.postValue("")
    }

    /**
     * Signs in with a freshly fetched custom token, then updates the Auth email, persists the
     * token, writes the Firestore users document and tags Crashlytics; a null token or token
     * string only hides the spinner and logs, and no error flag is posted.
     */
    private fun createAuthUserWithCustomToken(customToken: CustomToken?, email: String) {
        setShouldShowProcessing(true)
        customToken?.tokenString?.let { tokenString ->
            FirebaseAuth.getInstance().signInWithCustomToken(tokenString)
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        setShouldShowProcessing(false)
                        // The email update is not awaited, so it runs alongside the Firestore
                        // write started below.
                        mAuth.currentUser?.updateEmail(email)
                        storage.saveCustomToken(customToken, getApplication<Application>().applicationContext)
                        customToken.webUserId?.let { webUserId ->
                            saveWebUserToFirestore(webUserId.toInt(), email)
                        }
                        addUserIdToCrashlytics()
                    }
                }
                .addOnFailureListener {
                    // The complete listener also fires on failure but does nothing then, so this
                    // listener is what clears the spinner and raises the create-user error.
                    setShouldShowProcessing(false)
                    Log.d(TAG, "Failed to create user: ${it.message}")
                    _shouldShowCreateUserError.postValue(true)
                }
        } ?: run {
            setShouldShowProcessing(false)
            Log.d(TAG, "customToken is not available")
        }
    }

    @Suppress("SameParameterValue")
    private fun saveWebUserToFirestore(webUserId: Int, email: String) {
        setShouldShowProcessing(true)
        val uid = FirebaseAuth.getInstance().currentUser?.uid
        val trialEnds: Date
        val calendar: Calendar = Calendar.getInstance()

        // Trial ends one week from now
        calendar.time = Date()
        // Adding to DAY_OF_MONTH rolls past the month end, so day 28 of a 31-day month becomes day
        // 4 of the next month.
        calendar.add(Calendar.DAY_OF_MONTH, 7)
        trialEnds = calendar.time

        uid?.let {
            if (it != "") {
                val firstName = "firstName_web_user"
                val lastName = "lastName_web_user"
                val userCreated = Date()
                val purchaseToken = "purchaseToken_should_not_exist"
                val isPayingUser = true
                val subscriptionId = "subscriptionId_should_not_exist"
                val mobileUser = false

                // isMobileUser is stored as false, so a later getUserByUserId for this uid routes
                // the user back through the web database lookup instead of the trial and expiry
                // check.
                val user = hashMapOf(
                    "firstName" to firstName,
                    "lastName" to lastName,
                    "uid" to uid,
                    "emailAddress" to email,
                    "userCreated" to Timestamp(userCreated),
                    "purchaseToken" to purchaseToken,
                    "trialEnds" to Timestamp(trialEnds),
                    "isPayingUser" to isPayingUser,
                    "webUserId" to webUserId,
                    "isMobileUser" to mobileUser,
                    "platform" to PLATFORM_ANDROID,
                    "subscriptionId" to subscriptionId
                )

                // set replaces any existing document with this uid; only a successful write sends
                // the user home.
                Firebase.firestore.collection(USERS_COLLECTION)
                    .document(uid)
                    .set(user)
                    .addOnSuccessListener {
                        setShouldShowProcessing(false)
                        Log.d(TAG, "User successfully stored in firestore")
                        setShouldNavigateHome(true)
                    }
                    .addOnFailureListener { e ->
                        Log.w(TAG, "Error storing user", e)
                        setShouldShowProcessing(false)
                        _shouldShowCreateUserInFirestoreError.postValue(true)
                    }
            }
        }

    }

    /**
     * Tags Crashlytics reports with the current Auth uid; any exception is recorded rather than
     * thrown, so the Task listeners that call this are not interrupted.
     */
    private fun addUserIdToCrashlytics() {
        try {
            val user = FirebaseAuth.getInstance().currentUser
            if (user != null) {
                Firebase.crashlytics.setUserId(user.uid)
                Firebase.crashlytics.log("added user id to Larder Crashlytics")
            } else {
                Firebase.crashlytics.log("cannot add user id to Larder Crashlytics")
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Entry point: the lowercased email is kept in username and the password is kept for the later
     * web-database call, which reads both fields instead of taking them as parameters.
     */
    fun signInUser(email: String, password: String) {
        username = email.lowercase()
        this.password = password

        setShouldShowProcessing(true)
        networkService.getFirebaseUserRecordByEmail(
            email = username,
            handler = object : NetworkService.ResultListener<String, String> {
                @Throws(JSONException::class)
                override fun onSuccess(result: ApiResponse<String>) {
                    Log.d(TAG, result.body!!)
                    setShouldShowProcessing(false)
                    val userResponse = modelService.convertToFirebaseUserResponse(result.body!!)
                    // Routing: code 200 with AUTH_FIRESTORE_RECORDS and isMobileUser true goes to
                    // email/password sign-in; the same state with any other isMobileUser goes to
                    // the web lookup without creating an Auth user; any other non-null state goes
                    // to the web lookup that creates one. A null response, another code or a null
                    // state ends the flow with no message posted.
                    if (userResponse != null && userResponse.code == 200 && userResponse.firebaseUserState != null) {
                        if (userResponse.firebaseUserState == FirebaseUserState.AUTH_FIRESTORE_RECORDS) {
                            if (userResponse.isMobileUser == true) {
                                loginMobileUserWithEmailAndPassword(username, password)
                            } else {
                                getUserFromWebDbByUsernameAndPassword(false)
                            }
                        } else {
                            getUserFromWebDbByUsernameAndPassword(true)
                        }
                    }
                }

                override fun onError(error: ApiResponse<String>) {
                    Log.d(TAG, error.body!!)
                    setShouldShowProcessing(false)
                    _loginErrorMessage.postValue(resourceProvider.getString(AppString.CANNOT_DETERMINE_USER_STATUS))
                }

            }
        )
    }

    /**
     * Signs in with Firebase email/password; the spinner is cleared for both outcomes before
     * branching.
     */
    fun loginMobileUserWithEmailAndPassword(email: String, password: String) {
        setShouldShowProcessing(true)
        mAuth.signInWithEmailAndPassword(
            email.lowercase(),
            password
        ).addOnCompleteListener { task ->
            setShouldShowProcessing(false)
            if (task.isSuccessful) {
                Log.d(
                    TAG,
                    "Auth user is valid, user uid = ${task.result.user?.uid}"
                )
                // The uid is passed along, but getUserByUserId reads the current Auth user, which
                // is this same user after a successful sign-in.
                task.result.user?.let {
                    val uid = it.uid
                    getUserByUserId(uid)
                }
            } else {
                Log.e(TAG, task.exception.toString())
                // Wrong credentials raise the password error, rate limiting shows the exception's
                // own message, and any other failure is treated as the user lacking an Auth
                // account, so the web lookup runs with Auth user creation.
                when (val error = task.exception) {
                    is FirebaseAuthInvalidCredentialsException -> {
                        _shouldShowAuthPasswordWrongError.postValue(true)
                    }
                    is FirebaseTooManyRequestsException -> {
                        _loginErrorMessage.postValue(error.message)
                    }
                    else -> {
                        shouldCreateAuthUser = true
                        getUserFromWebDbByUsernameAndPassword(true)
                    }
                }
            }
        }
    }

    /**
     * Signs in an existing Auth user with a custom token; on success it navigates home, tags
     * Crashlytics and persists the token. The try block only covers the synchronous setup, because
     * the listener runs later. If tokenString is null, no sign-in is attempted.
     */
    fun signInUserWithCustomToken(customToken: CustomToken) {
        try {
            setShouldShowProcessing(true)
            customToken.tokenString?.let { tokenString ->
                mAuth.signInWithCustomToken(tokenString)
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            Log.d(
                                TAG,
                                "Auth user is valid, user uid = ${task.result.user?.uid}"
                            )

                            setShouldShowProcessing(false)
                            setShouldNavigateHome(true)
                            addUserIdToCrashlytics()
                            storage.saveCustomToken(customToken, getApplication<Application>().applicationContext)
                        } else {
                            setShouldShowProcessing(false)
                            Log.e(TAG, task.exception.toString())
                            // The failure is recorded as a new Throwable built from the
                            // exception's text, not as the original exception.
                            Firebase.crashlytics.recordException(Throwable(task.exception.toString()))
                            _loginErrorMessage.postValue(resourceProvider.getString(AppString.ERROR_SIGNING_IN_WITH_TOKEN))
                        }
                    }
            }
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }

    /**
     * Reads the users document for the signed-in user; the lambda parameter named mAuth is the
     * current FirebaseUser and shadows the field, and with no current user the lookup is skipped.
     */
    private fun getUserByUserId(userId: String) {
        mAuth.currentUser?.let { mAuth ->
            Firebase.firestore.collection(USERS_COLLECTION).document(mAuth.uid)
                .get()
                .addOnSuccessListener { document ->
                    try {
                        if (document != null && document.data != null) {
                            // A missing field or a field of another type makes these casts throw;
                            // the catch below then clears the spinner and only logs.
                            val isMobileUser = document.get(IS_MOBILE_USER_FIELD) as Boolean
                            if (isMobileUser) {
                                val trialEnds = document.get(TRIAL_ENDS_FIELD) as Timestamp
                                val expireDateMs = document.get(EXPIRE_DATE_MS_FIELD) as String
                                val calendar: Calendar = Calendar.getInstance()
                                val today = Timestamp(calendar.time)
                                val now = System.currentTimeMillis()

                                // Access is granted if either the trial or the paid period is
                                // still running. For example, a trial that ended yesterday with
                                // expiresDateMs holding a millisecond string one month ahead still
                                // navigates home, while both in the past raises the subscribe
                                // flag. expiresDateMs must parse as a Long.
                                if (trialEnds > today || expireDateMs.toLong() > now) {
                                    setShouldShowProcessing(false)
                                    setShouldNavigateHome(true)
                                    addUserIdToCrashlytics()
                                } else {
                                    setShouldShowProcessing(false)
                                    _shouldSubscribeUser.postValue(true)
                                }
                            } else {
                                // A document marked as not a mobile user is checked against the
                                // web database without creating an Auth user.
                                getUserFromWebDbByUsernameAndPassword(false)
                            }
                            return@addOnSuccessListener
                        } else {
                            setShouldShowProcessing(false)
                            Log.e(TAG, "there is no doc for user")
                        }
                    } catch (e: Exception) {
                        setShouldShowProcessing(false)
                        Log.e(TAG, "got error ${e.message}")
                    }
                }
        }
    }

    /**
     * Looks up the stored username and password in the web database; a paying web user proceeds to
     * a custom token, and a non-paying one gets the renew message. If conversion returns null or
     * isWebUser is not true, nothing further is posted. The parameter shadows the field of the
     * same name and is passed on unchanged.
     */
    private fun getUserFromWebDbByUsernameAndPassword(shouldCreateAuthUser: Boolean) {
        try {
            setShouldShowProcessing(true)
            networkService.getUserFromWebDb(
                username,
                password,
                handler = object : NetworkService.ResultListener<String, String> {
                    @Throws(JSONException::class)
                    override fun onSuccess(result: ApiResponse<String>) {
                        Log.d(TAG, result.body!!)
                        setShouldShowProcessing(false)

                        val user = modelService.convertToWebUser(result.body!!)
                        if (user != null) {
                            if (user.isWebUser == true) {
                                if (user.isPayingWebCustomer == true) {
                                    getCustomToken(
                                        webUserId = user.webUserId!!,
                                        email = username,
                                        shouldCreateAuthUser = shouldCreateAuthUser
                                    )
                                } else {
                                    _loginErrorMessage.postValue(resourceProvider.getString(AppString.RENEW_WEB_SUBSCRIPTION))
                                }
                            }
                        }
                    }

                    override fun onError(error: ApiResponse<String>) {
                        Log.d(TAG, error.body!!)
                        setShouldShowProcessing(false)
                        _loginErrorMessage.postValue(resourceProvider.getString(AppString.ERROR_GETTING_WEB_USER_FOR_GIVEN_CREDENTIALS))
                    }
                })
        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
            setShouldShowProcessing(false)
        }
    }

    /**
     * Fetches a custom token for the web user id, sent as its decimal string, and hands it either
     * to account creation or to plain token sign-in depending on shouldCreateAuthUser.
     */
    private fun getCustomToken(
        webUserId: Int,
        email: String,
        shouldCreateAuthUser: Boolean
    ) {
        try {
            setShouldShowProcessing(true)
            networkService.getCustomToken(
                webUserId = "$webUserId",
                email = email,
                handler = object : NetworkService.ResultListener<String, String> {
                    @Throws(JSONException::class)
                    override fun onSuccess(result: ApiResponse<String>) {
                        setShouldShowProcessing(false)
                        val customToken = modelService.convertToCustomToken(result.body!!)
                        // createAuthUserWithCustomToken handles a null token itself, while the
                        // sign-in branch runs only when conversion produced a token.
                        if (shouldCreateAuthUser) {
                            createAuthUserWithCustomToken(customToken, email = email)
                        } else
                            customToken?.let {
                                signInUserWithCustomToken(it)
                            }
                    }

                    override fun onError(error: ApiResponse<String>) {
                        Log.d(TAG, error.body!!)
                        // Backend errors are recorded in Crashlytics with the response body as the
                        // message before the user-facing message is posted.
                        Firebase.crashlytics.recordException(Exception(error.body))
                        setShouldShowProcessing(false)
                        _loginErrorMessage.postValue(resourceProvider.getString(AppString.CANNOT_GET_CUSTOM_TOKEN))
                    }

                }
            )
        } catch (e: Exception) {
            // Only exceptions thrown while starting the request land here; they get a different
            // message from backend errors reported through onError.
            Log.e(TAG, e.message!!)
            Firebase.crashlytics.recordException(e)
            setShouldShowProcessing(false)
            _loginErrorMessage.postValue(resourceProvider.getString(AppString.ERROR_GETTING_CUSTOM_TOKEN))
        }
    }
}
