/*
 * Holds the main screen's recipes, meal plans, categories, ingredient units, video recipes and
 * favorites in LiveData, along with flags that send the UI to login, re-subscription or
 * web-renewal screens. Nothing loads until inject supplies the services. It then posts what the
 * local "recipes/recipes.json" file holds, asks the server for a newer file, fetches video recipes
 * and reads the signed-in user's Firestore document to decide on subscription prompts. Results
 * arrive in network and Firestore callbacks, so every LiveData write uses postValue, which may be
 * called from any thread. A purchase made through subscribeUser is written back to the user
 * document and then verified by the server.
 */
package dk.pelvania.recipe.view_models

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Query
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dk.pelvania.dto.ApiResponse
import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.Category
import dk.pelvania.entities.IngredientUnit
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.network.INetworkService
import dk.pelvania.network.NetworkService
import dk.pelvania.storage.IAppDataService
import dk.pelvania.subscription.ISubscriptionService
import dk.pelvania.subscription.SubscriptionService

import java.util.Calendar
import java.util.Date

/**
 * The services are nullable or lateinit because they arrive through inject after construction.
 * Calling a public method that reads auth or subscriptionService before inject throws
 * UninitializedPropertyAccessException.
 */
class MainActivityViewModel(application: Application) : RecipeBaseViewModel(application) {
    private var appDataService: IAppDataService? = null
    private var networkService: INetworkService? = null
    private var modelService: IModelService? = null
    private lateinit var subscriptionService: ISubscriptionService

    private val TAG = "MainActivityViewModel"

    /**
     * Passed unchanged to networkService.getVideoRecipes as the playlist to fetch.
     */
    private val YOUTUBE_PLAYLIST_ID = "UUz6mvsTNi_hERRpe2GMoWJQ"
    /**
     * Firestore paths are users/{uid} for the user document and users/{uid}/favorites for its
     * favorites subcollection.
     */
    private val USERS_COLLECTION = "users"
    private val FAVORITES_COLLECTION = "favorites"

    /**
     * Field names in the user document. The reads cast them with `as`, so a field that is missing
     * or stored as another type throws instead of yielding a default.
     */
    private val TRIAL_ENDS_FIELD = "trialEnds"
    private val EXPIRE_DATE_MS_FIELD = "expiresDateMs"
    private val EMAIL_ADDRESS_FIELD = "emailAddress"
    private val PURCHASE_TOKEN_FIELD = "purchaseToken"
    private val USER_UPDATED_FIELD = "userUpdated"
    private val LINKED_PURCHASE_TOKENS_FIELD = "linkedPurchaseTokens"
    private val SUBSCRIPTION_ID_FIELD = "subscriptionId"
    private val UID_FIELD = "uid"
    private val IS_MOBILE_USER_FIELD = "isMobileUser"
    private val TIMESTAMP_FIELD = "timestamp"

    /**
     * Created in startProcess and torn down in stopProcess, both under lock.
     */
    private var recipeViewModelHandler: Handler? = null
    private var recipeViewModelThread: HandlerThread? = null
    private lateinit var auth: FirebaseAuth

    // Recipes
    private val _recipes = MutableLiveData<ArrayList<Recipe>>()
    /**
     * Exposes the same MutableLiveData instance as the private field, so observers can both read
     * it and post to it. The public fields below follow the same pattern.
     */
    val recipes: MutableLiveData<ArrayList<Recipe>> = _recipes

    // Favorite Recipes
    private val _favoriteRecipes = MutableLiveData<ArrayList<Recipe>>()
    val favoriteRecipes: MutableLiveData<ArrayList<Recipe>> = _favoriteRecipes

    // Meal Plans
    private val _mealPlans = MutableLiveData<ArrayList<MealPlan>>()
    val mealPlans: MutableLiveData<ArrayList<MealPlan>> = _mealPlans

    // Categories
    private val _categories = MutableLiveData<ArrayList<Category>>()
    val categories: MutableLiveData<ArrayList<Category>> = _categories

    // Ingredient Units
    private val _ingredientUnits = MutableLiveData<ArrayList<IngredientUnit>>()

    // Video Recipes
    private val _videoRecipes = MutableLiveData<ArrayList<VideoRecipe>>()
    val videoRecipes: MutableLiveData<ArrayList<VideoRecipe>> = _videoRecipes

