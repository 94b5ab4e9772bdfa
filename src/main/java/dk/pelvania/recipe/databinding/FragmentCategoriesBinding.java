/*
 * Holds the views of the fragment_categories layout. Both inflate overloads end in bind, which
 * looks up the RecyclerView child by ID and stores it, with the root, in an immutable holder. A
 * missing child makes bind throw instead of returning a partial holder.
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

public final class FragmentCategoriesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentCategoriesRecyclerview;

  private FragmentCategoriesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentCategoriesRecyclerview) {
    this.rootView = rootView;
    this.fragmentCategoriesRecyclerview = fragmentCategoriesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater only uses the parent for layout params. The optional
    // addView below does the attaching, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_categories_recyclerview;
      // findChildViewById returns null when no view under the root carries this ID, and that null
      // sends control to the error path.
      RecyclerView fragmentCategoriesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesRecyclerview == null) {
        break missingId;
      }

      return new FragmentCategoriesBinding((ConstraintLayout) rootView,
          fragmentCategoriesRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
