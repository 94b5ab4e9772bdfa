/*
 * Wraps the shopping list layout by inflating it, or by taking a root that is already inflated,
 * and then finding its one required RecyclerView by id. The RecyclerView is kept beside the root
 * in final fields. Both inflate overloads end in bind, which either returns a complete binding or
 * throws. A built instance therefore never holds a null view.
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

public final class FragmentShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentShoppingListRecyclerView;

  private FragmentShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentShoppingListRecyclerView) {
    this.rootView = rootView;
    this.fragmentShoppingListRecyclerView = fragmentShoppingListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag stays false so that it returns the inflated root rather than
    // parent, because bind needs that root. Attaching, if asked for, is done by hand below.
    View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws
      // NullPointerException. The one-argument overload always passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_shopping_list_recycler_view;
      RecyclerView fragmentShoppingListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout. Any other root type throws
      // ClassCastException.
      return new FragmentShoppingListBinding((ConstraintLayout) rootView,
          fragmentShoppingListRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
