/*
 * Hosts the app's navigation graph together with a custom top bar and tab bar, and owns a set of
 * view models scoped to this activity that fragments share with each other. onCreate injects
 * dependencies, inflates the layout and wires the bar handlers, then looks up the NavController
 * and finally creates the view models. MainActivityViewModel is the single source of loaded data:
 * its LiveData observers fan recipes, categories, meal plans and selections out to the feature
 * view models. Fragments call the public methods here, which forward to those view models, open
 * external pages or drive the bars and overlay. The bar handlers and observers read the nullable
 * fields at call time, so most of them use null-safe calls.
 */
package dk.pelvania.recipe

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.ParametersBuilder
import com.google.firebase.auth.FirebaseAuth
import dk.pelvania.entities.Category
import dk.pelvania.entities.CategoryClick
import dk.pelvania.entities.FavoriteRecipeClick
import dk.pelvania.entities.MealPlan
import dk.pelvania.entities.PelvaniaSubscription
import dk.pelvania.entities.Recipe
import dk.pelvania.entities.RecipeClick
import dk.pelvania.entities.VideoRecipe
import dk.pelvania.recipe.databinding.ActivityMainBinding
import dk.pelvania.recipe.fragments.HomeFragment.HomeFragmentListener
import dk.pelvania.recipe.ui.Tabbar
import dk.pelvania.recipe.ui.Tabbar.TabbarHandler
import dk.pelvania.recipe.ui.Tabbar.TabbarMenu
import dk.pelvania.recipe.ui.Topbar
import dk.pelvania.recipe.ui.Topbar.TopbarHandler
import dk.pelvania.recipe.view_models.AllRecipesViewModel
import dk.pelvania.recipe.view_models.CategoryResultsViewModel
import dk.pelvania.recipe.view_models.CategoryViewModel
import dk.pelvania.recipe.view_models.DetailRecipeIngredientsViewModel
import dk.pelvania.recipe.view_models.DetailRecipeStepsViewModel
import dk.pelvania.recipe.view_models.FavoritesViewModel
import dk.pelvania.recipe.view_models.HomeViewModel
import dk.pelvania.recipe.view_models.MainActivityViewModel
import dk.pelvania.recipe.view_models.MealPlanPagerViewModel
import dk.pelvania.recipe.view_models.MealPlanViewModel
import dk.pelvania.recipe.view_models.MyMealPlanViewModel
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.recipe.view_models.SelectedCategoryViewModel
import dk.pelvania.recipe.view_models.SelectedMealPlanViewModel
import dk.pelvania.recipe.view_models.SelectedRecipeViewModel
import dk.pelvania.recipe.view_models.SelectedVideoRecipeViewModel
import dk.pelvania.recipe.view_models.TabbarViewModel
import dk.pelvania.recipe.view_models.TopbarViewModel
import javax.inject.Inject

/**
 * Also serves as the HomeFragment listener, so home-screen recipe taps arrive through
 * recipeToSend.
 */
class MainActivity : AppCompatActivity(), HomeFragmentListener {
    /**
     * Set in onCreate after the bar handlers are installed. Those handlers use !! on it, so they
     * rely on no click arriving before the lookup.
     */
    var navController: NavController? = null
    var topbar: Topbar? = null
    var tabbar: Tabbar? = null
    /**
     * Assigned only by the selectedMealPlan observer. Reading it before that LiveData has emitted
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mySelectedMealPlan: MealPlan
    /**
     * Assigned only by the myOwnSelectedMealPlanName observer, with the same rule about reading it
     * before the first emission.
     */
    lateinit var myOwnSelectedMealPlanName: String
    private lateinit var binding: ActivityMainBinding
    private lateinit var overlayView: View
    /**
     * Each of these fields is filled by initViewModels from ViewModelProvider(this). Any other
     * request for the same class from this activity's store receives the same instance, and it
     * survives configuration changes.
     */
    private var mainActivityViewModel: MainActivityViewModel? = null
    private var homeViewModel: HomeViewModel? = null
    private var recipeViewModel: RecipeViewModel? = null
    private var selectedRecipeViewModel: SelectedRecipeViewModel? = null
    private var selectedVideoRecipeViewModel: SelectedVideoRecipeViewModel? = null
    private var selectedCategoryViewModel: SelectedCategoryViewModel? = null
    private var selectedMealPlanViewModel: SelectedMealPlanViewModel? = null
    private var mealPlanPagerViewModel: MealPlanPagerViewModel? = null
    private var mealPlanViewModel: MealPlanViewModel? = null
    private var categoryViewModel: CategoryViewModel? = null
    private var categoryResultsViewModel: CategoryResultsViewModel? = null
    private var allRecipesViewModel: AllRecipesViewModel? = null
    private var myMealPlanViewModel: MyMealPlanViewModel? = null
    private var favoritesViewModel: FavoritesViewModel? = null
    private var topbarViewModel: TopbarViewModel? = null
    private var tabbarViewModel: TabbarViewModel? = null
    private var detailRecipeIngredientsViewModel: DetailRecipeIngredientsViewModel? = null
    private var detailRecipeStepsViewModel: DetailRecipeStepsViewModel? = null

