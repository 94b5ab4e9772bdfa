/*
 * Holds typed references to the list and search field of the add_ingredient_section_ingredient_row
 * layout, a ConstraintLayout containing a RecyclerView and a SearchView. inflate creates the views
 * and delegates to bind, which fetches the RecyclerView first and then the SearchView. Only when
 * both exist does it build the binding; otherwise it throws a NullPointerException naming the
 * missing one.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class AddIngredientSectionIngredientRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addIngredientSectionIngredientRowRecyclerview;

  @NonNull
  public final SearchView addIngredientSectionIngredientRowSearchview;

  private AddIngredientSectionIngredientRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addIngredientSectionIngredientRowRecyclerview,
      @NonNull SearchView addIngredientSectionIngredientRowSearchview) {
    this.rootView = rootView;
    this.addIngredientSectionIngredientRowRecyclerview = addIngredientSectionIngredientRowRecyclerview;
    this.addIngredientSectionIngredientRowSearchview = addIngredientSectionIngredientRowSearchview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIngredientSectionIngredientRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached tree; a caller that needs container layout parameters should use the
    // three-argument overload with a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIngredientSectionIngredientRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_ingredient_section_ingredient_row, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true. The root is added only after
      // inflation, so bind receives the root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIngredientSectionIngredientRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order matters for error reporting. If both children are missing, only the
      // RecyclerView's ID appears in the exception, because the first break skips the second
      // check.
      id = R.id.add_ingredient_section_ingredient_row_recyclerview;
      RecyclerView addIngredientSectionIngredientRowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionIngredientRowRecyclerview == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_ingredient_row_searchview;
      SearchView addIngredientSectionIngredientRowSearchview = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionIngredientRowSearchview == null) {
        break missingId;
      }

      return new AddIngredientSectionIngredientRowBinding((ConstraintLayout) rootView,
          addIngredientSectionIngredientRowRecyclerview, addIngredientSectionIngredientRowSearchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
