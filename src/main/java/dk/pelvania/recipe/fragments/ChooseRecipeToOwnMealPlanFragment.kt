package dk.pelvania.recipe.fragments

import android.content.ContentValues
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.SetOptions
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase

import dk.pelvania.dto.contracts.IModelService
import dk.pelvania.entities.Recipe
import dk.pelvania.network.INetworkService
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.RecipeApp
import dk.pelvania.recipe.adapter_rows.ChooseRecipeToMealPlanRow
import dk.pelvania.recipe.adapters.ChooseRecipeToMealPlanAdapter
import dk.pelvania.recipe.databinding.FragmentChooseRecipeToOwnMealPlanBinding
import dk.pelvania.recipe.view_models.RecipeViewModel
import dk.pelvania.recipe.view_models.SelectedMealPlanViewModel
import dk.pelvania.storage.IAppDataService

class ChooseRecipeToOwnMealPlanFragment: Fragment() {

    private lateinit var binding: FragmentChooseRecipeToOwnMealPlanBinding
    lateinit var mContext: Context
    lateinit var recipeViewModel : RecipeViewModel
    lateinit var selectedMealPlanViewModel : SelectedMealPlanViewModel
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var searchView: SearchView
    private var allRecipes = ArrayList<Recipe>()
    lateinit var adapter: ChooseRecipeToMealPlanAdapter

    lateinit var selectedMealPlanName: String
    lateinit var selectedDayToAddTo: String

    private var mAuth: FirebaseAuth? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentChooseRecipeToOwnMealPlanBinding.inflate(inflater,container,false)
        rootView = binding.root
        recyclerView = binding.fragmentChooseRecipeToOwnMealPlanRecyclerview
        searchView = binding.fragmentChooseRecipeToOwnMealPlanSearchview

        mAuth = FirebaseAuth.getInstance()

        val bundle = arguments
        // Falls back to an empty string when the argument is absent.
        selectedDayToAddTo = bundle?.getString("weekDayToAddTo", "") ?: ""


        setupSearchView()
        initViewModels()

        return rootView
    }

    fun saveRecipeToOwnMealPlan(recipeToSave: Recipe) {

        val db = Firebase.firestore
        // Needs a signed-in user and a meal plan name from the observer; the path is
        // users/{uid}/meal plans/{name}, and the !! calls throw if no user is signed in.
        val docRef = db.collection("users").document(mAuth!!.currentUser!!.uid).collection("meal plans").document(selectedMealPlanName)

        docRef.get()
            .addOnSuccessListener { document ->
                if (document != null) {
                    // Knowing the day value, take its list of recipe IDs and add entrance recipe id to the list!
                    val recipeList: ArrayList<String> = document.get(selectedDayToAddTo) as ArrayList<String>? ?: arrayListOf<String>()
                    // A missing day field starts from an empty list.
                    val recipeId = recipeToSave.id
                    if (recipeId != null) {
                        // Ids are appended without a duplicate check, so the same recipe can
                        // appear twice on one day. The merge write replaces only this day's field
                        // and leaves the other days untouched.
                        recipeList.add(recipeId.toString())

                        // building my update
                        val mapOfData = hashMapOf(selectedDayToAddTo to recipeList)

                        // perform update
                        docRef
                            .set(mapOfData, SetOptions.merge())
                            .addOnSuccessListener {
                                // go back once finished, unless the user has already left.
                                val navController = (activity as? MainActivity)?.navController
                                // The screen is popped only after the write succeeds; if it fails,
                                // the user stays on the picker.
                                navController?.popBackStack()
                            }
                    }
                } else {
                    println("Meal plan document doesn't exist")
                }
            }
            .addOnFailureListener { exception ->
                Log.d(ContentValues.TAG, "get failed with ", exception)
            }
    }

    fun setupAdapter() {
        // The adapter keeps the list it is given here; a later reassignment of allRecipes only
        // reaches it when setupAdapter runs again.
        adapter = ChooseRecipeToMealPlanAdapter(allRecipes, object: ChooseRecipeToMealPlanRow.ClickListener {
            override fun onItemClicked(recipe : Recipe) {
                saveRecipeToOwnMealPlan(recipe)
            }
        })
        recyclerView.layoutManager = GridLayoutManager(mContext, 2)
        recyclerView.adapter = adapter
    }

    fun setupSearchView() {
        // clicking the search view allows instant typing
        searchView.setOnClickListener(View.OnClickListener {
            searchView.setIconified(false)
        })

        // configure queries
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Filtering relies on the adapter, which only exists once both view models have
                // delivered data; a query typed before that is not applied.
                if (::adapter.isInitialized) adapter.filter.filter(query)
                rootView.requestFocus()
                // Returning false leaves the submit to the SearchView's default handling after
                // focus moves to the root view.
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                if (::adapter.isInitialized) adapter.filter.filter(newText)
                // Returning true marks each text change as handled here.
                return true
            }
        })

        // Monitoring when the search view gains and loses focus
        searchView.setOnQueryTextFocusChangeListener(object : View.OnFocusChangeListener {
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                println("hasFocus $hasFocus")
            }

        })
    }


    fun initViewModels() {
        initRecipeViewModel()
    }

    private fun initRecipeViewModel() {

        // Establishing the connection between this object and my viewmodel object. "sameObject".
        recipeViewModel = ViewModelProvider(requireActivity()).get(RecipeViewModel::class.java)

        // Before using my viewmodel, we must Inject the dependencies into my model.
        // First we must get access to the dependencies from the application object!
        val application : RecipeApp = activity!!.application as RecipeApp
        val appData : IAppDataService = application.appDataService!!
        val network : INetworkService = application.network!!
        val modelService : IModelService = application.modelService!!

        // Inject Depencency into the viewmodel.
        recipeViewModel.inject(appData , network , modelService)

        // viewLifecycleOwner drops this observer when the view is destroyed.
        recipeViewModel.recipesLiveData.observe(viewLifecycleOwner, Observer {recipes ->
            allRecipes = recipes
            // The meal plan observer is registered only after recipes arrive, so setupAdapter
            // always gets the loaded list and selectedMealPlanName is set before any row can be
            // clicked.
            initSelectedMealPlanViewModel()
        })

        // save screen state
        recipeViewModel.tab = (getActivity() as MainActivity).tab
        // and show TAB
        (getActivity() as MainActivity).handleTabbar(recipeViewModel.tab)
    }

    fun initSelectedMealPlanViewModel() {
        // Get an instance of the ViewModel, shared through the activity.
        // Also making sure the lifecycle of this object will be taken care of.
        selectedMealPlanViewModel = ViewModelProvider(requireActivity()).get(SelectedMealPlanViewModel::class.java)

        // Observing from the selected meal plan viewmodel object.
        selectedMealPlanViewModel.myOwnMealPlanName.observe(viewLifecycleOwner, Observer { mealPlan ->
            selectedMealPlanName = mealPlan
            setupAdapter()
        })
    }
}
