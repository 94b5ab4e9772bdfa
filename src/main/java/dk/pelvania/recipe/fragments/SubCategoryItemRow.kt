package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.Category
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentCategoriesResultsHeaderItemRowBinding

class SubCategoryItemRow(val subCategory: Category, val allRecipes: ArrayList<Recipe>,
                         val mContext: Context, val whichSubCategoryChosen: Category?,
                         val listener: (CategoryAndPositionToScrollTo) -> Unit):
    BindableItem<FragmentCategoriesResultsHeaderItemRowBinding>() {

    /**
     * position is the adapter position at this bind. The click listener captures it, so it reports
     * where the row sat when last bound.
     */
    override fun bind(binding: FragmentCategoriesResultsHeaderItemRowBinding, position: Int) {
        val fragmentCategoriesResultsHeaderItemRowTitleTextview = binding.fragmentCategoriesResultsHeaderItemRowTitleTextview
        val fragmentCategoriesResultsHeaderItemRowImageview = binding.fragmentCategoriesResultsHeaderItemRowImageview
        val fragmentCategoriesResultsHeaderItemRowBlackBackground = binding.fragmentCategoriesResultsHeaderItemRowBlackBackground
        val fragmentCategoriesResultsHeaderItemRowChosenTextview = binding.fragmentCategoriesResultsHeaderItemRowChosenTextview

        // The safe call passes null through when the name is missing, rather than throwing.
        fragmentCategoriesResultsHeaderItemRowTitleTextview.text = subCategory.name?.uppercase()

        // We try to find a recipe that has the subcategory in its categories.
        var recipeToShowImageFrom = allRecipes.find{ it.categories?.contains(subCategory.id) == true}

        // The first recipe whose categories contain this subcategory's id is used, and a null
        // categories list counts as no match. A match needs a non-null, non-empty images list, or
        // images!![0] throws. With no match the image view is not loaded.
        if (recipeToShowImageFrom != null) {  // If it does, show that recipe's image
            Glide.with(mContext)
                .load(recipeToShowImageFrom.images!![0])
                .circleCrop()
                .into(fragmentCategoriesResultsHeaderItemRowImageview)
        }

        // Should we show that that it is chosen and darken the image?
        if (whichSubCategoryChosen != null && whichSubCategoryChosen == subCategory) {
            // It is chosen.
            fragmentCategoriesResultsHeaderItemRowBlackBackground.alpha = 1.0f
            fragmentCategoriesResultsHeaderItemRowChosenTextview.alpha = 1.0f
        } else {
            // It isn't chosen.
            fragmentCategoriesResultsHeaderItemRowBlackBackground.alpha = 0.0f
            // Alpha 0 hides the background and label without changing visibility, so the
            // background still takes clicks.
            fragmentCategoriesResultsHeaderItemRowChosenTextview.alpha = 0.0f
        }

        // User has clicked on a subcategory image.
        fragmentCategoriesResultsHeaderItemRowBlackBackground.setOnClickListener {
            // Tell the listener which subcategory was clicked and at which position.
            listener.invoke(CategoryAndPositionToScrollTo(subCategory, position))
        }
    }

    override fun initializeViewBinding(view: View): FragmentCategoriesResultsHeaderItemRowBinding {
        return FragmentCategoriesResultsHeaderItemRowBinding.bind(view)
    }

    override fun getLayout(): Int =
            R.layout.fragment_categories_results_header_item_row
}
