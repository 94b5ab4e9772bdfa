/*
 * Binds viewpager_detail_recipe_steps_item to a binding that holds only the root ConstraintLayout.
 * inflate builds the tree and passes it to bind. bind rejects a null root and casts a non-null
 * one, so the binding never holds null.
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

public final class ViewpagerDetailRecipeStepsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ViewpagerDetailRecipeStepsItemBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewpagerDetailRecipeStepsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and gets no parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewpagerDetailRecipeStepsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. The view is added below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.viewpager_detail_recipe_steps_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewpagerDetailRecipeStepsItemBinding bind(@NonNull View rootView) {
    // A null cast would succeed silently, so this check turns a null root into a
    // NullPointerException carrying "rootView" rather than a binding with a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Only the root type is checked; any root that is not a ConstraintLayout throws
    // ClassCastException here.
    return new ViewpagerDetailRecipeStepsItemBinding((ConstraintLayout) rootView);
  }
}
