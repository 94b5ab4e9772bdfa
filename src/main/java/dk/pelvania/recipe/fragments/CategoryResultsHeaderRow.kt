/*
 * Groupie item that takes a full grid row and holds a nested horizontal list with one
 * SubCategoryItemRow per sub-category. Each nested row gets the same recipes, context and chosen
 * category, and passes its clicks on to `listener`. Every bind builds a new adapter and section
 * and hides the list. After 200 ms it scrolls `positionToScrollTo` toward the middle and fades the
 * list in.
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
import dk.pelvania.recipe.databinding.FragmentCategoriesResultsHeaderRowBinding

class CategoryResultsHeaderRow(val subCategories: ArrayList<Category>,
                               val allRecipes: ArrayList<Recipe>,
                               val mContext: Context,
                               val whichSubCategoryChosen: Category?,
                               val positionToScrollTo: Int,
                               val listener: (CategoryAndPositionToScrollTo) -> Unit,
) : BindableItem<FragmentCategoriesResultsHeaderRowBinding>() {

    override fun bind(binding: FragmentCategoriesResultsHeaderRowBinding, position: Int) {
        val recyclerView = binding.fragmentCategoriesResultsHeaderRowRecyclerview
        // The list starts transparent so the first, unscrolled frame is not seen; the delayed task
        // at 38 fades it back to full opacity.
        recyclerView.alpha = 0f
        val adapter = GroupieAdapter()
        val section = Section()
        section.addAll(generateSubCategoryItems(subCategories))

        adapter.add(section)
        val layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // The scroll offset depends on recyclerView.width, which stays 0 until the view has been
        // laid out. Posting the task delays both the scroll and the fade until after bind returns.
        Handler().postDelayed({
            scrollToCenter(recyclerView, layoutManager)
            recyclerView.animate()?.alpha(1f)
        }, 200)

    }

    // Scrolls so that the item at positionToScrollTo sits in the middle of the row.
    private fun scrollToCenter(
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager
    ) {
        // The offset treats each item as 120 dp wide. For example, a width of 1080 px at density 3
        // gives an item width of 360 px and an offset of 540 − 180 = 360 px, which centres the
        // item.
        layoutManager.scrollToPositionWithOffset(
            positionToScrollTo,
            ((recyclerView.width / 2) - ((120 * mContext.resources.displayMetrics.density) / 2)).toInt()
        )
        recyclerView.layoutManager = layoutManager
    }

    override fun initializeViewBinding(view: View): FragmentCategoriesResultsHeaderRowBinding {
        return FragmentCategoriesResultsHeaderRowBinding.bind(view)
    }

    /**
     * Gives every sub-category the same shared recipe list, context and chosen category.
     */
    private fun generateSubCategoryItems(subCategories: ArrayList<Category>): List<SubCategoryItemRow> {
        return subCategories.map {
            SubCategoryItemRow(
                it,
                allRecipes,
                mContext,
                whichSubCategoryChosen
            ) { listener(it) }
        }
    }

    /**
     * Returns the whole span count, so this header always fills one grid row.
     */
    override fun getSpanSize(spanCount: Int, position: Int): Int {
        return spanCount
    }

    override fun getLayout(): Int {
        return R.layout.fragment_categories_results_header_row
    }
}
