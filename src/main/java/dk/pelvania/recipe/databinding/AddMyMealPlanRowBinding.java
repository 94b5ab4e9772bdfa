/*
 * Binds the add_my_meal_plan_row layout: a title text, a plus icon, and the root ConstraintLayout,
 * which is exposed both through getRoot and as makeNewMealPlanView. inflate produces the tree, and
 * bind looks up the two children while reusing the root for the third field. It then builds the
 * binding, or throws for the first child not found.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class AddMyMealPlanRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addMyMealPlanRowTitleTextview;

  /**
   * Same object as rootView. bind assigns it from the root rather than by ID, so it can never be
   * the ID reported as missing.
   */
  @NonNull
  public final ConstraintLayout makeNewMealPlanView;

  @NonNull
  public final ImageView plusIcon;

  private AddMyMealPlanRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addMyMealPlanRowTitleTextview,
      @NonNull ConstraintLayout makeNewMealPlanView, @NonNull ImageView plusIcon) {
    this.rootView = rootView;
    this.addMyMealPlanRowTitleTextview = addMyMealPlanRowTitleTextview;
    this.makeNewMealPlanView = makeNewMealPlanView;
    this.plusIcon = plusIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMyMealPlanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMyMealPlanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_my_meal_plan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMyMealPlanRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_my_meal_plan_row_title_textview;
      TextView addMyMealPlanRowTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (addMyMealPlanRowTitleTextview == null) {
        break missingId;
      }

      // No ID is stored for this step, so id still holds the title's ID. The cast here means a
      // root of another type fails with a ClassCastException before the plus icon is even checked.
      ConstraintLayout makeNewMealPlanView = (ConstraintLayout) rootView;

      id = R.id.plus_icon;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      return new AddMyMealPlanRowBinding((ConstraintLayout) rootView,
          addMyMealPlanRowTitleTextview, makeNewMealPlanView, plusIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
