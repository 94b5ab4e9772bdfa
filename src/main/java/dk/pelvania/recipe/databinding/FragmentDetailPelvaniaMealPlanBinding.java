/*
 * Binds the fragment_detail_pelvania_meal_plan layout to typed fields: a background view, a button
 * and two RecyclerViews. It has the same shape as the own meal plan binding. inflate produces the
 * view tree and passes its root to bind. bind walks the four ids in a fixed order and either
 * builds the holder or throws a NullPointerException with the resource name of the first missing
 * view.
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
 * Holds the four views of fragment_detail_pelvania_meal_plan. All of them are non-null once bind
 * succeeds.
 */
public final class FragmentDetailPelvaniaMealPlanBinding implements ViewBinding {
  /**
   * This field stays private and is exposed through getRoot, which returns the same
   * ConstraintLayout that bind was given.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View fragmentDetailPelvaniaMealPlanDarkBackgroundView;

  @NonNull
  public final Button fragmentDetailPelvaniaMealPlanIngredientListButton;

  @NonNull
  public final RecyclerView fragmentDetailPelvaniaMealPlanIngredientListRecyclerview;

  @NonNull
  public final RecyclerView fragmentDetailPelvaniaMealPlanRecyclerview;

  /**
   * The constructor is private, so bind is the only way to build a holder and its null checks
   * cannot be skipped.
   */
  private FragmentDetailPelvaniaMealPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentDetailPelvaniaMealPlanDarkBackgroundView,
      @NonNull Button fragmentDetailPelvaniaMealPlanIngredientListButton,
      @NonNull RecyclerView fragmentDetailPelvaniaMealPlanIngredientListRecyclerview,
      @NonNull RecyclerView fragmentDetailPelvaniaMealPlanRecyclerview) {
    this.rootView = rootView;
    this.fragmentDetailPelvaniaMealPlanDarkBackgroundView = fragmentDetailPelvaniaMealPlanDarkBackgroundView;
    this.fragmentDetailPelvaniaMealPlanIngredientListButton = fragmentDetailPelvaniaMealPlanIngredientListButton;
    this.fragmentDetailPelvaniaMealPlanIngredientListRecyclerview = fragmentDetailPelvaniaMealPlanIngredientListRecyclerview;
    this.fragmentDetailPelvaniaMealPlanRecyclerview = fragmentDetailPelvaniaMealPlanRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailPelvaniaMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent for layout parameters and no
    // attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailPelvaniaMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout's own root, which is the view bind
    // needs, not parent.
    View root = inflater.inflate(R.layout.fragment_detail_pelvania_meal_plan, parent, false);
    // attachToParent true needs a non-null parent. The root is added before bind checks its
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailPelvaniaMealPlanBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Each step sets id before its lookup, so at a break id names exactly the view that was null.
    missingId: {
      id = R.id.fragment_detail_pelvania_meal_plan_dark_background_view;
      View fragmentDetailPelvaniaMealPlanDarkBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailPelvaniaMealPlanDarkBackgroundView == null) {
        break missingId;
      }

      id = R.id.fragment_detail_pelvania_meal_plan_ingredient_list_button;
      Button fragmentDetailPelvaniaMealPlanIngredientListButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailPelvaniaMealPlanIngredientListButton == null) {
        break missingId;
      }

      id = R.id.fragment_detail_pelvania_meal_plan_ingredient_list_recyclerview;
      RecyclerView fragmentDetailPelvaniaMealPlanIngredientListRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailPelvaniaMealPlanIngredientListRecyclerview == null) {
        break missingId;
      }

      // This is the last check; getting past it means all four lookups succeeded.
      id = R.id.fragment_detail_pelvania_meal_plan_recyclerview;
      RecyclerView fragmentDetailPelvaniaMealPlanRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailPelvaniaMealPlanRecyclerview == null) {
        break missingId;
      }

      // The cast throws a ClassCastException unless fragment_detail_pelvania_meal_plan has a
      // ConstraintLayout root.
      return new FragmentDetailPelvaniaMealPlanBinding((ConstraintLayout) rootView,
          fragmentDetailPelvaniaMealPlanDarkBackgroundView, fragmentDetailPelvaniaMealPlanIngredientListButton,
          fragmentDetailPelvaniaMealPlanIngredientListRecyclerview,
          fragmentDetailPelvaniaMealPlanRecyclerview);
    }
    // If, say, the button is absent, id is the button's resource. The error then reads Missing
    // required view with ID: followed by its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
