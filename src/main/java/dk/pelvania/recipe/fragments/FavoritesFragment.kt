/*
 * Shows the signed-in user's favorite recipes in a two-column grid and opens the recipe detail
 * screen when one is tapped. onCreateView inflates the binding and subscribes to the
 * activity-scoped FavoritesViewModel, whose recipes LiveData calls setupAdapter on each emission.
 * setupAdapter uses the favorites list from MainActivity when it is non-null. Otherwise it reads
 * the user's favorites from Firestore in ascending timestamp order and matches each document id
 * against the full recipe list. onResume passes the view model's tab to the activity's tab bar
 * handling.
 */
package dk.pelvania.recipe.fragments

import android.content.ContentValues.TAG
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.ktx.firestore
import com.google.firebase.ktx.Firebase
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.FavoritesAdapter
import dk.pelvania.recipe.databinding.FragmentFavoritesBinding
import dk.pelvania.recipe.view_models.FavoritesViewModel

class FavoritesFragment : Fragment() {

    private var favoritesViewModel: FavoritesViewModel? = null

    lateinit var binding: FragmentFavoritesBinding

    lateinit var mContext: Context
    private var mAuth: FirebaseAuth? = null
    lateinit var rootView: View
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: FavoritesAdapter
    var favoriteRecipes = arrayListOf<Recipe>()

    /**
     * Keeps the context from attach time so the adapter can be built later inside the Firestore
     * callback; setupAdapter depends on this having run first.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)

        rootView = binding.root
        recyclerView = binding.fragmentFavoritesRecyclerview

        initViewModels()
        return rootView
    }

    /**
     * Rebuilds the grid from scratch on every call; allRecipes is only consulted when the activity
     * has no favorites list.
     */
    fun setupAdapter(allRecipes: ArrayList<Recipe>) {
        mAuth = FirebaseAuth.getInstance()
        favoriteRecipes = arrayListOf<Recipe>()

        val activity = activity as MainActivity
        if (activity.getFavoriteRecipes() != null) {
            favoriteRecipes = activity.getFavoriteRecipes()!!
            adapter = FavoritesAdapter(favoriteRecipes, mContext) { recipe ->
                (getActivity() as MainActivity).setSelectedRecipe(recipe)
                val navController = (getActivity() as MainActivity).navController!!
                navController.navigate(R.id.action_favorites_fragment_to_detail_recipe_fragment)
            }
            recyclerView.layoutManager = GridLayoutManager(context, 2)
            recyclerView.adapter = adapter
        } else {
            val db = Firebase.firestore
            var loopCount = 0
            // Both the auth user and its uid are force-unwrapped, so this branch throws if nobody
            // is signed in.
            db.collection("users").document(mAuth!!.currentUser!!.uid).collection("favorites")
                .orderBy("timestamp", com.google.firebase.firestore.Query.Direction.ASCENDING)
                .get().addOnSuccessListener { result ->

                    for (document in result) {
                        // i is the index into allRecipes; with loopCount it detects the very last
                        // document and recipe pair.
                        var i = 0
                        for (recipe in allRecipes) {

                            if (document.id == recipe.id.toString()) {
                                // Guards against adding the same recipe twice when allRecipes
                                // holds more than one entry with the same id; toInt only runs once
                                // the id has matched a recipe id's string form.
                                if (favoriteRecipes.find { it.id == document.id.toInt() } == null) {
                                    favoriteRecipes.add(recipe)
                                    println("Add: " + recipe.name)
                                }
                            }
                            // Build the adapter once the last favorite has been checked against the last recipe
                            if (loopCount == result.count() - 1 && i == allRecipes.size - 1) {

                                // With 3 favorite documents and 10 recipes the adapter is built
                                // exactly once, when loopCount is 2 and i is 9. If either list is
                                // empty, that pair never occurs and no adapter is set.
                                adapter =
                                    FavoritesAdapter(favoriteRecipes, mContext) { recipe ->
                                        (getActivity() as MainActivity).setSelectedRecipe(
                                            recipe
                                        )
                                        val navController =
                                            (getActivity() as MainActivity).navController!!
                                        navController.navigate(R.id.action_favorites_fragment_to_detail_recipe_fragment)
                                    }
                                recyclerView.layoutManager = GridLayoutManager(context, 2)
                                recyclerView.adapter = adapter
                            }
                            i++
                        }
                        // Counts processed documents and is compared against result.count() - 1 in
                        // the inner loop.
                        loopCount++
                    }
                }
                .addOnFailureListener { exception ->
                    Log.d(TAG, "get failed with ", exception)
                }
        }
    }

    /**
     * The tab is read on each resume, so it reflects whatever initFavoritesViewModel stored when
     * the view was created.
     */
    override fun onResume() {
        super.onResume()

        val activity = getActivity() as MainActivity
        activity.handleTabbar(favoritesViewModel?.tab)
    }

    fun initViewModels() {
        initFavoritesViewModel()
    }

    /**
     * Scoping to the activity shares the view model with MainActivity. Observing with
     * viewLifecycleOwner drops the observer when the view is destroyed, and any current value is
     * delivered straight away.
     */
    fun initFavoritesViewModel() {
        favoritesViewModel =
            ViewModelProvider(requireActivity()).get(FavoritesViewModel::class.java)

        favoritesViewModel!!.recipes.observe(viewLifecycleOwner, { recipes ->
            setupAdapter(recipes)
        })
        // The tab is stored after the observer is registered and is read back in onResume.
        favoritesViewModel!!.tab = (getActivity() as MainActivity).tab
    }
}
