/*
 * Binds the ingredient item row: inflate builds the view tree, optionally adds it to a parent, and
 * passes it to bind. bind finds the single text view by id and wraps it together with the root. A
 * missing text view throws with its resource name.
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

public final class DetailRecipeIngredientsItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView detailRecipeIngredientsItemRowTextView;

  private DetailRecipeIngredientsItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView detailRecipeIngredientsItemRowTextView) {
    this.rootView = rootView;
    this.detailRecipeIngredientsItemRowTextView = detailRecipeIngredientsItemRowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeIngredientsItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeIngredientsItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, since attachToRoot is false. The manual addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_recipe_ingredients_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeIngredientsItemRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.detail_recipe_ingredients_item_row_textView;
      TextView detailRecipeIngredientsItemRowTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeIngredientsItemRowTextView == null) {
        break missingId;
      }

      // The cast comes after the lookup succeeds, so a missing text view is reported before a
      // wrong root type would raise ClassCastException.
      return new DetailRecipeIngredientsItemRowBinding((ConstraintLayout) rootView,
          detailRecipeIngredientsItemRowTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
