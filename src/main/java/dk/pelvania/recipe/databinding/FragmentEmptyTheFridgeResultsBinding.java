/*
 * Binds the fragment_empty_the_fridge_results layout, whose root is a ConstraintLayout holding one
 * required RecyclerView. inflate creates the view tree and passes its root to bind, which finds
 * the RecyclerView by id or throws NullPointerException with the id's resource name.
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

public final class FragmentEmptyTheFridgeResultsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentEmptyTheFridgeResultsRecyclerview;

  private FragmentEmptyTheFridgeResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentEmptyTheFridgeResultsRecyclerview) {
    this.rootView = rootView;
    this.fragmentEmptyTheFridgeResultsRecyclerview = fragmentEmptyTheFridgeResultsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done with addView and not through inflate, so the value handed to bind is
    // always the layout's own root and never parent.
    View root = inflater.inflate(R.layout.fragment_empty_the_fridge_results, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsBinding bind(@NonNull View rootView) {
    // Only the root's descendants are searched, so this id set on the root itself would not be
    // found.
    RecyclerView fragmentEmptyTheFridgeResultsRecyclerview = ViewBindings.findChildViewById(rootView,
        R.id.fragment_empty_the_fridge_results_recyclerview);
    if (fragmentEmptyTheFridgeResultsRecyclerview == null) {
      // With a single required view, the id is written out here directly and not carried in a
      // variable.
      String missingId = rootView.getResources()
          .getResourceName(R.id.fragment_empty_the_fridge_results_recyclerview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast of the root comes after the lookup, so a missing RecyclerView is reported before a
    // wrong root type would be.
    return new FragmentEmptyTheFridgeResultsBinding((ConstraintLayout) rootView, fragmentEmptyTheFridgeResultsRecyclerview);
  }
}
