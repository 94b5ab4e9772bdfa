/*
 * bind fills the title and takes the image from the first recipe whose categories contain this
 * sub-sub-category's id. The dark overlay and chosen label show only on the chosen category. Taps
 * on the overlay report this category with the item's adapter position.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import com.bumptech.glide.Glide
import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.Category
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentCategoriesResultsFooterItemRowBinding

/**
 * The footer's counterpart of SubCategoryItemRow: one sub-sub-category, with the image of the
 * first recipe in it, darkened when it is the chosen one.
 */
class SubSubCategoryItemRow(val subSubCategory: Category, val allRecipes: ArrayList<Recipe>,
                            val mContext: Context, val whichSubSubCategoryChosen: Category?,
                            val listener: (CategoryAndPositionToScrollTo) -> Unit):
    BindableItem<FragmentCategoriesResultsFooterItemRowBinding>() {

    override fun bind(binding: FragmentCategoriesResultsFooterItemRowBinding, position: Int) {
        // Kotlin's uppercase() uses Locale.ROOT; a null name leaves the text empty.
        binding.fragmentCategoriesResultsFooterItemRowTitleTextview.text = subSubCategory.name?.uppercase()

        // find returns the first match in allRecipes order: for id 3, recipes in categories [3]
        // and then [3, 7] pick the first. With no match the image view is left as it is.
        val recipeToShowImageFrom = allRecipes.find { it.categories?.contains(subSubCategory.id) == true }
        // A matching recipe needs at least one image, since images!![0] throws on a null or empty
        // list.
        if (recipeToShowImageFrom != null) {
            Glide.with(mContext)
                .load(recipeToShowImageFrom.images!![0])
                .circleCrop()
                .into(binding.fragmentCategoriesResultsFooterItemRowImageview)
        }

        // Equality uses Category's equals; when nothing is chosen, every item gets alpha 0.
        val chosenAlpha = if (whichSubSubCategoryChosen != null && whichSubSubCategoryChosen == subSubCategory) 1.0f else 0.0f
        binding.fragmentCategoriesResultsFooterItemRowBlackBackground.alpha = chosenAlpha
        binding.fragmentCategoriesResultsFooterItemRowChosenTextview.alpha = chosenAlpha

        // Alpha 0 does not disable clicks, so the overlay takes taps on every item, chosen or not.
        binding.fragmentCategoriesResultsFooterItemRowBlackBackground.setOnClickListener {
            listener.invoke(CategoryAndPositionToScrollTo(subSubCategory, position))
        }
    }

    override fun initializeViewBinding(view: View): FragmentCategoriesResultsFooterItemRowBinding {
        return FragmentCategoriesResultsFooterItemRowBinding.bind(view)
    }

    override fun getLayout(): Int =
            R.layout.fragment_categories_results_footer_item_row
}
