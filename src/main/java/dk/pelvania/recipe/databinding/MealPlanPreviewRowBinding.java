/*
 * Binds meal_plan_preview_row, a row with a guideline and a left and a right set of CardView
 * holder, ImageView and TextView, to typed fields. inflate builds the view tree and passes it to
 * bind. bind looks up the seven children in field order and stops at the first absent one.
 * Otherwise it builds the binding around the root ConstraintLayout, so each field is non-null once
 * an instance exists.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class MealPlanPreviewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final CardView leftImageHolder;

  @NonNull
  public final TextView mealPlanLeftText;

  @NonNull
  public final TextView mealPlanRightText;

  @NonNull
  public final CardView rightImageHolder;

  private MealPlanPreviewRowBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull CardView leftImageHolder, @NonNull TextView mealPlanLeftText,
      @NonNull TextView mealPlanRightText, @NonNull CardView rightImageHolder) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.leftImageHolder = leftImageHolder;
    this.mealPlanLeftText = mealPlanLeftText;
    this.mealPlanRightText = mealPlanRightText;
    this.rightImageHolder = rightImageHolder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MealPlanPreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-supplied layout parameters and is
    // returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MealPlanPreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. The view is added below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.meal_plan_preview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MealPlanPreviewRowBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so the error message names the first missing view in lookup
    // order. Example: if guideline and image_left resolve but image_right does not, id is
    // R.id.image_right when the break happens and the later four lookups never run.
    missingId: {
      id = R.id.guideline;
      // The variable's type is checked on assignment, so a view of another class under this id
      // throws ClassCastException instead of breaking to the missing-view path.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.image_left;
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.left_image_holder;
      CardView leftImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftImageHolder == null) {
        break missingId;
      }

      id = R.id.meal_plan_left_text;
      TextView mealPlanLeftText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanLeftText == null) {
        break missingId;
      }

      id = R.id.meal_plan_right_text;
      TextView mealPlanRightText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanRightText == null) {
        break missingId;
      }

      id = R.id.right_image_holder;
      CardView rightImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (rightImageHolder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's root is a ConstraintLayout.
      return new MealPlanPreviewRowBinding((ConstraintLayout) rootView, guideline, imageLeft,
          imageRight, leftImageHolder, mealPlanLeftText, mealPlanRightText, rightImageHolder);
    }
    // getResourceName gives the package:type/entry form, for example
    // dk.pelvania.recipe:id/image_right, and that text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
