/*
 * Binds a recipe step row, exposing a number text view and a step text view under a
 * ConstraintLayout root. inflate creates the view tree, optionally adds it to a parent, and passes
 * it to bind. bind looks up the number view first, then the step view, and throws with the
 * resource name of the first one missing. It casts the root only once both are found.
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

public final class DetailRecipeStepsItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailRecipeStepsItemRowNumberTextview;

  @NonNull
  public final TextView detailRecipeStepsItemRowStepTextview;

  private DetailRecipeStepsItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailRecipeStepsItemRowNumberTextview,
      @NonNull TextView detailRecipeStepsItemRowStepTextview) {
    this.rootView = rootView;
    this.detailRecipeStepsItemRowNumberTextview = detailRecipeStepsItemRowNumberTextview;
    this.detailRecipeStepsItemRowStepTextview = detailRecipeStepsItemRowStepTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeStepsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeStepsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. When attachToParent is true the view is added
    // afterwards, so a null parent then throws at addView.
    View root = inflater.inflate(R.layout.detail_recipe_steps_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeStepsItemRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The number view is checked first, so if both text views are missing, the error names this
      // id.
      id = R.id.detail_recipe_steps_item_row_number_textview;
      TextView detailRecipeStepsItemRowNumberTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeStepsItemRowNumberTextview == null) {
        break missingId;
      }

      id = R.id.detail_recipe_steps_item_row_step_textview;
      TextView detailRecipeStepsItemRowStepTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeStepsItemRowStepTextview == null) {
        break missingId;
      }

      // Both arguments are TextViews, so swapping them would compile but put the number and step
      // references in each other's fields.
      return new DetailRecipeStepsItemRowBinding((ConstraintLayout) rootView,
          detailRecipeStepsItemRowNumberTextview, detailRecipeStepsItemRowStepTextview);
    }
    // id holds the id of the text view whose lookup returned null, because each break follows its
    // own lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
