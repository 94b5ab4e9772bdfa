package dk.pelvania.recipe.adapters

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentEmptyTheFridgeRowBinding

import java.util.Locale

class EmptyTheFridgeAdapter(var context: Context,
                            ingredientsArray: ArrayList<String>,
                            var selectedArray: ArrayList<String>,
                            var heightOfText: Float,
                            var allRecipes: ArrayList<Recipe>,
                            val listener:(ArrayList<String>, ArrayList<Int>) -> Unit,
)
    : RecyclerView.Adapter<EmptyTheFridgeCustomViewHolder>(), Filterable {


    var ingredientsSearchResults: ArrayList<String> = ArrayList()
    var ingredientsSelectedArray: ArrayList<String> = ArrayList()
    var ingredientsRecipes: ArrayList<Recipe> = ArrayList()
    var ingredientsRecipesId: ArrayList<Int> = ArrayList()
    var ingredientsCalculatedArray: ArrayList<String> = ArrayList()

    /**
     * These fields hold the caller's list objects, not copies. Toggling a selection and rebuilding
     * the ingredient list therefore change the lists passed in. A preselection narrows the list
     * right away.
     */
    init {
        ingredientsCalculatedArray = ingredientsArray
        ingredientsSearchResults = ingredientsArray
        ingredientsSelectedArray = selectedArray

        if (ingredientsSelectedArray.size > 0) {
            itemPressed()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmptyTheFridgeCustomViewHolder {
        val v = FragmentEmptyTheFridgeRowBinding.inflate(LayoutInflater.from(parent.context),
                parent, false)
        return EmptyTheFridgeCustomViewHolder(v)
    }

    override fun onBindViewHolder(holder: EmptyTheFridgeCustomViewHolder, position: Int) {
        holder.binding.fragmentEmptyTheFridgeRowTextView.text = ingredientsSearchResults[position]
        holder.itemView.setOnClickListener{
            // A tap toggles this ingredient in the selection, then recomputes the matching recipes
            // and the shown ingredients.
            if (!ingredientsSelectedArray.contains(ingredientsSearchResults[position])) {
                ingredientsSelectedArray.add(ingredientsSearchResults[position])
            } else {
                ingredientsSelectedArray.remove(ingredientsSearchResults[position])
            }
            itemPressed()
        }

        // Selected rows are filled brown with white text. Others are white with a brown outline. A
        // radius of half the text height gives pill ends, e.g. height 40 gives radius 20.
        if (ingredientsSelectedArray.contains(ingredientsSearchResults[position]) == true) {
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            gd.setColor(ContextCompat.getColor(context, R.color.darker_brown_app_theme))
            gd.setStroke(2, ContextCompat.getColor(context, R.color.darker_brown_app_theme))
            gd.cornerRadius = heightOfText / 2
            holder.binding.fragmentEmptyTheFridgeRowTextView.background = gd
            holder.binding.fragmentEmptyTheFridgeRowTextView.setTextColor(Color.WHITE)
        } else {
            val gd = GradientDrawable()
            gd.shape = GradientDrawable.RECTANGLE
            gd.setColor(Color.WHITE)
            gd.setStroke(2, ContextCompat.getColor(context, R.color.darker_brown_app_theme))
            gd.cornerRadius = heightOfText / 2
            holder.binding.fragmentEmptyTheFridgeRowTextView.background = gd
            holder.binding.fragmentEmptyTheFridgeRowTextView.setTextColor(ContextCompat.getColor(context, R.color.darker_brown_app_theme))
        }

    }

    // Finds the recipes containing all selected ingredients, then rebuilds the ingredient list from those recipes
    fun itemPressed() {
        ingredientsRecipes = ArrayList()
        ingredientsRecipesId = ArrayList()

        // Names are trimmed and lowercased with Locale.ROOT, so " Tomato" and "tomato" count as
        // one. Selected entries match only in that form. recipeComponents must be non-null for
        // every recipe.
        for (recipe in allRecipes) {
            var ingredientsArray = arrayOf<String>()
            for (component in recipe.recipeComponents!!) {
                for (ingredient in component.ingredients) {
                    if (!ingredientsArray.contains(ingredient.ingredient.trim().toLowerCase(Locale.ROOT))) {
                        ingredientsArray += ingredient.ingredient.trim().toLowerCase(Locale.ROOT)
                    }
                }
            }
            // The containment test runs once per recipe, after all its ingredients, so a recipe
            // whose last component has no ingredients is tested too.
            if (ingredientsArray.asList().containsAll(ingredientsSelectedArray)) {
                ingredientsRecipes.add(recipe)
                // A matching recipe with a null id still adds its ingredients but
                // reports no id.
                recipe.id?.let { ingredientsRecipesId.add(it) }
            }
        }
        // The rebuild runs once, after the last recipe. It clears the list in place, and that
        // list is also the caller's original ingredient list.
        ingredientsCalculatedArray.clear()
        for (recipe in ingredientsRecipes) {
            for (component in recipe.recipeComponents!!) {
                for (ingredient in component.ingredients) {
                    if (ingredientsCalculatedArray.contains(ingredient.ingredient.trim().toLowerCase(Locale.ROOT))) {
                    } else {
                        ingredientsCalculatedArray.add(ingredient.ingredient.trim().toLowerCase(Locale.ROOT))
                    }
                }
            }
        }
        // Then the view refreshes and the listener gets the selection and the ids; with no
        // matching recipe the list is empty and no ids are reported. An empty query points the
        // search results back at the rebuilt list. Filter runs asynchronously, so the results
        // are published after this call returns.
        filter.filter("")
        notifyDataSetChanged()
        listener(ingredientsSelectedArray, ingredientsRecipesId)
    }

    override fun getItemCount(): Int = ingredientsSearchResults.size

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence?): FilterResults {
                val charString = charSequence.toString()
                // This runs on the filter's worker thread, so it builds its own result and leaves
                // the adapter's list to publishResults on the main thread.
                val searchResults: ArrayList<String>
                if (charString.isEmpty()) {
                    searchResults = ingredientsCalculatedArray
                } else {
                    val filteredList = ArrayList<String>()
                    for (ingredient in ingredientsCalculatedArray) {
                        // Same trailing-space rule as for recipe names: "salt " matches "salt".
                        if ((ingredient.toLowerCase()+" ").contains(charString.toLowerCase()) || ingredient.toLowerCase().contains(charString.toLowerCase())) {
                            if (!filteredList.contains(ingredient)) {
                                filteredList.add(ingredient)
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
                ingredientsSearchResults = filterResults?.values as ArrayList<String>
                notifyDataSetChanged()
            }
        }
    }
}
