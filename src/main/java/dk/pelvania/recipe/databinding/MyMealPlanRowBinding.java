/*
 * Binds my_meal_plan_row to typed fields. Its root ConstraintLayout is exposed twice, as the root
 * and as myMealPlanView. inflate builds the tree and passes it to bind. bind looks up only the
 * name TextView, then reuses the root for the second layout field.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class MyMealPlanRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView myMealPlanNameTextView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ConstraintLayout myMealPlanView;

  private MyMealPlanRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView myMealPlanNameTextView, @NonNull ConstraintLayout myMealPlanView) {
    this.rootView = rootView;
    this.myMealPlanNameTextView = myMealPlanNameTextView;
    this.myMealPlanView = myMealPlanView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMealPlanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMealPlanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachment happens only on request, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.my_meal_plan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMealPlanRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If the name view is absent, id still holds this value, so the exception names
      // my_meal_plan_name_text_view.
      id = R.id.my_meal_plan_name_text_view;
      TextView myMealPlanNameTextView = ViewBindings.findChildViewById(rootView, id);
      if (myMealPlanNameTextView == null) {
        break missingId;
      }

      // No lookup is made for this field, so id is not reassigned. The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout myMealPlanView = (ConstraintLayout) rootView;

      return new MyMealPlanRowBinding((ConstraintLayout) rootView, myMealPlanNameTextView,
          myMealPlanView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
