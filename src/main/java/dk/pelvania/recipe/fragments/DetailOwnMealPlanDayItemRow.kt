/*
 * Shows one weekday of a meal plan as a horizontal list of recipe cards inside a Groupie row. Each
 * time the row is bound, it builds a new adapter with one child row per recipe id and then one
 * trailing row. Every child row gets the same yield, preference, context, plan and click-handler
 * values that this row was given.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.content.SharedPreferences
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanDayRowBinding

/**
 * The constructor values are not used here beyond being passed unchanged to every child row; only
 * recipeIds decides how many rows there are.
 */
class DetailOwnMealPlanDayItemRow(
    val didAllPersonsYieldChange: Boolean,
    val oneRecipeSharedPreferences: SharedPreferences?,
    val mContext: Context,
    val allPersonsYield: Int,
    val allRecipes: ArrayList<Recipe>,
    val selectedMealPlanName: String,
    val recipeIds: ArrayList<String>,
    val weekDay: String,
    val recipesRowHandler: DetailOwnMealPlanDayItemRecipeRow.ClickListener
) : BindableItem<FragmentDetailMealPlanDayRowBinding>() {

    /**
     * A new adapter and section are made on every bind, so the adapter and recyclerView fields
     * always point to the view that was bound last.
     */
    override fun bind(binding: FragmentDetailMealPlanDayRowBinding, position: Int) {
        recyclerView = binding.fragmentDetailMealPlanDayRowRecyclerview
        adapter = GroupieAdapter()
        val section = Section()

        // Recipe rows come first, in recipeIds order, and the trailing row comes last. Two ids
        // give three cards, an empty list gives only the trailing card, and a repeated id gives a
        // repeated card.
        section.addAll(generateMealPlanDayRecipeItems(recipeIds))
        // Trailing item with the "empty" recipe id
        section.add(
            DetailOwnMealPlanDayItemRecipeRow(
                didAllPersonsYieldChange,
                oneRecipeSharedPreferences,
                mContext,
                allPersonsYield,
                selectedMealPlanName,
                "empty",
                allRecipes,
                weekDay,
                recipesRowHandler
            )
        )

        adapter.add(section)
        // Horizontal and not reversed, so the first id is on the far left and the trailing card is
        // on the far right.
        recyclerView.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        recyclerView.adapter = adapter
    }

    override fun initializeViewBinding(view: View): FragmentDetailMealPlanDayRowBinding {
        return FragmentDetailMealPlanDayRowBinding.bind(view)
    }

    /**
     * Both fields are lateinit; reading them before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var adapter: GroupieAdapter
    lateinit var recyclerView: RecyclerView

    override fun getLayout(): Int {
        return R.layout.fragment_detail_meal_plan_day_row
    }

    private fun generateMealPlanDayRecipeItems(recipeIds: ArrayList<String>): List<DetailOwnMealPlanDayItemRecipeRow> {
        // The index is ignored, so this works like a plain map over the ids.
        return recipeIds.mapIndexed { _, id ->
            DetailOwnMealPlanDayItemRecipeRow(
                didAllPersonsYieldChange,
                oneRecipeSharedPreferences,
                mContext,
                allPersonsYield,
                selectedMealPlanName,
                id,
                allRecipes,
                weekDay,
                recipesRowHandler
            )
        }
    }
}
