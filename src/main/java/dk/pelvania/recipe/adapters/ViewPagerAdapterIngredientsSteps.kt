/*
 * Serves pager pages from fragments added in order with their titles. addFragment appends to two
 * parallel lists, so position n gives the nth fragment and the nth title. The page count is the
 * number of fragments added.
 */
package dk.pelvania.recipe.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class ViewPagerAdapterIngredientsSteps(manager: FragmentManager) :
    FragmentStatePagerAdapter(
        manager
    ) {
    private val mFragmentList = ArrayList<Fragment>()
    private val mFragmentTitleList = ArrayList<String>()

    override fun getItem(position: Int): Fragment {
        return mFragmentList[position]
    }

    override fun getCount(): Int {
        return mFragmentList.size
    }

    /**
     * Adds to both lists together, which keeps them the same length.
     */
    fun addFragment(fragment: Fragment, title: String) {
        mFragmentList.add(fragment)
        mFragmentTitleList.add(title)
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title given with the page's fragment.
        return mFragmentTitleList[position]
    }
}
