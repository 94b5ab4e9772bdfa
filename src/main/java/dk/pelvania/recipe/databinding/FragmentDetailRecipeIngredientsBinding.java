/*
 * Binds fragment_detail_recipe_ingredients, a layout with one RecyclerView child, to a holder.
 * Both inflate overloads inflate the layout and call bind. bind looks the list up by id and throws
 * a NullPointerException carrying its resource name if it is absent.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentDetailRecipeIngredientsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is non-null in any holder, since the constructor is reached only after the lookup
   * returned a view.
   */
  @NonNull
  public final RecyclerView fragmentDetailRecipeIngredientsRecyclerview;

  private FragmentDetailRecipeIngredientsBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentDetailRecipeIngredientsRecyclerview) {
    this.rootView = rootView;
    this.fragmentDetailRecipeIngredientsRecyclerview = fragmentDetailRecipeIngredientsRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout parameters from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailRecipeIngredientsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_recipe_ingredients, parent, false);
    // If parent is null and attachToParent is true, this addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailRecipeIngredientsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_detail_recipe_ingredients_recyclerview;
      RecyclerView fragmentDetailRecipeIngredientsRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailRecipeIngredientsRecyclerview == null) {
        break missingId;
      }

      // A ClassCastException here means the layout root is not a ConstraintLayout.
      return new FragmentDetailRecipeIngredientsBinding((ConstraintLayout) rootView,
          fragmentDetailRecipeIngredientsRecyclerview);
    }
    // getResourceName gives the id in package:type/entry form, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