    /**
     * Filled by the Dagger inject call at the start of onCreate. It is unusable before that call.
     */
    @Inject
    lateinit var userRepository: UserRepository

    private val TAG = "MainActivity_TAG"

    /**
     * The order matters here. Injection happens before anything else, the layout must be set
     * before the NavController lookup, and the view models come last.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Dagger
        val application = application as RecipeApp
        // Requires RecipeApp to have built applicationGraph already; a null graph makes the !!
        // throw before super.onCreate runs.
        application.applicationGraph!!.inject(this@MainActivity)
        window.statusBarColor = ContextCompat.getColor(this@MainActivity, R.color.pelvania_color_selected)

        userRepository.printName()

        super.onCreate(savedInstanceState)
        // The view binding supplies the topbar and tabbar views. The root must become the content
        // view so that findNavController and findViewById can locate views in it later.
        binding = ActivityMainBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)

        topbar = binding.topbar
        // The handler is installed while navController and the view models are still null. Its
        // callbacks read those fields only when a click happens.
        binding.topbar.setTopbarHandler(object : TopbarHandler {
            override fun onBackClicked() {
                navController!!.popBackStack()
            }

            override fun onMealPlanClicked() {
                // Page 0 of the meal-plan pager; onMyMealPlanClicked uses page 1. The tab bar's
                // MEAL_PLAN branch also uses page 0.
                mealPlanPagerViewModel?.setSelectedFragment(0)
            }

            override fun onMyMealPlanClicked() {
                mealPlanPagerViewModel?.setSelectedFragment(1)
            }

            override fun onFavoritesClicked() {
                if (navController != null) {
                    navController?.navigate(R.id.action_recipe_fragment_to_favorites_fragment)
                }
            }

            override fun onShoppingListClicked() {
                // Forwards to a fragment reference held by the shared view model. Nothing happens
                // unless that fragment has stored itself there.
                if (selectedMealPlanViewModel != null) {
                    if (selectedMealPlanViewModel?.detailPelvaniaMealPlanFragment != null) {
                        selectedMealPlanViewModel?.detailPelvaniaMealPlanFragment!!.openShoppingListView()
                    }
                }
            }

            override fun onPersonsAdjustYieldClicked() {
                if (selectedMealPlanViewModel != null) {
                    if (selectedMealPlanViewModel?.detailPelvaniaMealPlanFragment != null) {
                        selectedMealPlanViewModel?.detailPelvaniaMealPlanFragment!!.openPersonsAdjustYieldActivity()
                    }
                }
            }

            // Same forwarding as above, but for the own-meal-plan detail fragment reference.
            override fun onShoppingListClickedOwnMealPlan() {
                if (selectedMealPlanViewModel != null) {
                    if (selectedMealPlanViewModel?.detailMyOwnMealPlanFragment != null) {
                        selectedMealPlanViewModel?.detailMyOwnMealPlanFragment!!.openShoppingListView()
                    }
                }
            }

            override fun onPersonsAdjustYieldClickedOwnMealPlan() {
                if (selectedMealPlanViewModel != null) {
                    if (selectedMealPlanViewModel?.detailMyOwnMealPlanFragment != null) {
                        selectedMealPlanViewModel!!.detailMyOwnMealPlanFragment!!.openPersonsAdjustYieldActivity()
                    }
                }
            }

            override fun onPlusDetailGroceryListClicked() {
                // Forwards to the shopping-list fragment reference stored in recipeViewModel. It
                // is a no-op when that reference is null.
                if (recipeViewModel != null) {
                    if (recipeViewModel!!.detailShoppingListFragment != null) {
                        recipeViewModel!!.detailShoppingListFragment!!.plusButtonClicked()
                    }
                }
            }
        })

        tabbar = binding.tabbar
        binding.tabbar.setTabbarHandler(object : TabbarHandler {
            // Each tab tap logs a Firebase Analytics select_item event, using the enum name as
            // both item_id and item_name. It then stores the tab in tabbarViewModel and navigates
            // to the matching destination.
            override fun onMenuClicked(menuItem: TabbarMenu) {
                // Firebase Analytics
                val application = application as RecipeApp
                // Requires RecipeApp to have created firebaseAnalytics; a null value makes the !!
                // throw on the first tab tap.
                val firebaseAnalytics = application.firebaseAnalytics!!
                val bundle = ParametersBuilder()
                bundle.param("item_id", menuItem.name)
                bundle.param("item_name", menuItem.name)
                bundle.param("content_type", "menu item")
                firebaseAnalytics.logEvent("select_item", bundle.bundle)
                // The tab is stored before navigation, and onBackPressed and the tab getter read
                // this stored value later.
                tabbarViewModel?.setSelectedTab(menuItem)
                when (menuItem) {
                    TabbarMenu.HOME -> navController!!.navigate(R.id.home_fragment)
                    TabbarMenu.RECIPES -> navController!!.navigate(R.id.recipe_fragment)
                    TabbarMenu.MEAL_PLAN -> {
                        // Resets the pager to page 0 before navigating, so the meal-plan screen
                        // opens on its first page whichever page was last shown.
                        mealPlanPagerViewModel?.setSelectedFragment(0)
                        navController!!.navigate(R.id.meals_plan_fragment)
                    }

                    TabbarMenu.FAVORITES -> navController!!.navigate(R.id.profile_fragment)
                    TabbarMenu.GROCERY_LIST -> navController!!.navigate(R.id.shopping_list_fragment)
                    else -> {}
                }
            }
        })

        // The lookup finds nav_host_fragment inside the content view set above. Calling it before
        // setContentView would fail.
        navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        // Every destination change is passed to the top bar, which picks its appearance from the
        // destination.
        navController?.addOnDestinationChangedListener { _: NavController?, destination: NavDestination, _: Bundle? -> topbar?.onFragmentChanged(destination) }
        overlayView = findViewById(R.id.main_view_overlay)

        // Runs last, so that the observers registered here use an activity whose bars and
        // NavController are already in place.
        initViewModels()
    }

    /**
     * Runs after onCreate and on every return to the foreground. The recipe file and Firestore
     * favorites are fetched again each time.
     */
    override fun onResume() {
        super.onResume()
        mainActivityViewModel?.getRecipeFile()
        mainActivityViewModel?.getFavoriteRecipesFromFirestore()
    }

