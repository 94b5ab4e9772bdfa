/*
 * Binds one day of a meal plan as a row that holds its own horizontal list. Each bind builds a
 * fresh GroupieAdapter with a single Section, fills it with one DetailMealPlanDayItemRecipeRow per
 * id in dailyMeals.recipesId, and attaches it to the row's RecyclerView. Every constructor value
 * except dailyMeals is passed unchanged to each child item, so the yield settings, preferences and
 * click handler are shared by all recipes of the day.
 */
package dk.pelvania.recipe.fragments

import android.content.Context
import android.content.SharedPreferences
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.xwray.groupie.GroupieAdapter
import com.xwray.groupie.Section
import com.xwray.groupie.viewbinding.BindableItem
import dk.pelvania.entities.DailyMeals
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentDetailMealPlanDayRowBinding
import android.view.View

class DetailMealPlanDayItemRow(
    val didAllPersonsYieldChange: Boolean,
    val oneRecipeSharedPreferences: SharedPreferences?,
    val mContext: Context,
    val allPersonsYield: Int,
    val allRecipes: ArrayList<Recipe>,
    val selectedMealPlanName: String,
    val dailyMeals: DailyMeals,
    val weekDay: String,
    val recipesRowHandler: DetailMealPlanDayItemRecipeRow.ClickListener
): BindableItem<FragmentDetailMealPlanDayRowBinding>() {

    /**
     * Both are reassigned on every bind, so they hold only the views and adapter of the most
     * recent binding.
     */
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: GroupieAdapter

    override fun getLayout(): Int = R.layout.fragment_detail_meal_plan_day_row

    override fun bind(binding: FragmentDetailMealPlanDayRowBinding, position: Int) {
        recyclerView = binding.fragmentDetailMealPlanDayRowRecyclerview
        adapter = GroupieAdapter()

        // One recipe row per recipe of the day
        val adapterSection = Section().apply {
            addAll(generateMealPlanDayRecipeItems(dailyMeals))
        }
        adapter.add(adapterSection)

        // The list is horizontal and not reversed, so the day's recipes scroll sideways in their
        // stored order.
        val horizontalGridLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.layoutManager = horizontalGridLayoutManager
        recyclerView.adapter = adapter
    }


    override fun initializeViewBinding(view: View): FragmentDetailMealPlanDayRowBinding {
        return FragmentDetailMealPlanDayRowBinding.bind(view)
    }

    private fun generateMealPlanDayRecipeItems(dailyMeals: DailyMeals): List<DetailMealPlanDayItemRecipeRow> {
        // This creates one child per id, in the stored order, so a duplicate id yields two items;
        // recipesId must be non-null here.
        return List(dailyMeals.recipesId!!.size) { num ->
            DetailMealPlanDayItemRecipeRow(didAllPersonsYieldChange, oneRecipeSharedPreferences, mContext, allPersonsYield, selectedMealPlanName, dailyMeals.recipesId!![num], allRecipes, weekDay, recipesRowHandler)
        }
    }

}
