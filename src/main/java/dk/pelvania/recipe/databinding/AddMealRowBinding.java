/*
 * Wraps the add_meal_row layout: its ConstraintLayout root and its single required child, the
 * RecyclerView exposed as customMealPlansRecyclerView. inflate creates the row, and bind either
 * returns the binding or throws a NullPointerException naming the missing list ID.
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

public final class AddMealRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customMealPlansRecyclerView;

  private AddMealRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView customMealPlansRecyclerView) {
    this.rootView = rootView;
    this.customMealPlansRecyclerView = customMealPlansRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMealRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMealRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so the returned root is always the row itself, never the
    // parent.
    View root = inflater.inflate(R.layout.add_meal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMealRowBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break always means the RecyclerView was absent, so at the throw id
    // can only hold custom_meal_plans_recycler_view.
    missingId: {
      id = R.id.custom_meal_plans_recycler_view;
      RecyclerView customMealPlansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customMealPlansRecyclerView == null) {
        break missingId;
      }

      return new AddMealRowBinding((ConstraintLayout) rootView, customMealPlansRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