    // Selected Items
    private val _selectedRecipe = MutableLiveData<Recipe>()
    val selectedRecipe: MutableLiveData<Recipe> = _selectedRecipe

    private val _selectedVideoRecipe = MutableLiveData<VideoRecipe>()
    val selectedVideoRecipe: MutableLiveData<VideoRecipe> = _selectedVideoRecipe

    private val _selectedCategory = MutableLiveData<Category>()
    val selectedCategory: MutableLiveData<Category> = _selectedCategory

    private val _selectedMealPlan = MutableLiveData<MealPlan>()
    val selectedMealPlan: MutableLiveData<MealPlan> = _selectedMealPlan

    private val _myOwnSelectedMealPlanName = MutableLiveData<String>()
    val myOwnSelectedMealPlanName: MutableLiveData<String> = _myOwnSelectedMealPlanName

    // UI State
    private var _resubscribedMobileUser = false
    /**
     * Set to true only when a mobile user's trial and paid period have both passed. Nothing here
     * resets it to false.
     */
    private val _isReSubscriptionFlow = MutableLiveData<Boolean>()
    var isReSubscriptionFlow: MutableLiveData<Boolean> = _isReSubscriptionFlow

    private val _shouldNavigateToHomeFragmentAfterReSubscription = MutableLiveData<Boolean>()
    var shouldNavigateToHomeFragmentAfterReSubscription: MutableLiveData<Boolean> = _shouldNavigateToHomeFragmentAfterReSubscription

    private val _shouldShowRenewWebSubscription = MutableLiveData<Boolean>()
    var shouldShowRenewWebSubscription: MutableLiveData<Boolean> = _shouldShowRenewWebSubscription

    private val _isGettingRecipesFromServer = MutableLiveData<Boolean>()
    var isGettingRecipesFromServer: MutableLiveData<Boolean> = _isGettingRecipesFromServer

    private val _shouldShowLoginSignupActivity = MutableLiveData<Boolean>()
    var shouldShowLoginSignupActivity: MutableLiveData<Boolean> = _shouldShowLoginSignupActivity

    /**
     * Guards the thread and handler fields so that starting and stopping never interleave.
     */
    private val lock = Any()

    init {
        // Runs on construction, before any service is injected, so only the background thread is
        // set up here.
        startProcess()
    }

    override fun onCleared() {
        super.onCleared()
        // Ties the background thread's lifetime to the ViewModel. It is stopped once the owner is
        // finished for good.
        stopProcess()
    }

    fun inject(
        appDataService: IAppDataService,
        networkService: INetworkService,
        modelService: IModelService,
        subscriptionService: ISubscriptionService
    ) {
        this.appDataService = appDataService
        this.networkService = networkService
        this.modelService = modelService
        this.subscriptionService = subscriptionService

        // Must be assigned before the status and version checks below, since each of them reads
        // auth.currentUser.
        auth = FirebaseAuth.getInstance()

        // Load data from file
        this.loadRecipesFromFile()
        // The four file loads run synchronously and in order, each catching its own exception, so
        // a failure in one does not stop the others. The getRecipeFile call that follows reads the
        // local version only after these loads, and when it succeeds it overwrites the file and
        // posts all four lists again.
        this.loadMealPlansFromFile()
        this.loadCategoriesFromFile()
        this.loadIngredientUnitsFromFile()

        // Load data from server
        this.getRecipeFile()
        // Video recipes do not depend on the file loads above. On error the previous value, or no
        // value, stays in place.
        fetchVideoRecipes()

        // Check user status
        checkFirebaseUserStatusLocally()
        // Runs only the Firestore read when someone is signed in. With no user, the login flag
        // from the line before is the only outcome.
        getUserSubscriptionStatus()

        // Update app version
        setUserAppVersionNameAndVersionCode()
    }

