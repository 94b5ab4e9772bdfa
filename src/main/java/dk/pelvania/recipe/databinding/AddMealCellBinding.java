/*
 * Gives typed access to the card, label and guideline inside the add_meal_cell layout. inflate
 * builds the tree, and bind checks the three children in order. It constructs the binding only
 * when all three exist, and otherwise throws with the first missing resource name.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class AddMealCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView addMealHolder;

  @NonNull
  public final TextView addMealText;

  /**
   * A Guideline is still a view with an ID in this tree, so bind requires it just like the visible
   * children and fails if the layout lacks it.
   */
  @NonNull
  public final Guideline guideline33;

  private AddMealCellBinding(@NonNull ConstraintLayout rootView, @NonNull CardView addMealHolder,
      @NonNull TextView addMealText, @NonNull Guideline guideline33) {
    this.rootView = rootView;
    this.addMealHolder = addMealHolder;
    this.addMealText = addMealText;
    this.guideline33 = guideline33;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddMealCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddMealCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaches manually after inflating so the method always returns the cell root; attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.add_meal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddMealCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_meal_holder;
      CardView addMealHolder = ViewBindings.findChildViewById(rootView, id);
      if (addMealHolder == null) {
        break missingId;
      }

      id = R.id.add_meal_text;
      TextView addMealText = ViewBindings.findChildViewById(rootView, id);
      if (addMealText == null) {
        break missingId;
      }

      id = R.id.guideline_33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      // All three references are non-null here, because every null led to a break; the root cast
      // is the last step that can still fail.
      return new AddMealCellBinding((ConstraintLayout) rootView, addMealHolder, addMealText,
          guideline33);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
