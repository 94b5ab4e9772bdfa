/*
 * Binds the ingredients section footer row, which exposes no child by id, so the binding holds
 * just the root view. inflate builds the view, optionally attaches it, then bind wraps it after a
 * null check and a cast to ConstraintLayout.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dk.pelvania.recipe.R;

public final class DetailRecipeIngredientsSectionFooterRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private DetailRecipeIngredientsSectionFooterRowBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeIngredientsSectionFooterRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeIngredientsSectionFooterRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.detail_recipe_ingredients_section_footer_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeIngredientsSectionFooterRowBinding bind(@NonNull View rootView) {
    // The explicit check gives a named NullPointerException, since the non-null annotation is not
    // enforced at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DetailRecipeIngredientsSectionFooterRowBinding((ConstraintLayout) rootView);
  }
}
