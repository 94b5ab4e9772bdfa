/*
 * A Groupie list item that shows one recipe's name, its first image and two ingredient columns:
 * the ingredients the user has and the ones they are missing. On each bind it splits the recipe's
 * ingredients against the selected list, gives both nested RecyclerViews one shared height
 * measured from the longer list, and only then attaches an adapter to each column. The two
 * ingredient lists are rebuilt on every bind, so sorting must run before any measuring or column
 * setup. Taps on the root or the dummy view pass the recipe to the listener.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.squareup.picasso.Picasso
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeResultsMainItemBinding

import kotlin.math.max

class EmptyTheFridgeResultsMainItem(
        var mContext: Context,
        var recipe: Recipe,
        var ingredientsSelectedArray: ArrayList<String>,
        val listener: (Recipe) -> Unit
) : BindableItem<FragmentEmptyTheFridgeResultsMainItemBinding>() {
    /**
     * Filled by sortIngredients with names as written in the recipe, not trimmed or lowercased,
     * each name at most once.
     */
    var havingIngredients: ArrayList<String> = ArrayList()
    var missingIngredients: ArrayList<String> = ArrayList()

    override fun bind(binding: FragmentEmptyTheFridgeResultsMainItemBinding, position: Int) {
        binding.emptyTheFridgeResultsMainItemRecipeNameTextview.text = recipe.name
        // Requires images to be non-null with at least one entry, otherwise bind throws here.
        Picasso.get().load(recipe.images!![0]).into(binding.emptyTheFridgeResultsMainItemImageview)

        sortIngredients(
                binding.fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview,
                binding.fragmentEmptyTheFridgeResultsMainItemRightRecyclerview
        )

        binding.root.setOnClickListener {
            listener(recipe)
        }

        // The dummy view gets the same handler, so taps that land on it also reach the listener.
        binding.fragmentEmptyTheFridgeResultsMainItemDummyView.setOnClickListener {
            listener(recipe)
        }

    }

    private fun sortIngredients(leftRecyclerView: RecyclerView, rightRecyclerView: RecyclerView) {
        // New lists on each bind, so a rebind after recipe or selection changes does not keep
        // earlier names.
        havingIngredients  = ArrayList()
        missingIngredients = ArrayList()

        // The match is exact against the trimmed, lowercased name, so "Milk " matches a selected
        // "milk" but not "Milk". A name used in several components is still added only once.
        recipe.recipeComponents!!.forEachIndexed{ index, recipeComponent ->
            recipeComponent.ingredients.forEachIndexed { indexIngredient, ingredient ->
                val contains = ingredientsSelectedArray.find { it == ingredient.ingredient.trim().lowercase() }

                if (contains != null) {
                    if (!havingIngredients.contains(ingredient.ingredient)) {
                        havingIngredients.add(ingredient.ingredient)
                    }
                } else {
                    if (!missingIngredients.contains(ingredient.ingredient)) {
                        missingIngredients.add(ingredient.ingredient)
                    }
                }
            }
        }
        // Runs once, after every ingredient has been sorted, so both lists are complete before
        // any heights are measured.
        setupRecyclerViews(leftRecyclerView, rightRecyclerView)
    }

    private fun setupRecyclerViews(leftRecyclerView: RecyclerView, rightRecyclerView: RecyclerView) {
        val arrayMaxSize = max(missingIngredients.size, havingIngredients.size)
        var maxArray = ArrayList<String>()
        // On a tie the second check wins, so with 3 and 3 the having list is measured. With both
        // lists empty the height is only the fixed tail.
        if (missingIngredients.size == arrayMaxSize) {
            maxArray = missingIngredients
        }
        if (havingIngredients.size == arrayMaxSize) {
            maxArray = havingIngredients
        }

        // Half the display width is the text width available to each column.
        val widthPixels = mContext.resources.displayMetrics.widthPixels / 2
        val typeface: Typeface? = ResourcesCompat.getFont(mContext, R.font.airbnb_cereal_book)
        // These pixel values scale with density. At density 2, textSize is 56 px, which is
        // subtracted from the half width.
        val textSize: Float = 14 * 2 * mContext.resources.displayMetrics.density
        val topPadding = 5 * 2 * mContext.resources.displayMetrics.density
        val extraDistance = 23 * 2 * mContext.resources.displayMetrics.density

        // Both lists get the height needed by the longer one, so the columns line up
        var totalHeight:Int = 0
        maxArray.forEach {
            val text: String = "· $it"
            // Each row is measured at 15 with zero padding, then the topPadding is added; at
            // density 2 that adds 20 px per row.
            val height = getHeight(mContext, text, 15, widthPixels - textSize.toInt(), typeface, 0)+topPadding.toInt()
            totalHeight += height
        }

        // Fixed tail after the rows: at density 2 this adds 92 + 20 = 112 px.
        totalHeight += (extraDistance.toInt()+20)


        // The params are assigned back so the view picks up the new height.
        val leftRecyclerViewParams = leftRecyclerView.layoutParams
        leftRecyclerViewParams.height = totalHeight
        leftRecyclerView.layoutParams = leftRecyclerViewParams

        val rightRecyclerViewParams = rightRecyclerView.layoutParams
        rightRecyclerViewParams.height = totalHeight
        rightRecyclerView.layoutParams = rightRecyclerViewParams

        setupLeftRecyclerView(leftRecyclerView)
        setupRightRecyclerView(rightRecyclerView)
    }

    /**
     * Measures a throwaway TextView with width capped at deviceWidth and unbounded height, so
     * wrapped lines add height. The setter takes textSize as sp, and padding is applied left,
     * right and bottom only. Returns the measured height in px.
     */
    fun getHeight(
            context: Context,
            text: CharSequence?,
            textSize: Int,
            deviceWidth: Int,
            typeface: Typeface?,
            padding: Int
    ): Int {
        val textView = TextView(context)
        textView.setPadding(padding, 0, padding, padding)
        textView.typeface = typeface
        textView.setText(text, TextView.BufferType.SPANNABLE)
        textView.textSize = textSize.toFloat()
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(deviceWidth, View.MeasureSpec.AT_MOST)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        textView.measure(widthMeasureSpec, heightMeasureSpec)
        return textView.measuredHeight
    }

    private fun setupLeftRecyclerView(recyclerView: RecyclerView) {
        val groupAdapter = GroupieAdapter()
        val section = Section()
        // The header is the section's first row, above the ingredient rows.
        section.setHeader(EmptyTheFridgeResultsIngredientHeaderItem("Du har:"))

        section.addAll(generateIngredientItems(havingIngredients))
        groupAdapter.add(section)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = groupAdapter
    }

    private fun setupRightRecyclerView(recyclerView: RecyclerView) {
        val groupAdapter = GroupieAdapter()
        val section = Section()
        section.setHeader(EmptyTheFridgeResultsIngredientHeaderItem("Du mangler:"))

        // Same setup as the left column, but filled from the missing list.
        section.addAll(generateIngredientItems(missingIngredients))
        groupAdapter.add(section)
        recyclerView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = groupAdapter
    }

    private fun generateIngredientItems(ingredients: ArrayList<String>): List<EmptyTheFridgeResultsIngredientItem> {
        return ingredients.map {
            EmptyTheFridgeResultsIngredientItem(it)
        }
    }

    /**
     * Binds to the view inflated from the layout returned by getLayout.
     */
    override fun initializeViewBinding(view: View): FragmentEmptyTheFridgeResultsMainItemBinding =
            FragmentEmptyTheFridgeResultsMainItemBinding.bind(view)

    override fun getLayout() = R.layout.fragment_empty_the_fridge_results_main_item
}
