/*
 * Hosts a two-page ViewPager2 that holds MealPlanFragment and MyMealPlanFragment. Each page gets
 * the grocery-list flag and the persons yield in its arguments. onCreateView reads the flag from
 * the arguments and the yield from shared preferences, and it reports each page change to
 * MainActivity. On every resume, an activity-scoped MealPlanPagerViewModel is fetched, and its
 * selected-fragment LiveData moves the pager. The view model's tab is then set from MainActivity,
 * and the activity's tab bar is updated from that value.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import dk.pelvania.recipe.MainActivity
import dk.pelvania.recipe.R
import dk.pelvania.recipe.view_models.MealPlanPagerViewModel

/**
This is a 2 pager fragment, containing MealPlanFragment() and MyMealPlanFragment()
 */
class MealPlanPagerFragment : Fragment() {

    private lateinit var viewPager: ViewPager2
    private val TAG = "MealPlanPagerFragment"
    private val NUM_PAGES = 2

    /**
     * Set in onCreateView and read later by the adapter whenever it creates a page.
     */
    private var didComeFromGroceryList: Boolean = false
    private var mealPlanPagerViewModel: MealPlanPagerViewModel? = null
    /**
     * Lazy and nullable: when no activity is attached, this gives null, and personsYield keeps its
     * default of 2.
     */
    val allPersonsSharedPreference: SharedPreferences? by lazy { activity?.getSharedPreferences("allPersonsSharedPreference", Context.MODE_PRIVATE) }
    var personsYield = 2

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val v =  inflater.inflate(R.layout.fragment_meal_plan_pager, container, false)

        this.viewPager = v.findViewById<ViewPager2>(R.id.pager)

        val pagerAdapter = ScreenSlidePagerAdapter(this)

        //Get the bundle
        val extras = arguments
        // The flag is read under the key "didComeFromShoppingList". It is handed on to the pages
        // under "didComeFromGroceryList".
        didComeFromGroceryList = extras?.getBoolean("didComeFromShoppingList") ?: false
        // Falls back to 2 both when the key is missing and when the preferences are unavailable.
        personsYield = allPersonsSharedPreference?.getInt("allPersonsYield", 2) ?: 2

        viewPager.adapter = pagerAdapter
        // Each page selection, including swipes, is passed to MainActivity as the selected meal
        // plan tab index.
        viewPager.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                (activity as MainActivity).setSelectedMealPlanTab(position)
            }
        })



        return v
    }

    fun popBackStack() {
        // The !! throws if MainActivity has no navController at this point.
        val navController = (activity as MainActivity).navController!!
        navController.popBackStack()
    }



    override fun onResume() {
        super.onResume()

        // Must run before handleTabbar, because that call reads the view model's tab.
        initViewModels()

        (activity as MainActivity).setIsNavigatingFromDetailRecipe(false)

        //Make sure the tab has the right state
        (activity as MainActivity).handleTabbar(mealPlanPagerViewModel?.tab)
    }

    private fun initViewModels() {
        initMealPlanPagerViewModel()
    }

    private fun initMealPlanPagerViewModel() {
        // ViewModelProvider is scoped to the activity, so the selected page and the tab outlive
        // this fragment's view.
        requireActivity().let {
            mealPlanPagerViewModel = ViewModelProvider(it).get(MealPlanPagerViewModel::class.java)

            // LiveData delivers its latest value when the observer becomes active, so the pager
            // jumps back to the last selected page. The observer of the previous resume is dropped.
            mealPlanPagerViewModel!!.getSelectedFragment().removeObservers(this)
            // This observes with the fragment itself as lifecycle owner. A new observer is
            // registered on every resume, and the line above removes the old one.
            mealPlanPagerViewModel!!.getSelectedFragment().observe(this, Observer { position ->
                viewPager.currentItem = position
            })

            // The tab is copied from MainActivity on each resume, so onResume's handleTabbar call
            // passes this value back.
            mealPlanPagerViewModel?.tab = (it as MainActivity).tab
        }
    }

    /**
     * Inner, so createFragment reads the current didComeFromGroceryList and personsYield at the
     * time a page is first created.
     */
    private inner class ScreenSlidePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

        override fun getItemId(position: Int): Long {
            return super.getItemId(position)
        }

        override fun getItemCount(): Int = NUM_PAGES

        override fun createFragment(position: Int): Fragment {
            
            // Both pages get identical arguments. With NUM_PAGES at 2, the else branch is reached
            // only if that count changes.
            when (position) {
                0 ->  {
                    val myBundle = bundleOf("didComeFromGroceryList" to didComeFromGroceryList, "allPersonsYield" to personsYield)
                    val myFragment = MealPlanFragment()
                    myFragment.arguments = myBundle
                    return myFragment
                }
                1 -> {
                    val myBundle = bundleOf("didComeFromGroceryList" to didComeFromGroceryList, "allPersonsYield" to personsYield)
                    val myFragment = MyMealPlanFragment()
                    myFragment.arguments = myBundle
                    return myFragment
                }
                else -> return Fragment()
            }
            
        }
    }
    
}
