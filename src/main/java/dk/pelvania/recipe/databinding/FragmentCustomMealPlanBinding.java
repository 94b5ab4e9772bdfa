/*
 * Binds the fragment_custom_meal_plan layout, whose only bound child is a RecyclerView. inflate
 * inflates and calls bind. bind either returns a binding holding that RecyclerView and the
 * ConstraintLayout root, or throws.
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

public final class FragmentCustomMealPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView customMealPlansRecyclerView;

  private FragmentCustomMealPlanBinding(@NonNull ConstraintLayout rootView,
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
  public static FragmentCustomMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the inflated root as the return value; the view is then
   * added to parent here when attachToParent is set. In that case parent must not be null.
   */
  @NonNull
  public static FragmentCustomMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_custom_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, the thrown message can only name custom_meal_plans_recycler_view. A root
   * that is not a ConstraintLayout gives ClassCastException instead.
   */
  @NonNull
  public static FragmentCustomMealPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.custom_meal_plans_recycler_view;
      RecyclerView customMealPlansRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (customMealPlansRecyclerView == null) {
        break missingId;
      }

      return new FragmentCustomMealPlanBinding((ConstraintLayout) rootView,
          customMealPlansRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
