package dk.pelvania.recipe.view_models

import android.app.Application
import android.os.Handler
import android.os.HandlerThread
import android.os.Process
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.FavoriteRecipeClick
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeClick
import dk.pelvania.network.INetworkService
import dk.pelvania.recipe.fragments.ShoppingListDetailFragment
import dk.pelvania.storage.IAppDataService
import java.util.ArrayList

/**
 * Creates its own background HandlerThread on construction and stops it in onCleared; inject must
 * be called before the lateinit services are read.
 */
class RecipeViewModel(application: Application) : RecipeBaseViewModel(application) {

    private lateinit var appDataService: IAppDataService
    private lateinit var networkService: INetworkService
    private lateinit var modelService: IModelService

    lateinit var detailShoppingListFragment: ShoppingListDetailFragment

    private var recipeViewModelHandler: Handler? = null
    private var recipeViewModelThread: HandlerThread? = null

    private val _response = MutableLiveData<ArrayList<Recipe>>() // Liste d'opjekter med alle felter

    private val _dy = MutableLiveData<Int>()
    private val _searchWord = MutableLiveData<String>()
    private val _recipeClick = MutableLiveData<RecipeClick?>()
    private val _favoriteRecipeClick = MutableLiveData<FavoriteRecipeClick?>()


    private val TAG = "RecipeViewModel"

    /**
     * Ends the background thread when the owner goes away, so it does not outlive the model.
     */
    override fun onCleared() {
        super.onCleared()
        stopProcess()
    }


    val recipes : LiveData<ArrayList<Recipe>> // Alle metoder der kaldes oppefra til subscriptions
        get() = _response

    val dy : LiveData<Int> // Alle metoder der kaldes oppefra til subscriptions
        get() = _dy

    val searchWord : LiveData<String> // Alle metoder der kaldes oppefra til subscriptions
        get() = _searchWord

    val recipeClick : LiveData<RecipeClick?> // Alle metoder der kaldes oppefra til subscriptions
        get() = _recipeClick


    val favoriteRecipeClick : LiveData<FavoriteRecipeClick?> // Alle metoder der kaldes oppefra til subscriptions
        get() = _favoriteRecipeClick


    private val lock = Any()

    /**
     * Must stay below lock: initializers run top to bottom, and startProcess would otherwise
     * synchronize on a still-null lock.
     */
    init {
        startProcess()
    }



    fun inject (
            appDataService: IAppDataService,
            networkService: INetworkService,
            modelService: IModelService) {

        this.appDataService = appDataService
        this.networkService = networkService
        this.modelService = modelService

        val applicationContext = getApplication<Application>().applicationContext

        // Uses the application context, so the token load holds no reference to an activity.
        appDataService.loadCustomToken(applicationContext)

    }

    /**
     * Hands out the mutable backing of recipes, so callers can bypass setRecipes.
     */
    val recipesLiveData : MutableLiveData<ArrayList<Recipe>>
        get() =_response


    fun setRecipes(recipes :  ArrayList<Recipe>?) {

        // A null argument throws here instead of being posted. If several posts arrive before the
        // main thread runs, observers get only the last.
        _response.postValue(recipes!!)
    }


    // <editor-fold desc="LifeCycle Service">

    private fun startProcess() {
        // Shares lock with stopProcess, so start and stop cannot interleave.
        synchronized(lock) {
            recipeViewModelThread = HandlerThread("RecipeViewModel_Thread", Process.THREAD_PRIORITY_BACKGROUND)
            recipeViewModelThread!!.start()
            recipeViewModelHandler = Handler(recipeViewModelThread!!.looper)
            Log.d(TAG, "RecipeViewModel_Thread started")
        }
    }

    private fun stopProcess() {
        var hasQuited = false

        // Clean up
        synchronized(lock) {

            // Pending work is dropped before quitting, so nothing queued runs on a cleared model.
            recipeViewModelHandler?.removeCallbacksAndMessages(null)

            if (recipeViewModelThread != null) {
                // hasQuited stays false when no thread was ever created.
                hasQuited = recipeViewModelThread!!.quitSafely()
                recipeViewModelThread!!.interrupt()
            }
        }

        Log.d(TAG, "stopProcess: [hasQuited] = $hasQuited")
    }
    // </editor-fold>


    // <editor-fold desc="event">

    fun handleRecipeListScroll(dx: Int, dy: Int) {
        // Only the vertical offset is published; dx is dropped.
        _dy.postValue(dy)
    }

    fun handleRecipeSearchTrigger(search: String) {
        _searchWord.postValue(search)
    }

    fun handleRecipeClick(recipeClick: RecipeClick) {
        _recipeClick.postValue(recipeClick)
    }

    fun handleFavoriteRecipeClick(favoriteRecipeClick: FavoriteRecipeClick) {
        _favoriteRecipeClick.postValue(favoriteRecipeClick)
    }

    // Called once a heart tap is handled, so a new view of the recipes tab does not replay it.
    fun clearFavoriteRecipeClick() {
        _favoriteRecipeClick.value = null
    }

    // Called once a recipe tap is handled, so a later resume does not turn the pager back to it.
    fun clearRecipeClick() {
        _recipeClick.value = null
    }
    // </editor-fold>

}