    /**
     * The try only covers exceptions thrown while getVideoRecipes runs. Callback code that runs
     * later is not covered by it.
     */
    private fun fetchVideoRecipes() {
        try {
            this.networkService?.getVideoRecipes(
                YOUTUBE_PLAYLIST_ID,
                object : NetworkService.ResultListener<String, String> {
                    override fun onSuccess(result: ApiResponse<String>) {
                        Log.d(TAG, "onSuccess: ${result.body}")
                        // If modelService is null, this posts null rather than skipping the
                        // update.
                        _videoRecipes.postValue(modelService?.convertToVideoRecipes(result.body))
                    }

                    override fun onError(error: ApiResponse<String>) {
                        Log.d(TAG, "onError: ${error.body}")
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "getRecipes: ${e.message}")
        }
    }

    private fun checkFirebaseUserStatusLocally() {
        // Only ever posts true. A signed-in user leaves the flag with no value rather than false.
        if (auth.currentUser == null) {
            _shouldShowLoginSignupActivity.postValue(true)
        }
    }

    /**
     * Reads the user document once. A failed read has no failure listener, so it does nothing.
     * Mobile users reach the re-subscription branch, and other users are checked against the web
     * database by email.
     */
    fun getUserSubscriptionStatus() {
        if (auth.currentUser != null) {
            val userDoc = Firebase.firestore
                .collection(USERS_COLLECTION)
                .document(auth.currentUser!!.uid)

            userDoc.get()
                .addOnSuccessListener { document ->
                    try {
                        if (document != null && document.data != null) {
                            // Throws if isMobileUser is missing or not a Boolean. The catch below
                            // logs it, and no flag is posted.
                            val isMobileUser = document.get(IS_MOBILE_USER_FIELD) as Boolean

                            if (isMobileUser) {
                                // Skipped after setResubscribedMobileUser(true), so a user who has
                                // just re-subscribed is not prompted again.
                                if (!_resubscribedMobileUser) {
                                    val trialEnds = document.get(TRIAL_ENDS_FIELD) as Timestamp
                                    val expireDateMs = document.get(EXPIRE_DATE_MS_FIELD) as String
                                    val calendar = Calendar.getInstance()
                                    val currentTime = Timestamp(calendar.time)
                                    val currentDate = System.currentTimeMillis()

                                    // Both periods must have ended. For example, trialEnds
                                    // yesterday and expiresDateMs "0" posts true, while trialEnds
                                    // tomorrow posts nothing. expiresDateMs is stored as a string
                                    // of epoch milliseconds; a non-numeric value makes toLong
                                    // throw, and the catch logs it.
                                    if (trialEnds < currentTime && expireDateMs.toLong() < currentDate) {
                                        _isReSubscriptionFlow.postValue(true)
                                    }
                                }
                            } else {
                                val userEmailAddress = document.get(EMAIL_ADDRESS_FIELD) as String
                                // Web users get no check of trial or expiry here; their status
                                // comes entirely from the web database lookup.
                                checkWebUserSubscriptionInWebDb(userEmailAddress)
                            }
                        } else {
                            Log.e(TAG, "there is no doc for user")
                        }
                    } catch (e: Exception) {
                        Log.e(TAG, "got error ${e.message}")
                    }
                }
        }
    }

    /**
     * Posts the renewal flag only when isWebUser is true and isPayingWebCustomer is false. Any
     * other combination, or a null webUser, posts nothing.
     */
    private fun checkWebUserSubscriptionInWebDb(userEmailAddress: String) {
        try {
            this.networkService?.getUserByUsernameFromWebDb(
                userEmailAddress,
                object : NetworkService.ResultListener<String, String> {
                    override fun onSuccess(result: ApiResponse<String>) {
                        // The `!!` throws inside the callback if the response body is null.
                        Log.d(TAG, result.body!!)
                        val webUser = modelService?.convertToWebUser(result.body!!)
                        if (webUser != null && webUser.isWebUser == true && webUser.isPayingWebCustomer == false) {
                            _shouldShowRenewWebSubscription.postValue(true)
                        }
                    }

                    override fun onError(error: ApiResponse<String>) {
                        Log.d(TAG, error.body!!)
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, e.message!!)
        }
    }

    /**
     * Acts only when the new token differs from the stored one. It then writes purchaseToken,
     * trialEnds (now plus the plan's days) and userUpdated as three separate Firestore updates,
     * and calls the server verification. For THREE_MONTH_SUBSCRIPTION, trialEnds becomes now plus
     * 90 days.
     */
    private fun updateUserPurchaseToken(
        purchaseToken: String,
        subscription: PelvaniaSubscription
    ) {
        if (auth.currentUser != null) {
            val userDoc = Firebase.firestore
                .collection(USERS_COLLECTION)
                .document(auth.currentUser!!.uid)

            userDoc.get()
                .addOnSuccessListener { document ->
                    if (document != null && document.data != null) {
                        // Requires the stored purchaseToken to be a string. There is no try here,
                        // so a bad cast is not caught in this method.
                        val oldPurchaseToken = document.get(PURCHASE_TOKEN_FIELD) as String
                        if (purchaseToken != oldPurchaseToken) {
                            userDoc.update(PURCHASE_TOKEN_FIELD, purchaseToken)

                            val calendar = Calendar.getInstance()
                            calendar.time = Date()
                            val activeDays = setTrialEndsDays(subscription)
                            // Adding to DAY_OF_MONTH rolls over months and years, so 30 days from
                            // the 20th lands in the following month.
                            calendar.add(Calendar.DAY_OF_MONTH, activeDays)

                            userDoc.update(TRIAL_ENDS_FIELD, Timestamp(calendar.time))
                            userDoc.update(USER_UPDATED_FIELD, Timestamp(Date()))

                            updateUserLinkedPurchaseTokens(oldPurchaseToken)

                            // document is the snapshot fetched before the updates above, so these
                            // reads return the values stored before this method ran, including the
                            // previous purchase token.
                            val subscriptionId = document.get(SUBSCRIPTION_ID_FIELD) as String
                            val docPurchaseToken = document.get(PURCHASE_TOKEN_FIELD) as String
                            val uid = document.get(UID_FIELD) as String

                            verifyAndUpdateAfterResubscribing(subscriptionId, docPurchaseToken, uid)
                        }
                    } else {
                        Log.e(TAG, "there is no doc for user")
                    }
                }
        }
    }

    /**
     * Maps each plan to its active days: 30, 90 or 365. Null or any other plan falls back to 7.
     */
    private fun setTrialEndsDays(subscription: PelvaniaSubscription?): Int {
        if (subscription != null) {
            return when (subscription) {
                PelvaniaSubscription.ONE_MONTH_SUBSCRIPTION -> 30
                PelvaniaSubscription.THREE_MONTH_SUBSCRIPTION -> 90
                PelvaniaSubscription.TWELVE_MONTH_SUBSCRIPTION -> 365
                else -> 7
            }
        }
        return 7
    }

    /**
     * Reads the linkedPurchaseTokens subcollection under the user document and logs each entry. It
     * writes nothing.
     */
    private fun updateUserLinkedPurchaseTokens(oldPurchaseToken: String) {
        if (auth.currentUser != null) {
            val userDoc = Firebase.firestore
                .collection(USERS_COLLECTION)
                .document(auth.currentUser!!.uid)
                .collection(LINKED_PURCHASE_TOKENS_FIELD)

            userDoc.get()
                .addOnSuccessListener { documents ->
                    if (documents != null) {
                        for (document in documents) {
                            Log.d(TAG, document.toString())
                        }
                    } else {
                        Log.e(TAG, "there is no doc for user")
                    }
                }
        }
    }

    /**
     * Hands the three values to the server. Only success posts the navigation flag, through the
     * public property that shares the private LiveData; errors are just logged.
     */
    private fun verifyAndUpdateAfterResubscribing(
        subscriptionId: String,
        purchaseToken: String,
        userId: String
    ) {
        this.networkService?.verifyAndUpdateAfterResubscribing(
            subscriptionId,
            purchaseToken,
            userId,
            object : NetworkService.ResultListener<String, String> {
                override fun onSuccess(result: ApiResponse<String>) {
                    Log.d(TAG, "onSuccess: ${result.body}")
                    shouldNavigateToHomeFragmentAfterReSubscription.postValue(true)
                }

                override fun onError(error: ApiResponse<String>) {
                    Log.d(TAG, "onError: ${error.body}")
                }
            }
        )
    }

    // Selection Methods
    fun setSelectedRecipe(recipe: Recipe) {
        // Because postValue is asynchronous, reading selectedRecipe.value straight after this call
        // can still return the previous selection. The setters below behave the same way.
        _selectedRecipe.postValue(recipe)
    }

    fun setSelectedVideoRecipe(videoRecipe: VideoRecipe) {
        _selectedVideoRecipe.postValue(videoRecipe)
    }

    fun setSelectedCategory(category: Category) {
        _selectedCategory.postValue(category)
    }

    fun setSelectedMealPlan(mealPlan: MealPlan) {
        _selectedMealPlan.postValue(mealPlan)
    }

    fun setMyOwnSelectedMealPlan(mealPlanName: String) {
        _myOwnSelectedMealPlanName.postValue(mealPlanName)
    }

    /**
     * Starts the purchase flow for the plan's id. Only a result with isSubscribed true updates the
     * user document, and errors are ignored.
     */
    fun subscribeUser(subscription: PelvaniaSubscription, activity: Activity) {
        subscriptionService.launchPurchaseFlow(
            subscription.id,
            activity,
            object : SubscriptionService.ResultListener {
                override fun onSuccess(isSubscribed: Boolean, token: String) {
                    if (isSubscribed) {
                        updateUserPurchaseToken(token, subscription)
                    }
                }

                override fun onError(error: String) {
                }
            }
        )
    }

    // File Loading Methods
    private fun loadRecipesFromFile() {
        // All four loaders read the same "recipes" folder and "recipes.json" file, each through
        // its own appDataService reader. The `!!` relies on inject having set appDataService
        // first.
        try {
            val recipes = appDataService!!.readFromFile("recipes", "recipes.json")
            _recipes.postValue(recipes)
        } catch (e: Exception) {
            Log.d(TAG, "loadRecipesFromFile: error loading recipes from file", e)
        }
    }

    private fun loadMealPlansFromFile() {
        try {
            val mealPlans = appDataService!!.readMealPlansFromFile("recipes", "recipes.json")
            _mealPlans.postValue(mealPlans)
        } catch (e: Exception) {
            Log.d(TAG, "loadMealPlansFromFile: error loading meal plans from file", e)
        }
    }

    private fun loadCategoriesFromFile() {
        try {
            val categories = appDataService!!.readCategoriesFromFile("recipes", "recipes.json")
            _categories.postValue(categories)
        } catch (e: Exception) {
            Log.d(TAG, "loadCategoriesFromFile: error loading categories from file", e)
        }
    }

    private fun loadIngredientUnitsFromFile() {
        try {
            val ingredientUnits = appDataService!!.readIngredientUnitsFromFile("recipes", "recipes.json")
            _ingredientUnits.postValue(ingredientUnits)
        } catch (e: Exception) {
            Log.d(TAG, "loadIngredientUnitsFromFile: error loading ingredientUnits from file", e)
        }
    }

    /**
     * Posts the loading flag as true first. It then requests the server file for the locally
     * stored database version, and posts the flag as false on success, on error, or on an
     * exception thrown while issuing the request.
     */
    fun getRecipeFile() {
        try {
            _isGettingRecipesFromServer.postValue(true)

            // Falls back to version 1 when appDataService is null or the file yields no version.
            val latestVersion = appDataService?.readDatabaseVersionFromFile("recipes", "recipes.json") ?: 1L

            this.networkService?.getFile(
                latestVersion,
                object : NetworkService.ResultListener<ByteArray, String> {
                    override fun onSuccess(result: ApiResponse<ByteArray>) {
                        Log.d(TAG, "onSuccess: ${result.body}")

                        // The file is saved before it is read back, so the recipes and the three
                        // reloads below all parse the newly downloaded content.
                        appDataService!!.saveToFile(result.body!!, "recipes", "recipes.json")

                        val recipes = appDataService!!.readFromFile("recipes", "recipes.json")
                        _recipes.postValue(recipes)

                        loadMealPlansFromFile()
                        loadCategoriesFromFile()
                        loadIngredientUnitsFromFile()
                        _isGettingRecipesFromServer.postValue(false)
                    }

                    override fun onError(error: ApiResponse<String>) {
                        Log.d(TAG, "onError: ${error.body}")
                        _isGettingRecipesFromServer.postValue(false)
                    }
                }
            )
        } catch (e: Exception) {
            Log.e(TAG, "getRecipies: ${e.message}")
            _isGettingRecipesFromServer.postValue(false)
        }
    }

    /**
     * Starts a background-priority HandlerThread and binds a Handler to its looper. Getting the
     * looper waits until the thread has started.
     */
    private fun startProcess() {
        synchronized(lock) {
            val threadName = "RecipeViewModel_Thread"
            recipeViewModelThread = HandlerThread(threadName, Process.THREAD_PRIORITY_BACKGROUND)
            recipeViewModelThread!!.start()
            recipeViewModelHandler = Handler(recipeViewModelThread!!.looper)
            Log.d(TAG, "${threadName} started")
        }
    }

    /**
     * Drops all pending messages, then asks the looper to quit once messages already due have run.
     * hasQuited is false when no thread exists or quitSafely reports that it could not quit.
     */
    private fun stopProcess() {
        var hasQuited: Boolean
        synchronized(lock) {
            recipeViewModelHandler?.removeCallbacksAndMessages(null)
            if (recipeViewModelThread != null) {
                hasQuited = recipeViewModelThread!!.quitSafely()
                recipeViewModelThread!!.interrupt()
            } else {
                hasQuited = false
            }
        }
        Log.d(TAG, "stopProcess: [hasQuited] = ${hasQuited}")
    }

    /**
     * Only read by getUserSubscriptionStatus. It must be set before that method runs to suppress
     * the re-subscription check.
     */
    fun setResubscribedMobileUser(value: Boolean) {
        _resubscribedMobileUser = value
    }

    /**
     * Sends the user's uid with a version name and code fixed in code. The code is sent as a
     * decimal string, and nothing happens when no one is signed in.
     */
    fun setUserAppVersionNameAndVersionCode() {
        try {
            if (auth.currentUser != null) {
                val userUID = auth.currentUser?.uid!!
                val versionName = "1.0.19"
                val versionCode = 27

                Log.d(TAG, "setUserAppVersionNameAndVersionCode: $versionCode - $versionName - $userUID")

                this.networkService?.updateUserGeneralData(
                    userUID,
                    versionName,
                    "$versionCode",
                    object : NetworkService.ResultListener<String, String> {
                        override fun onSuccess(result: ApiResponse<String>) {
                            Log.d(TAG, "onSuccess = ${result.body}")
                        }

                        override fun onError(error: ApiResponse<String>) {
                            Log.d(TAG, "onError = ${error.body}")
                        }
                    }
                )
            }
        } catch (e: Exception) {
            Log.e(TAG, "setUserAppVersionNameAndVersionCode: ${e.message}")
        }
    }

    /**
     * Loads favorite ids ordered by timestamp, oldest first, and keeps the recipes whose id, as a
     * string, matches a document id. For example, documents "12" then "5" with both ids present in
     * recipes give [recipe 12, recipe 5]. Ids not found in recipes are dropped, and an empty
     * favorites collection posts nothing, leaving the previous list.
     */
    fun getFavoriteRecipesFromFirestore() {
        if (auth.currentUser == null) {
            Log.d(TAG, "auth?.currentUser is null")
        } else {
            val favRecipes = ArrayList<Recipe>()
            val favoritesRef = Firebase.firestore
                .collection(USERS_COLLECTION)
                .document(auth.currentUser!!.uid)
                .collection(FAVORITES_COLLECTION)
                .orderBy(TIMESTAMP_FIELD, Query.Direction.ASCENDING)

            favoritesRef.get()
                .addOnSuccessListener { result ->
                    if (result.count() > 0) {
                        for (document in result) {
                            // recipes and _recipes are the same LiveData. If no recipes have been
                            // loaded yet, an empty list is posted.
                            if (recipes.value != null) {
                                for (recipe in _recipes.value!!) {
                                    if (document.id == recipe.id.toString()) {
                                        favRecipes.add(recipe)
                                    }
                                }
                            }
                        }
                        _favoriteRecipes.postValue(favRecipes)
                    } else {
                        Log.d(TAG, "no documents in favorites")
                    }
                }
                .addOnFailureListener { exception ->
                    Log.d(TAG, "get failed with ", exception)
                }
        }
    }

    /**
     * Changes only the in-memory list, with no Firestore write. It mutates the current list in
     * place and posts that same list, and a recipe that is already present, judged by equals, is
     * not added twice.
     */
    fun addFavoriteRecipe(recipe: Recipe) {
        val favorites = _favoriteRecipes.value ?: ArrayList()
        if (favorites != null && !favorites.contains(recipe)) {
            favorites.add(recipe)
        }
        favorites?.let { _favoriteRecipes.postValue(it) }
    }

    /**
     * With no list yet, nothing is posted. Otherwise the recipe is removed in place and the same
     * list is posted again.
     */
    fun removeFavoriteRecipe(recipe: Recipe) {
        val favorites = _favoriteRecipes.value
        if (favorites != null && favorites.contains(recipe)) {
            favorites.remove(recipe)
        }
        favorites?.let { _favoriteRecipes.postValue(it) }
    }
}
