/*
 * Shows the selected recipe as a vertical list and hides the activity's tab bar while it is on
 * screen, showing it again on destroy. The context comes from onAttach and the binding from
 * onCreateView. On each resume, the activity-scoped view model's recipe LiveData is observed, and
 * every emitted recipe builds a fresh DetailRecipeAdapter. That adapter's callback either opens
 * the meal plan for the recipe or starts observing again.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapters.DetailRecipeAdapter
import dk.pelvania.recipe.databinding.FragmentDetailRecipeBinding
import dk.pelvania.recipe.view_models.SelectedRecipeViewModel

class DetailRecipeFragment : Fragment() {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This is stored before onCreateView, and the observer later uses it for the adapter and
        // the layout manager.
        mContext = context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentDetailRecipeBinding.inflate(inflater, container, false)
        rootView = binding.root

        return rootView
    }

    /**
     * The view model is fetched and observed again on every resume, not just once at creation;
     * the new observer replaces the previous one.
     */
    override fun onResume() {
        super.onResume()
        // This must run before handleTabbar, because it sets the view model and copies the
        // activity's tab into it; otherwise handleTabbar would get null.
        initViewModels()
        (activity as MainActivity).handleTabbar(selectedRecipeViewModel?.tab)
        (activity as MainActivity).setTabbarVisibility(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        (activity as MainActivity).setTabbarVisibility(true)
    }

    fun initViewModels() {
        initSelectedRecipeViewModel()
    }

    fun initSelectedRecipeViewModel() {
        // It is scoped to the activity, so the same instance is shared with other fragments of
        // that activity and survives repeated resumes.
        selectedRecipeViewModel = ViewModelProvider(requireActivity()).get(
            SelectedRecipeViewModel::class.java
        )
        selectedRecipeViewModel!!.detailRecipeFragment = this
        // Without this call, every resume or false callback would add another observer, and each
        // recipe change would rebuild the adapter more than once.
        selectedRecipeViewModel!!.recipe.removeObservers(this)
        selectedRecipeViewModel!!.recipe.observe(this) { recipe ->
            if (!recipe.videoSources.isNullOrEmpty()) {
                // The isNullOrEmpty check guarantees that index 0 exists here.
                println("Video source: ${recipe.videoSources!![0].src}")
            }
            // Each emission replaces the adapter field, so hideKeyboard always acts on the newest
            // adapter.
            adapter = DetailRecipeAdapter(
                activity as MainActivity,
                recipe,
                mContext,
                binding.fragmentDetailRecipeRecyclerview,
                DetailRecipeIngredientsFragment()
            ) { show ->
                if (show) {
                    val bundle = bundleOf("recipeIdFromDetailRecipe" to recipe.id)
                    (activity as MainActivity).navController?.navigate(
                        R.id.open_my_meal_plan_action,
                        bundle
                    )
                    (activity as MainActivity).setIsNavigatingFromDetailRecipe(true)
                    selectedRecipeViewModel?.isOpeningMyMealPlan = true
                } else {
                    // Observing again makes LiveData deliver the current recipe again, which
                    // rebuilds the adapter.
                    initViewModels()
                }
            }

            // The layout manager is recreated and set again on every emission, along with the
            // adapter.
            binding.fragmentDetailRecipeRecyclerview.layoutManager = LinearLayoutManager(
                mContext,
                RecyclerView.VERTICAL,
                false
            )

            binding.fragmentDetailRecipeRecyclerview.adapter = adapter
        }
        // This runs right after observe, before onResume reads the tab back for handleTabbar.
        selectedRecipeViewModel?.tab = (activity as MainActivity).tab
    }

    fun hideKeyboard() {
        // This throws if it is called before any recipe has been emitted, because adapter is
        // lateinit.
        adapter.moveRecyclerViewDown()
    }

    var selectedRecipeViewModel: SelectedRecipeViewModel? = null
    private lateinit var binding: FragmentDetailRecipeBinding
    lateinit var rootView: View
    lateinit var adapter: DetailRecipeAdapter
    lateinit var mContext: Context
}
