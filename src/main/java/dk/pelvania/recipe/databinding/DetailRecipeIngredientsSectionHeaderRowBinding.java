/*
 * Binds the ingredients section header row and exposes the root, a ConstraintLayout reference and
 * the header text view. inflate creates the view tree and may attach it to a parent before passing
 * it to bind. bind checks that the text view is present and throws with its resource name if not.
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

public final class DetailRecipeIngredientsSectionHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Not a separate child: bind fills it with the root view itself, so it always equals rootView.
   */
  @NonNull
  public final ConstraintLayout detailRecipeIngredientsSectionHeaderRowConstraintLayout;

  @NonNull
  public final TextView detailRecipeIngredientsSectionHeaderTextView;

  private DetailRecipeIngredientsSectionHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailRecipeIngredientsSectionHeaderRowConstraintLayout,
      @NonNull TextView detailRecipeIngredientsSectionHeaderTextView) {
    this.rootView = rootView;
    this.detailRecipeIngredientsSectionHeaderRowConstraintLayout = detailRecipeIngredientsSectionHeaderRowConstraintLayout;
    this.detailRecipeIngredientsSectionHeaderTextView = detailRecipeIngredientsSectionHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeIngredientsSectionHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeIngredientsSectionHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. When attachToParent is true the view is added
    // afterwards, so a null parent then throws at addView.
    View root = inflater.inflate(R.layout.detail_recipe_ingredients_section_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeIngredientsSectionHeaderRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // The cast happens before the text view lookup, so a root of another class fails with
      // ClassCastException before any id is checked.
      ConstraintLayout detailRecipeIngredientsSectionHeaderRowConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.detail_recipe_ingredients_section_header_textView;
      TextView detailRecipeIngredientsSectionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeIngredientsSectionHeaderTextView == null) {
        break missingId;
      }

      return new DetailRecipeIngredientsSectionHeaderRowBinding((ConstraintLayout) rootView,
          detailRecipeIngredientsSectionHeaderRowConstraintLayout,
          detailRecipeIngredientsSectionHeaderTextView);
    }
    // id is the text view's id at this point, because the block's only break follows that lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