    /**
     * For every touch while some view has focus, the soft keyboard is hidden before the event is
     * dispatched normally. The event itself is never consumed here.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Workaround when pressing outside edit text to hide the keyboard
        if (currentFocus != null) {
            val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
            // On the recipe detail screen, an edit text tagged keyboardEditText also makes the
            // detail fragment run its own hideKeyboard. This needs selectedRecipeViewModel and its
            // detailRecipeFragment to be set, or the !! throws.
            if (currentFocus!!.tag == "keyboardEditText" && navController?.currentDestination?.id == R.id.recipe_detail_fragment) {
                selectedRecipeViewModel!!.detailRecipeFragment!!.hideKeyboard()
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun openPlayStoreAppPage() {
        // If no app can handle the view intent, the ActivityNotFoundException is caught and only
        // logged, so the tap does nothing visible.
        try {
            val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=dk.pelvania.recipe")
            )
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openPlayStoreAccount() {
        // Same pattern as openPlayStoreAppPage, this time aimed at the Play Store subscriptions
        // page.
        try {
            val i = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/account/subscriptions")
            )
            startActivity(i)
        } catch (e: ActivityNotFoundException) {
            e.printStackTrace()
        }
    }

    fun openLoginSignupActivity() {
        startActivity(Intent(this, LoginSignupActivity::class.java))
        // finish removes this activity from the task, so pressing back from the login screen does
        // not return here.
        finish()
    }

    fun openShopLinkActivity() {
        // The URI is opened by whichever installed app handles ACTION_VIEW for it.
        val pelvaniaShopIntent = Intent(Intent.ACTION_VIEW)
        pelvaniaShopIntent.data = Uri.parse("https://shop.example/shop/")
        startActivity(pelvaniaShopIntent)
    }

    /**
     * After the default back handling pops the stack, the tab bar is redrawn from the tab stored
     * in tabbarViewModel. Nothing in this method changes that stored tab.
     */
    public override fun onBackPressed() {
        // Back button is pressed
        super.onBackPressed()
        // Update tab bar state
        if (tabbarViewModel != null) {
            val selectedTab = tabbarViewModel!!.selectedTab
            if (selectedTab != null) {
                tabbar?.updateState(selectedTab)
            }
        }
    }

