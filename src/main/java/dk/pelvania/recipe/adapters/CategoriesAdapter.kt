/*
 * Shows one row per category with its name in upper case and a picture taken from the first recipe
 * whose categories contain the category's id. Tapping either the picture or the name reports the
 * category and its position to CategoriesAdapterClickListener. When finding a recipe or loading
 * its image throws, the exception is recorded to Firebase Crashlytics and binding goes on.
 */
package dk.pelvania.recipe.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.squareup.picasso.Picasso
import dk.pelvania.entities.Category
import dk.pelvania.entities.Recipe
import dk.pelvania.recipe.R
import dk.pelvania.recipe.databinding.FragmentCategoriesRowBinding

class CategoriesAdapter(val recipeList: ArrayList<Recipe>,
                        var categories: ArrayList<Category>,
                        var context: Context,
                        val handler: CategoriesAdapterClickListener): RecyclerView.Adapter<CategoriesCustomViewHolder>() {
  override fun getItemCount(): Int {
    return categories.size
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoriesCustomViewHolder {
    val binding = FragmentCategoriesRowBinding.inflate(LayoutInflater.from(parent.context),
      parent,
      false)
    return CategoriesCustomViewHolder(binding)
  }

  override fun onBindViewHolder(holder: CategoriesCustomViewHolder, position: Int)
  {
    val category = categories[position]
    val imageview = holder.binding.fragmentCategoriesImageview
    val textview = holder.binding.fragmentCategoriesTextview

    // A null name leaves the text view as it was, which on a recycled row is the previous
    // category's name.
    category.name?.let { textview.text = it.uppercase() }

    // first throws when no recipe contains the category, and a recipe with null categories counts
    // as no match. The exception is recorded and recipe becomes null.
    val recipe: Recipe? = try {
      recipeList.first {
        it.categories?.contains(category.id) ?: false
      }
    } catch (e: Exception) {
      Firebase.crashlytics.recordException(e)
      null
    }

    try {
      // With no recipe or no images the path passed to Picasso is null, and an empty images list
      // throws from first(), which the catch below records.
      Picasso.get().load(recipe?.images?.first())
        .placeholder(R.drawable.about_us_pelvania)
        .into(imageview)
    } catch (e: Exception) {
      Firebase.crashlytics.recordException(e)
    }

    imageview.setOnClickListener {
      // position is the value captured when the row was bound.
      handler.onItemClicked(category, position)
    }

    textview.setOnClickListener {
      handler.onItemClicked(category, position)
    }
  }

}
