/*
 * Wraps a layout whose only named view is its ConstraintLayout root, so binding needs no child
 * lookups and just casts the root.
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

public final class AddDefaultMealCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private AddDefaultMealCellBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDefaultMealCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDefaultMealCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.add_default_meal_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDefaultMealCellBinding bind(@NonNull View rootView) {
    // Guards the no-child case, where no lookup would otherwise touch rootView; the exception
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new AddDefaultMealCellBinding((ConstraintLayout) rootView);
  }
}