    /**
     * MainActivityViewModel is created first, but its observers touch the other view models only
     * when LiveData delivers. LiveData delivers only once this activity is at least STARTED, which
     * is after initViewModels has filled every field.
     */
    fun initViewModels() {
        // Will keep view models alive during the lifecycle of this activity
        initMainActivityViewModel()
        initHomeViewModel()
        initRecipeViewModel()
        initSelectedRecipeViewModel()
        initSelectedVideoRecipeViewModel()
        initSelectedCategoryViewModel()
        initSelectedMealPlanViewModel()
        initMealPagerPlanViewModel()
        initMealPlanViewModel()
        initCategoryViewModel()
        initCategoryResultsViewModel()
        initAllRecipesViewModel()
        initMyMealPlanViewModel()
        initFavoriteViewModel()
        initTopbarViewModel()
        initTabbarViewModel()
        initDetailRecipeIngredientsViewModel()
        initDetailRecipeStepsViewModel()
    }

    /**
     * The recipe is stored before navigating, so the detail screen's view models receive it
     * through the selectedRecipe observer.
     */
    override fun recipeToSend(recipe: Recipe) {
        setSelectedRecipe(recipe)
        navController?.navigate(R.id.action_recipe_fragment_to_recipe_detail_fragment)
    }

    fun setSelectedRecipe(recipe: Recipe) {
        mainActivityViewModel?.setSelectedRecipe(recipe)
    }

    fun setSelectedVideoRecipe(videoRecipe: VideoRecipe) {
        mainActivityViewModel?.setSelectedVideoRecipe(videoRecipe)
    }

    fun addFavoriteRecipe(recipe: Recipe) {
        mainActivityViewModel?.addFavoriteRecipe(recipe)
    }

    fun removeFavoriteRecipe(recipe: Recipe) {
        mainActivityViewModel?.removeFavoriteRecipe(recipe)
    }

    /**
     * Returns the favorites LiveData's current value. It returns null when the view model is
     * missing, the LiveData is null or no value has been posted yet.
     */
    fun getFavoriteRecipes(): ArrayList<Recipe>? {
        if (mainActivityViewModel != null) {
            val recipes = mainActivityViewModel!!.favoriteRecipes
            if (recipes != null) {
                return recipes.value
            }
        }
        return null
    }

    fun setSelectedMealPlanTab(page: Int) {
        // Changes the page in topbarViewModel; the observer in initTopbarViewModel then tells the
        // top bar.
        topbarViewModel?.setSelectedMealPlanTab(page)
    }

    fun setSelectedCategory(category: Category) {
        mainActivityViewModel?.setSelectedCategory(category)
    }

    fun setSelectedMealPlan(mealPlan: MealPlan) {
        mainActivityViewModel?.setSelectedMealPlan(mealPlan)
    }

