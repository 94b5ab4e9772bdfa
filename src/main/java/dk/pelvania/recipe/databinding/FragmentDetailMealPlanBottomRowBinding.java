/*
 * Binds the fragment_detail_meal_plan_bottom_row layout and exposes its one Button beside the
 * ConstraintLayout root. inflate builds the views, and bind checks that the button exists before
 * any instance is made.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentDetailMealPlanBottomRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentDetailMealPlanBottomRowButton;

  private FragmentDetailMealPlanBottomRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentDetailMealPlanBottomRowButton) {
    this.rootView = rootView;
    this.fragmentDetailMealPlanBottomRowButton = fragmentDetailMealPlanBottomRowButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMealPlanBottomRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always returns the inflated row itself. attachToParent only decides whether it is added to
   * parent afterwards, which needs parent non-null.
   */
  @NonNull
  public static FragmentDetailMealPlanBottomRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_meal_plan_bottom_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The button is the only required child, so a missing
   * fragment_detail_meal_plan_bottom_row_button is the only lookup failure. It is reported as
   * NullPointerException with the id's resource name. A root of a type other than ConstraintLayout
   * fails the cast.
   */
  @NonNull
  public static FragmentDetailMealPlanBottomRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_detail_meal_plan_bottom_row_button;
      Button fragmentDetailMealPlanBottomRowButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanBottomRowButton == null) {
        break missingId;
      }

      return new FragmentDetailMealPlanBottomRowBinding((ConstraintLayout) rootView,
          fragmentDetailMealPlanBottomRowButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
