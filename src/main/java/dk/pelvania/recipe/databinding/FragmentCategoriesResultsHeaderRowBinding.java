/*
 * Holds the views of the fragment_categories_results_header_row layout: the ConstraintLayout root
 * and its RecyclerView child. inflate builds the tree and passes it to bind, which looks the child
 * up by ID and throws if it is absent, so a returned holder never has a null field.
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

public final class FragmentCategoriesResultsHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentCategoriesResultsHeaderRowRecyclerview;

  private FragmentCategoriesResultsHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentCategoriesResultsHeaderRowRecyclerview) {
    this.rootView = rootView;
    this.fragmentCategoriesResultsHeaderRowRecyclerview = fragmentCategoriesResultsHeaderRowRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesResultsHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached inflation: no parent supplies layout params and the root is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesResultsHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories_results_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesResultsHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before the lookup lets the error path after the block report exactly which ID
      // was missing.
      id = R.id.fragment_categories_results_header_row_recyclerview;
      RecyclerView fragmentCategoriesResultsHeaderRowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsHeaderRowRecyclerview == null) {
        break missingId;
      }

      // The root view itself is cast, not searched for, so the layout's top element must be a
      // ConstraintLayout.
      return new FragmentCategoriesResultsHeaderRowBinding((ConstraintLayout) rootView,
          fragmentCategoriesResultsHeaderRowRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
