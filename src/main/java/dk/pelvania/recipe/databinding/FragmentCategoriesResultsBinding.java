/*
 * Holds the views of the fragment_categories_results layout, a root ConstraintLayout with one
 * RecyclerView child found by ID. inflate creates the tree and delegates to bind, and calling bind
 * directly on an existing view gives the same holder. bind throws rather than return a holder with
 * a missing view.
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

public final class FragmentCategoriesResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentCategoriesResultsRecyclerview;

  private FragmentCategoriesResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentCategoriesResultsRecyclerview) {
    this.rootView = rootView;
    this.fragmentCategoriesResultsRecyclerview = fragmentCategoriesResultsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached: no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesResultsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block lets a failed lookup break out with id still holding the ID that was
      // searched for.
      id = R.id.fragment_categories_results_recyclerview;
      RecyclerView fragmentCategoriesResultsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsRecyclerview == null) {
        break missingId;
      }

      return new FragmentCategoriesResultsBinding((ConstraintLayout) rootView,
          fragmentCategoriesResultsRecyclerview);
    }
    // Example: if the RecyclerView is absent, id is its resource ID and the message reads "Missing
    // required view with ID: " followed by that resource's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