    fun setMySelectedMealPlanName(mealPlanName: String) {
        mainActivityViewModel?.setMyOwnSelectedMealPlan(mealPlanName)
    }

    /**
     * Reads the tab last stored by the tab handler or by initTabbarViewModel.
     */
    val tab: TabbarMenu?
        get() = tabbarViewModel?.selectedTab

    fun handleTabbar(tab: TabbarMenu?) {
        tabbar?.updateState(tab)
    }

    fun handleRecipeListScroll(dx: Int, dy: Int) {
        recipeViewModel?.handleRecipeListScroll(dx, dy)
    }

    /**
     * One search word drives two view models: the recipe list's search handling and the query in
     * allRecipesViewModel.
     */
    fun handleRecipeTriggerSearch(searchWord: String) {
        recipeViewModel?.handleRecipeSearchTrigger(searchWord)
        allRecipesViewModel?.setQuery(searchWord)
    }

    fun handleRecipeOnItemClicked(recipeClick: RecipeClick) {
        recipeViewModel?.handleRecipeClick(recipeClick)
    }

    fun handleFavoriteRecipeOnItemClicked(favoriteRecipeClick: FavoriteRecipeClick) {
        recipeViewModel?.handleFavoriteRecipeClick(favoriteRecipeClick)
    }

    fun handleCategoryItemClicked(categoryClick: CategoryClick) {
        categoryViewModel?.handleCategoryClick(categoryClick)
    }

