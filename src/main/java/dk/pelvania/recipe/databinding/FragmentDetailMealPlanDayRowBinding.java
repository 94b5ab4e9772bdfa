/*
 * Binds the fragment_detail_meal_plan_day_row layout, which holds a nested RecyclerView. inflate
 * builds the view, and bind resolves that RecyclerView and keeps it beside the ConstraintLayout
 * root.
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

public final class FragmentDetailMealPlanDayRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A RecyclerView inside a row. Nothing here gives it an adapter or layout manager, so the code
   * using this binding must set both before it shows items.
   */
  @NonNull
  public final RecyclerView fragmentDetailMealPlanDayRowRecyclerview;

  private FragmentDetailMealPlanDayRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentDetailMealPlanDayRowRecyclerview) {
    this.rootView = rootView;
    this.fragmentDetailMealPlanDayRowRecyclerview = fragmentDetailMealPlanDayRowRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMealPlanDayRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates relative to parent without attaching, so it returns the row itself. addView happens
   * only when attachToParent is true, which then needs parent non-null.
   */
  @NonNull
  public static FragmentDetailMealPlanDayRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_meal_plan_day_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only one id is checked. If it is absent, the message names
   * fragment_detail_meal_plan_day_row_recyclerview; a root that is not a ConstraintLayout fails
   * the cast instead.
   */
  @NonNull
  public static FragmentDetailMealPlanDayRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_detail_meal_plan_day_row_recyclerview;
      RecyclerView fragmentDetailMealPlanDayRowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowRecyclerview == null) {
        break missingId;
      }

      return new FragmentDetailMealPlanDayRowBinding((ConstraintLayout) rootView,
          fragmentDetailMealPlanDayRowRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
