/*
 * Builds a meal list whose last row is an "add meal" cell and whose earlier rows are recipe
 * previews, one for each id in dailyMeals.recipesId. Both the row count and the row types come
 * from getSize. View types are AddMealCellType ordinals, which onCreateViewHolder turns back into
 * the enum to choose a layout. While dailyMeals is null, getSize gives 1 and the only row is the
 * add-meal cell.
 */
package dk.pelvania.recipe.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.entities.DailyMeals
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.AddMealCell
import dk.pelvania.recipe.adapter_rows.RecipePreviewRow
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding

class AddMealAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var dailyMeals: DailyMeals? = null
  private val TAG = "AddMealAdapter"

  init {
    Log.d(TAG, "adapter started")
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (AddMealCellType.getRow(viewType)) {
      AddMealCellType.MEAL -> {
        val binding = RecipePreviewRowBinding.inflate(LayoutInflater.from(parent.context),
          parent,
          false)
        RecipePreviewRow(binding)
      }
      AddMealCellType.ADD_MEAL -> {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.add_meal_cell, parent, false)
        AddMealCell(view)
      }
    }
  }

  // MARK: - ROWS
  override fun getItemCount(): Int {
    return getSize()
  }

  /**
   * With 2 recipe ids the size is 3, so positions 0 and 1 are MEAL and position 2 is ADD_MEAL.
   * With size 1, position 0 is ADD_MEAL.
   */
  override fun getItemViewType(position: Int): Int {
    val size = getSize()
    if (size == 1) {
      return AddMealCellType.ADD_MEAL.ordinal
    } else if (size > 1 && position == (size-1)) {
      return AddMealCellType.ADD_MEAL.ordinal
    } else if (size > 1 && position != (size-1)) {
      return AddMealCellType.MEAL.ordinal
    }
    return super.getItemViewType(position)
  }

  // one row per meal plus the trailing "add meal" row
  private fun getSize(): Int {
    return if (dailyMeals != null) 1 + dailyMeals?.recipesId?.size!! else 1
  }

  enum class AddMealCellType {
    ADD_MEAL,
    MEAL;

    companion object {
      /**
       * Indexes values() by ordinal, so the enum's declaration order must agree with the ordinals
       * returned by getItemViewType.
       */
      fun getRow(type: Int): AddMealCellType = AddMealCellType.values()[type]
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

  }

}