    fun setTabbarVisibility(isVisible: Boolean) {
        tabbar?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Showing the overlay also shows an indefinite snackbar with the subscription-expired message.
     * Hiding the overlay leaves any snackbar already shown in place.
     */
    fun setOverlayVisibility(isOverlayVisible: Boolean) {
        if (isOverlayVisible) {
            overlayView.visibility = View.VISIBLE
            val message = resources.getString(R.string.subscription_expired_message)
            showSnackbar(message)
        } else {
            overlayView.visibility = View.GONE
        }
    }

    fun setIsNavigatingFromDetailRecipe(value: Boolean) {
        myMealPlanViewModel?.isNavigatingFromDetailRecipeFragment = value
    }

    /**
     * Returns false only when the view model is missing. If isReSubscriptionFlow is null or has no
     * value yet, the !! throws.
     */
    fun checkIsReSubscriptionFlow(): Boolean {
        return if (mainActivityViewModel != null) {
            mainActivityViewModel!!.isReSubscriptionFlow?.value!!
        } else {
            false
        }
    }

    fun startReSubscriptionFlow(subscription: PelvaniaSubscription) {
        // Passes this activity itself to subscribeUser.
        mainActivityViewModel?.subscribeUser(subscription, this)
    }

    fun getUserSubscriptionStatus() {
        mainActivityViewModel?.getUserSubscriptionStatus()
    }

    fun getRecipeFileFromServer() {
        mainActivityViewModel?.getRecipeFile()
        mainActivityViewModel?.mealPlans
    }

    /**
     * Hands the four services from RecipeApp to the view model. All four must be non-null, or the
     * !! throws.
     */
    private fun initMainActivityViewModel() {
        mainActivityViewModel = ViewModelProvider(this).get(MainActivityViewModel::class.java)
        mainActivityViewModel?.apply {
            val appDataService = (application as RecipeApp).appDataService
            val network = (application as RecipeApp).network
            val modelService = (application as RecipeApp).modelService
            val subscriptionService = (application as RecipeApp).subscriptionService
            inject(appDataService!!, network!!, modelService!!,subscriptionService!!)
        }

        // getBoolean returns false when is_re_subscription is absent, so an intent without extras
        // leaves the default, and extras without that key set false.
        val extras = intent.extras
        if (extras != null) {
            mainActivityViewModel?.setResubscribedMobileUser(extras.getBoolean("is_re_subscription"))
        }

        // Each new recipe list is pushed into five view models. The home screen's latest list is
        // updated only at nine or more recipes, so a list of 8 leaves it unchanged.
        mainActivityViewModel?.recipes?.observe(this) { recipes ->
            Log.d(TAG, "initRecipeViewModel: [size] = " + recipes.size)
            if (recipes.size >= 9) {
                homeViewModel?.setLatestRecipes(recipes)
            }
            recipeViewModel?.setRecipes(recipes)
            favoritesViewModel?.setRecipes(recipes)
            categoryResultsViewModel?.setRecipes(recipes)
            allRecipesViewModel?.setRecipes(recipes)
            categoryViewModel?.setRecipes(recipes)
        }


        mainActivityViewModel?.favoriteRecipes?.observe(this) {
            recipes -> allRecipesViewModel?.setFavoriteRecipes(recipes)
        }

        mainActivityViewModel?.mealPlans?.observe(this) {
            mealPlans -> mealPlanViewModel?.setMealPlans(mealPlans)
        }

        mainActivityViewModel?.categories?.observe(this) { categories ->
            categoryViewModel?.setCategories(categories)
            categoryResultsViewModel?.setCategories(categories)
        }

        // The home screen gets the video list only when it holds at least 2 entries; a list of 1
        // or 0 leaves the home videos untouched.
        mainActivityViewModel?.videoRecipes?.observe(this) { videoRecipes ->
            if (videoRecipes.size >= 2) {
                homeViewModel?.setLatestVideos(videoRecipes)
            }
        }

        // One selected recipe feeds three view models: the detail screen's own and its ingredients
        // and steps view models.
        mainActivityViewModel?.selectedRecipe?.observe(this) { recipe ->
            selectedRecipeViewModel?.setRecipe(recipe)
            detailRecipeIngredientsViewModel?.setRecipe(recipe)
            detailRecipeStepsViewModel?.setRecipe(recipe)
        }

        mainActivityViewModel?.selectedVideoRecipe?.observe(this) {
            videoRecipe -> selectedVideoRecipeViewModel?.setVideoRecipe(videoRecipe)
        }

        mainActivityViewModel?.selectedCategory?.observe(this) {
            category -> selectedCategoryViewModel?.setCategory(category)
        }

        // Besides forwarding the plan, this fills mySelectedMealPlan, which stays unset until the
        // first emission.
        mainActivityViewModel?.selectedMealPlan?.observe(this) { mealPlan ->
            selectedMealPlanViewModel?.setMealPlan(mealPlan)
            mySelectedMealPlan = mealPlan
        }

        mainActivityViewModel?.myOwnSelectedMealPlanName?.observe(this) { mealPlanName ->
            selectedMealPlanViewModel?.setMyOwnMealPlanName(mealPlanName)
            myOwnSelectedMealPlanName = mealPlanName
        }

        // The flag drives overlay visibility. A posted null value makes the !! throw.
        mainActivityViewModel?.isReSubscriptionFlow?.observe(this) {
            isReSubscription: Boolean? -> setOverlayVisibility(isReSubscription!!)
        }

        // The action id is resolved from the current destination, so this navigation succeeds only
        // where that action is defined.
        mainActivityViewModel?.shouldNavigateToHomeFragmentAfterReSubscription?.observe(this) {
            shouldNavigateHome: Boolean? -> if (shouldNavigateHome!!) {
                navController?.navigate(R.id.action_subscription_selection_fragment_to_home_fragment)
            }
        }

        // Shows an indefinite error snackbar. After 2300 ms it signs out of Firebase and opens the
        // login screen, which also finishes this activity.
        mainActivityViewModel?.shouldShowRenewWebSubscription?.observe(this) {
            shouldShow: Boolean? -> if (shouldShow!!) {
                val snackbar = Snackbar.make(window.findViewById(R.id.main_activity_id), R.string.renew_web_subscription_error_message, Snackbar.LENGTH_INDEFINITE)
                snackbar.show()
                val handler = Handler()
                handler.postDelayed({
                    FirebaseAuth.getInstance().signOut()
                    openLoginSignupActivity()
                }, 2300)
            }
        }

        // Meal-plan screens learn whether a server fetch is in progress. A null value makes the !!
        // throw.
        mainActivityViewModel?.isGettingRecipesFromServer?.observe(this) {
            isUpdating ->mealPlanViewModel?.setIsUpdating(isUpdating!!)
        }

        // Each true value opens the login screen and finishes this activity; false does nothing.
        mainActivityViewModel?.shouldShowLoginSignupActivity?.observe(this) {
            shouldShow: Boolean? -> if (shouldShow!!) {
                openLoginSignupActivity()
            }
        }
    }

    private fun initHomeViewModel() {
        homeViewModel = ViewModelProvider(this).get(HomeViewModel::class.java)
    }

    private fun initRecipeViewModel() {
        recipeViewModel = ViewModelProvider(this).get(RecipeViewModel::class.java)
    }

    private fun initSelectedRecipeViewModel() {
        selectedRecipeViewModel = ViewModelProvider(this).get(SelectedRecipeViewModel::class.java)
    }

    private fun initSelectedVideoRecipeViewModel() {
        selectedVideoRecipeViewModel = ViewModelProvider(this).get(SelectedVideoRecipeViewModel::class.java)
    }

    private fun initSelectedCategoryViewModel() {
        selectedCategoryViewModel = ViewModelProvider(this).get(SelectedCategoryViewModel::class.java)
    }

    private fun initSelectedMealPlanViewModel() {
        selectedMealPlanViewModel = ViewModelProvider(this).get(SelectedMealPlanViewModel::class.java)
    }

    private fun initMealPagerPlanViewModel() {
        mealPlanPagerViewModel = ViewModelProvider(this).get(MealPlanPagerViewModel::class.java)
    }

    private fun initMealPlanViewModel() {
        mealPlanViewModel = ViewModelProvider(this).get(MealPlanViewModel::class.java)
    }

    private fun initCategoryViewModel() {
        categoryViewModel = ViewModelProvider(this).get(CategoryViewModel::class.java)
    }

    private fun initCategoryResultsViewModel() {
        categoryResultsViewModel = ViewModelProvider(this).get(CategoryResultsViewModel::class.java)
    }

    private fun initAllRecipesViewModel() {
        allRecipesViewModel = ViewModelProvider(this).get(AllRecipesViewModel::class.java)
    }

    private fun initMyMealPlanViewModel() {
        myMealPlanViewModel = ViewModelProvider(this).get(MyMealPlanViewModel::class.java)
    }

    private fun initFavoriteViewModel() {
        favoritesViewModel = ViewModelProvider(this).get(FavoritesViewModel::class.java)
    }

    private fun initTopbarViewModel() {
        topbarViewModel = ViewModelProvider(this).get(TopbarViewModel::class.java)
        // The top bar follows the selected meal-plan page, whether setSelectedMealPlanTab changed
        // it or the view model did.
        topbarViewModel?.selectedMealPlanTab?.observe(this) { page ->
            topbar?.selectedMealPlanTabChanged(page)
        }
    }

    private fun initTabbarViewModel() {
        tabbarViewModel = ViewModelProvider(this).get(TabbarViewModel::class.java)
        // ViewModelProvider hands back the same instance after a configuration change, so a
        // recreated activity keeps the selected tab; only a first start selects HOME.
        tabbarViewModel?.setSelectedTab(tabbarViewModel?.selectedTab ?: TabbarMenu.HOME)
    }

    private fun initDetailRecipeIngredientsViewModel() {
        detailRecipeIngredientsViewModel = ViewModelProvider(this).get(DetailRecipeIngredientsViewModel::class.java)
    }

    private fun initDetailRecipeStepsViewModel() {
        detailRecipeStepsViewModel = ViewModelProvider(this).get(DetailRecipeStepsViewModel::class.java)
    }

    /**
     * The snackbar stays up until dismissed. Tapping OK navigates through an action id that
     * NavController resolves from the current destination, so that action must be reachable from
     * where the user is.
     */
    private fun showSnackbar(message: String) {
        val snackbar = Snackbar.make(window.findViewById(R.id.main_activity_id), message, Snackbar.LENGTH_INDEFINITE)
        snackbar.setAction(R.string.ok) {
            navController?.navigate(R.id.action_home_fragment_to_subscription_selection_fragment)
        }
        snackbar.show()
    }
}
