/*
 * Holds the views of the fragment_categories_results_footer_row layout: a ConstraintLayout root
 * and one RecyclerView child. inflate creates the tree and delegates to bind, which finds the
 * child by ID and either returns a complete holder or throws.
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

public final class FragmentCategoriesResultsFooterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentCategoriesResultsFooterRowRecyclerview;

  private FragmentCategoriesResultsFooterRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentCategoriesResultsFooterRowRecyclerview) {
    this.rootView = rootView;
    this.fragmentCategoriesResultsFooterRowRecyclerview = fragmentCategoriesResultsFooterRowRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesResultsFooterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no layout params are taken from a container and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesResultsFooterRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories_results_footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesResultsFooterRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before the lookup so that the code after the block can report which ID
      // failed.
      id = R.id.fragment_categories_results_footer_row_recyclerview;
      RecyclerView fragmentCategoriesResultsFooterRowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsFooterRowRecyclerview == null) {
        break missingId;
      }

      // Reaching this return means the lookup succeeded. The root is cast, not looked up, and must
      // be a ConstraintLayout.
      return new FragmentCategoriesResultsFooterRowBinding((ConstraintLayout) rootView,
          fragmentCategoriesResultsFooterRowRecyclerview);
    }
    // Runs only after the break, turning the numeric id into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
