/*
 * Wraps the inflated add-to-meal-plan row and keeps typed references to its root, an image view
 * and a text view. Both inflate overloads end in bind. bind looks up each child by id in a fixed
 * order and builds the instance only when every child is found. Otherwise it throws with the
 * missing id's resource name.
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

public final class DetailRecipeAddToMealPlanRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final ConstraintLayout detailRecipeAddToMealPlanRowRootview;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView2;

  private DetailRecipeAddToMealPlanRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailRecipeAddToMealPlanRowRootview,
      @NonNull ImageView imageView, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.detailRecipeAddToMealPlanRowRootview = detailRecipeAddToMealPlanRowRootview;
    this.imageView = imageView;
    this.textView2 = textView2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeAddToMealPlanRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeAddToMealPlanRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater resolve layout params. Attaching is done by hand below, so
    // passing true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.detail_recipe_add_to_meal_plan_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeAddToMealPlanRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing id can be reported.
      ConstraintLayout detailRecipeAddToMealPlanRowRootview = (ConstraintLayout) rootView;

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      return new DetailRecipeAddToMealPlanRowBinding((ConstraintLayout) rootView,
          detailRecipeAddToMealPlanRowRootview, imageView, textView2);
    }
    // id still holds the last id tried, which is the one that came back null. For example, if
    // imageView is found but textView2 is not, the message names textView2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
