/*
 * Feeds a RecyclerView with recipe preview rows and narrows them by a case-insensitive match on
 * recipe name. Rows always read from recipesSearchResults, which starts as the full recipeList.
 * The filter builds a new list off the main thread, and publishResults swaps it in and redraws.
 * Each bound row gets the shared click handler.
 */
package dk.pelvania.recipe.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.adapter_rows.ChooseRecipeToMealPlanRow

class ChooseRecipeToMealPlanAdapter(
        val recipeList: ArrayList<Recipe>,
        val handler: ChooseRecipeToMealPlanRow.ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    private val TAG = "ChooseRecipeToMealPlanAdapter"
    /**
     * Nullable, but it is set from the constructor and reassigned only in publishResults, so the
     * !! reads below depend on the filter always returning a list.
     */
    private var recipesSearchResults: List<Recipe>? = recipeList

    init {
        Log.d(TAG, "adapter started")
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.recipe_preview_row, parent, false)
        return ChooseRecipeToMealPlanRow(v)
    }

    /**
     * The cast holds because onCreateViewHolder creates only ChooseRecipeToMealPlanRow holders.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)   {
        (holder as ChooseRecipeToMealPlanRow).setValue(recipesSearchResults!![position], handler)
    }

    override fun getItemCount(): Int = recipesSearchResults!!.size

    fun setValues(items: ArrayList<Recipe>) {
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                // Runs on the filter's own thread, so the shown list is only replaced in
                // publishResults, on the main thread.
                val searchResults: List<Recipe>
                if (charString.isEmpty()) {
                    // An empty query restores the unfiltered recipeList itself, not a copy.
                    searchResults = recipeList
                } else {
                    val filteredList = ArrayList<Recipe>()
                    for (recipe in recipeList) {
                        val name = recipe.name
                        // Appending a space lets a query that ends in a space match the end of a
                        // name: "Soup" becomes "soup ", which contains "soup ". Recipes with a
                        // null name never match.
                        if (name != null && ((name.toLowerCase()+" ").contains(charString.toLowerCase()) || name.toLowerCase().contains(charString.toLowerCase()))) {
                            // A recipe that appears twice in recipeList, compared by equals, is
                            // listed only once.
                            if (!filteredList.contains(recipe)) {
                                filteredList.add(recipe)
                            }
                        }
                    }
                    searchResults = filteredList
                }

                val filterResults = FilterResults()
                filterResults.values = searchResults
                return filterResults
            }

            override fun publishResults(charSequence: CharSequence?, filterResults: FilterResults?) {
                recipesSearchResults = filterResults?.values as ArrayList<Recipe>
                notifyDataSetChanged()
            }
        }
    }
}
