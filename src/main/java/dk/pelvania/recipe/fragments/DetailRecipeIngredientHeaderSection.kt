/*
 * Draws the header row above an ingredients section, showing the key in upper case. The "MAIN" key
 * collapses the row to zero height instead of showing a label.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.DetailRecipeIngredientsSectionHeaderRowBinding

/**
 * Inside bind, the method's binding parameter hides this property, so the property is not what
 * gets drawn.
 */
class DetailRecipeIngredientHeaderSection(
    val keyHeader: String,
    val mContext: Context,
    val binding: DetailRecipeIngredientsSectionHeaderRowBinding
) : BindableItem<DetailRecipeIngredientsSectionHeaderRowBinding>() {
    override fun bind(binding: DetailRecipeIngredientsSectionHeaderRowBinding, position: Int) {
        // The with block returns the label text and also sets the row height; its result is
        // upper-cased.
        binding.detailRecipeIngredientsSectionHeaderTextView.text = with(binding.detailRecipeIngredientsSectionHeaderRowConstraintLayout) {
            // The main section gets a collapsed, empty header
            if (keyHeader == "MAIN") {
                layoutParams = (layoutParams as RecyclerView.LayoutParams).apply { height = 0 }
                ""
            } else {
                // Converts 36 dp to pixels rounded to the nearest whole pixel: a density of 2.0
                // gives 72.5, which truncates to 72, and a density of 2.625 gives 95.
                val dpValue = 36f
                val scale = mContext.resources.displayMetrics.density
                val px = (dpValue * scale + 0.5f).toInt()
                // The height is set on every bind because a recycled view may still be collapsed
                // from an earlier "MAIN" header.
                layoutParams = (layoutParams as RecyclerView.LayoutParams).apply { height = px }
                keyHeader
            }
        }.uppercase()
    }

    override fun initializeViewBinding(view: View): DetailRecipeIngredientsSectionHeaderRowBinding {
        return DetailRecipeIngredientsSectionHeaderRowBinding.bind(view)
    }

    override fun getLayout(): Int {
        return R.layout.detail_recipe_ingredients_section_header_row
    }
}
