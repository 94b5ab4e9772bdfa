/*
 * Inflates the recipe detail layout and sets up a day-interval picker whose changes are logged. On
 * each resume it fetches the activity-scoped SelectedRecipeViewModel, so it shares the selected
 * recipe with other fragments of the same activity. It loads the recipe's image with Picasso,
 * copies the activity's tab into the view model, passes that tab to handleTabbar and hides the tab
 * bar.
 */
package dk.pelvania.recipe.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.view_models.SelectedRecipeViewModel

class RecipeDetailFragment : Fragment() {
    private var selectedRecipeViewModel: SelectedRecipeViewModel? = null
    private val TAG = "RecipeDetailFragment"
    private var recipeImage: ImageView? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        return inflater.inflate(R.layout.fragment_recipe_detail, container, false).apply {
            val maxDays = 10
            // The picker's values run from 0 to 9, and each is shown as the label one higher, so
            // value 3 displays "4".
            val dayLabels = Array(maxDays) { (it + 1).toString() }
            val intervalPicker = findViewById<NumberPicker>(R.id.interval_picker)
            intervalPicker.minValue = 0
            // The range 0..maxDays-1 has exactly maxDays entries, matching the length of
            // dayLabels.
            intervalPicker.maxValue = maxDays - 1
            intervalPicker.displayedValues = dayLabels

            // Log the newly selected value
            intervalPicker.setOnValueChangedListener { picker, oldVal, newVal ->
                Log.d("TAG", "onCreateView: ${newVal}")
            }



        }

    }

    override fun onResume() {
        super.onResume()

        // Must come first: it assigns the view model and its tab, which handleTabbar then reads.
        // Without it the first resume would pass null.
        initViewModels()

        (activity as MainActivity).handleTabbar(selectedRecipeViewModel?.tab)

        // Hide the tab bar
        (activity as MainActivity).setTabbarVisibility(false)


    }

    fun initViewModels() {
        initSelectedRecipeViewModel()
    }

    fun initSelectedRecipeViewModel() {

        // Scoping to the activity returns the same instance to every fragment of that activity.
        selectedRecipeViewModel = ViewModelProvider(requireActivity()).get(SelectedRecipeViewModel::class.java)

        // Observe the selected recipe, in place of the observer of an earlier resume
        selectedRecipeViewModel!!.recipe.removeObservers(this)
        // Because the observer is tied to the fragment's lifecycle, it only receives updates while
        // the fragment is started. Each update loads the entry at index 1 of the recipe's images.
        selectedRecipeViewModel!!.recipe.observe(this, Observer { selectedRecipe ->
            Picasso.get().load(selectedRecipe.images!![1]).into(recipeImage)

        })

        // Copies the activity's current tab into the view model, so the value survives for later
        // readers of it.
        selectedRecipeViewModel?.let { viewModel ->

            viewModel.tab = (activity as MainActivity).tab
        }

    }
}
