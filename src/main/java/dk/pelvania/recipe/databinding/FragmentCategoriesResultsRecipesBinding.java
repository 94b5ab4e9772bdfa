/*
 * Holds the views of the fragment_categories_results_recipes layout: a ConstraintLayout root and
 * one RecyclerView found by ID. inflate creates the tree and hands it to bind, and bind can also
 * be called alone on an existing root. In both cases it returns a complete holder or throws.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentCategoriesResultsRecipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentCategoriesResultsRecipesRecyclerview;

  private FragmentCategoriesResultsRecipesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentCategoriesResultsRecipesRecyclerview) {
    this.rootView = rootView;
    this.fragmentCategoriesResultsRecipesRecyclerview = fragmentCategoriesResultsRecipesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesResultsRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesResultsRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only shapes the layout
    // params. addView below attaches when asked and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_categories_results_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesResultsRecipesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_categories_results_recipes_recyclerview;
      RecyclerView fragmentCategoriesResultsRecipesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsRecipesRecyclerview == null) {
        break missingId;
      }

      return new FragmentCategoriesResultsRecipesBinding((ConstraintLayout) rootView,
          fragmentCategoriesResultsRecipesRecyclerview);
    }
    // Reached only when the lookup returned null; the resource name of that id goes into the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
