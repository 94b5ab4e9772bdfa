/*
 * Binds viewpager_detail_recipe_ingredients_item to a binding that exposes only its root
 * ConstraintLayout, with no child fields. inflate builds the tree and passes it to bind. bind
 * checks the root for null and casts it.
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

public final class ViewpagerDetailRecipeIngredientsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewpagerDetailRecipeIngredientsItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerDetailRecipeIngredientsItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerDetailRecipeIngredientsItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attaching is done only on request and then
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_detail_recipe_ingredients_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerDetailRecipeIngredientsItemBinding bind(@NonNull View rootView) {
    // Casting null never fails, so without this check a null root would produce a binding whose
    // getRoot returns null. The check fails early with the message "rootView" instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are made, so the only requirement on the tree is that its root is a
    // ConstraintLayout; any other type throws ClassCastException.
    return new ViewpagerDetailRecipeIngredientsItemBinding((ConstraintLayout) rootView);
  }
}
