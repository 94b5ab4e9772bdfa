/*
 * Binds the fragment_detail_my_own_meal_plan layout to typed fields: a background view, an
 * ingredient list button and two RecyclerViews. Both inflate overloads inflate the layout and hand
 * its root to bind, which resolves the four children by id in declaration order. bind either
 * returns a holder with every field set or throws a NullPointerException naming the first absent
 * id. It never leaves a partly filled holder.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

/**
 * The holder keeps direct references to the views, so each lookup happens once in bind rather than
 * on every access.
 */
public final class FragmentDetailMyOwnMealPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fragmentDetailMyOwnMealPlanDarkBackgroundView;

  @NonNull
  public final Button fragmentDetailMyOwnMealPlanIngredientListButton;

  @NonNull
  public final RecyclerView fragmentDetailMyOwnMealPlanIngredientListRecyclerview;

  @NonNull
  public final RecyclerView fragmentDetailMyOwnMealPlanRecyclerview;

  private FragmentDetailMyOwnMealPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentDetailMyOwnMealPlanDarkBackgroundView,
      @NonNull Button fragmentDetailMyOwnMealPlanIngredientListButton,
      @NonNull RecyclerView fragmentDetailMyOwnMealPlanIngredientListRecyclerview,
      @NonNull RecyclerView fragmentDetailMyOwnMealPlanRecyclerview) {
    this.rootView = rootView;
    this.fragmentDetailMyOwnMealPlanDarkBackgroundView = fragmentDetailMyOwnMealPlanDarkBackgroundView;
    this.fragmentDetailMyOwnMealPlanIngredientListButton = fragmentDetailMyOwnMealPlanIngredientListButton;
    this.fragmentDetailMyOwnMealPlanIngredientListRecyclerview = fragmentDetailMyOwnMealPlanIngredientListRecyclerview;
    this.fragmentDetailMyOwnMealPlanRecyclerview = fragmentDetailMyOwnMealPlanRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMyOwnMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated this way has no parent and takes no layout parameters from one until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMyOwnMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is non-null, it only provides layout parameters here. attachToParent decides
    // separately whether addView runs.
    View root = inflater.inflate(R.layout.fragment_detail_my_own_meal_plan, parent, false);
    if (attachToParent) {
      // This needs a non-null parent; a null one throws a NullPointerException here before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMyOwnMealPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run background, button, ingredient list, plan list. The first null ends the block
    // with id pointing at that view.
    missingId: {
      id = R.id.fragment_detail_my_own_meal_plan_dark_background_view;
      View fragmentDetailMyOwnMealPlanDarkBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMyOwnMealPlanDarkBackgroundView == null) {
        break missingId;
      }

      id = R.id.fragment_detail_my_own_meal_plan_ingredient_list_button;
      Button fragmentDetailMyOwnMealPlanIngredientListButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMyOwnMealPlanIngredientListButton == null) {
        break missingId;
      }

      id = R.id.fragment_detail_my_own_meal_plan_ingredient_list_recyclerview;
      RecyclerView fragmentDetailMyOwnMealPlanIngredientListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMyOwnMealPlanIngredientListRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_my_own_meal_plan_recyclerview;
      RecyclerView fragmentDetailMyOwnMealPlanRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMyOwnMealPlanRecyclerview == null) {
        break missingId;
      }

      // Every local passed here has passed its null check, matching the NonNull annotations on the
      // fields. The root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new FragmentDetailMyOwnMealPlanBinding((ConstraintLayout) rootView,
          fragmentDetailMyOwnMealPlanDarkBackgroundView, fragmentDetailMyOwnMealPlanIngredientListButton,
          fragmentDetailMyOwnMealPlanIngredientListRecyclerview,
          fragmentDetailMyOwnMealPlanRecyclerview);
    }
    // The message carries the full resource name of the missing id, for example the plan list's id
    // if only the first three views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
