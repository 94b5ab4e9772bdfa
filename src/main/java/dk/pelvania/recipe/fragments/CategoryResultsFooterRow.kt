/*
 * A list row whose layout holds a horizontal RecyclerView, filled with one SubSubCategoryItemRow
 * per entry of subSubCategories. Each bind builds a new GroupieAdapter and Section, then waits 200
 * ms and scrolls so the item at positionToScrollTo sits in the middle. Every child row gets the
 * same allRecipes, chosen category and a callback that passes its result straight to listener.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.os.Handler
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.entities.Category
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentCategoriesResultsFooterRowBinding

class CategoryResultsFooterRow(
        val subSubCategories: ArrayList<Category>,
        val allRecipes: ArrayList<Recipe>,
        val mContext: Context,
        val whichSubSubCategoryChosen: Category?,
        val positionToScrollTo: Int,
        val listener: (CategoryAndPositionToScrollTo) -> Unit,
) : BindableItem<FragmentCategoriesResultsFooterRowBinding>() {

    override fun bind(binding: FragmentCategoriesResultsFooterRowBinding, position: Int) {
        // set up the RecyclerView
        val recyclerView = binding.fragmentCategoriesResultsFooterRowRecyclerview
        val adapter = GroupieAdapter()

        val section = Section()
        section.addAll(generateSubSubCategoryItems(subSubCategories))

        adapter.add(section)

        // Horizontal and not reversed, so position 0 is at the left edge.
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL,  false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // This is the setup to show the chosen category at the center
        Handler().postDelayed({
            scrollToCenter(recyclerView, layoutManager)
        }, 200)
    }

    private fun scrollToCenter(recyclerView: RecyclerView, layoutManager: LinearLayoutManager){
        val scale = mContext.resources.displayMetrics.density
        // items are 120dp wide; offset so the item sits in the middle of the list
        val itemWidthPixels = (120 * scale)
        // Example: on a list 1080 px wide at density 2.0, the item is 240 px, so the offset is 540
        // - 120 = 420 px from the left edge.
        val scrollPosition = (recyclerView.width / 2 - itemWidthPixels / 2).toInt()
        layoutManager.scrollToPositionWithOffset(positionToScrollTo, scrollPosition)
        recyclerView.layoutManager = layoutManager
    }

    override fun initializeViewBinding(view: View): FragmentCategoriesResultsFooterRowBinding {
        return FragmentCategoriesResultsFooterRowBinding.bind(view)
    }

    private fun generateSubSubCategoryItems(subSubCategories: ArrayList<Category>): List<SubSubCategoryItemRow>{
        return subSubCategories.map {
            SubSubCategoryItemRow(it, allRecipes, mContext, whichSubSubCategoryChosen){ category: CategoryAndPositionToScrollTo ->
                listener.invoke(category)
            }
        }
    }

    /**
     * Groupie inflates this layout, and initializeViewBinding then binds the inflated view.
     */
    override fun getLayout(): Int {
        return R.layout.fragment_categories_results_footer_row
    }
}
