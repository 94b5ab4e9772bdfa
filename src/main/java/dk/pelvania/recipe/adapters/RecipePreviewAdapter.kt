/*
 * Shows recipe previews and narrows them by a name search through Filterable. recipeList is the
 * source the filter reads, while recipesSearchResults holds what is shown and counted.
 * recipesSearchResults starts as the full list and is replaced whenever a filter result is
 * published. Each row is told whether its recipe is in the favorites list, which setValues or
 * setFavoriteRecipes replace.
 */
package dk.pelvania.recipe.adapters

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.adapter_rows.RecipePreviewRow
import dk.pelvania.recipe.databinding.RecipePreviewRowBinding
import java.util.Locale

class RecipePreviewAdapter(
        var recipeList: ArrayList<Recipe>,
        var handler: RecipePreviewRow.ClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {
    private val TAG = "RecipePreviewAdapter"
    /**
     * Starts as the constructor list itself, so all recipes show before any search.
     */
    private var recipesSearchResults: List<Recipe>? = recipeList
    private var favoriteRecipeList: List<Recipe>? = ArrayList()

    init {
        Log.d(TAG, "adapter started")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = RecipePreviewRowBinding.inflate(from, parent, false)
        return RecipePreviewRow(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binds only when both lists exist and the position is within the shown results; otherwise
        // the holder is left as it was.
        if (favoriteRecipeList != null
                && recipesSearchResults != null
                && position < recipesSearchResults!!.size && position >= 0) {
            // Favorite status comes from an equals-based lookup in the favorites list, scanning
            // that list once per bound row.
            val isMyFavorite = favoriteRecipeList!!.contains(recipesSearchResults!![position])
            val recipePreviewRow = holder as RecipePreviewRow
            recipePreviewRow.setValue(recipesSearchResults!![position], handler, isMyFavorite, position)
        }
    }

    override fun getItemCount(): Int {
        return recipesSearchResults!!.size
    }

    /**
     * Replaces the filter's source list, the favorites and the click handler, then redraws all
     * rows.
     */
    fun setValues(recipeList: ArrayList<Recipe>, favoriteRecipeList: ArrayList<Recipe>, handler: RecipePreviewRow.ClickListener) {
        this.recipeList = recipeList
        this.favoriteRecipeList = favoriteRecipeList
        this.handler = handler
        notifyDataSetChanged()
    }

    fun setFavoriteRecipes(favoriteRecipes: ArrayList<Recipe>) {
        favoriteRecipeList = favoriteRecipes
        notifyDataSetChanged()
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                // Runs on a worker thread, so the shown list is left to publishResults.
                val searchResults: List<Recipe>
                // An empty query returns the full source list itself, not a copy.
                if (charString.isEmpty()) {
                    searchResults = recipeList
                } else {
                    val filteredList = ArrayList<Recipe>()
                    for (row in recipeList) {
                        // match the name, also when the query ends with a space
                        if (row.name != null) {
                            val sRecipeNameLowerCase: String
                            val sQueryFilter: String
                            var sRecipeNameWithLastSpace = row.name
                            // Appending a space lets a query that ends in a space match a name
                            // that ends in that word: "soup " matches "Tomato soup" through
                            // "tomato soup ". Locale.ROOT keeps the lowercasing the same under any
                            // device locale.
                            sRecipeNameWithLastSpace =
                                sRecipeNameWithLastSpace!!.lowercase(Locale.ROOT) + " "
                            sRecipeNameLowerCase = row.name!!.lowercase(Locale.ROOT)
                            sQueryFilter = charString.lowercase(Locale.ROOT)
                            if (sRecipeNameLowerCase.contains(sQueryFilter) || sRecipeNameWithLastSpace.contains(sQueryFilter)) {
                                // Skips a recipe already added, as judged by equals.
                                if (!filteredList.contains(row)) {
                                    filteredList.add(row)
                                }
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
                // Both branches of performFiltering return an ArrayList, so this cast holds for
                // results made here.
                recipesSearchResults = filterResults?.values as ArrayList<Recipe>
                notifyDataSetChanged()
            }
        }
    }
}
