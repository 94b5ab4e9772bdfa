/*
 * Binds the fragment_choose_recipe_to_own_meal_plan layout. inflate builds the tree and delegates
 * to bind, which resolves a RecyclerView, a framework SearchView and view5. bind keeps them with
 * the root in final fields. An instance exists only after all three are found, so callers can use
 * the fields without null checks.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentChooseRecipeToOwnMealPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentChooseRecipeToOwnMealPlanRecyclerview;

  @NonNull
  public final SearchView fragmentChooseRecipeToOwnMealPlanSearchview;

  @NonNull
  public final View view5;

  private FragmentChooseRecipeToOwnMealPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentChooseRecipeToOwnMealPlanRecyclerview,
      @NonNull SearchView fragmentChooseRecipeToOwnMealPlanSearchview, @NonNull View view5) {
    this.rootView = rootView;
    this.fragmentChooseRecipeToOwnMealPlanRecyclerview = fragmentChooseRecipeToOwnMealPlanRecyclerview;
    this.fragmentChooseRecipeToOwnMealPlanSearchview = fragmentChooseRecipeToOwnMealPlanSearchview;
    this.view5 = view5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseRecipeToOwnMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent and no attaching, so the root stays detached.
    return inflate(inflater, null, false);
  }

  /**
   * Inflating against parent without attaching lets the layout params in the XML be resolved for
   * that parent, while the call still returns the new root. With attachToParent true the root is
   * added afterwards, which needs a non-null parent.
   */
  @NonNull
  public static FragmentChooseRecipeToOwnMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_choose_recipe_to_own_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Stops at the first absent id. For example, with the recycler view present and the search view
   * missing, id holds the search view's id when the block is left. view5 is then never looked up,
   * and the message carries that id's resource name in the form package:id/entry.
   */
  @NonNull
  public static FragmentChooseRecipeToOwnMealPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_choose_recipe_to_own_meal_plan_recyclerview;
      RecyclerView fragmentChooseRecipeToOwnMealPlanRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseRecipeToOwnMealPlanRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_choose_recipe_to_own_meal_plan_searchview;
      SearchView fragmentChooseRecipeToOwnMealPlanSearchview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentChooseRecipeToOwnMealPlanSearchview == null) {
        break missingId;
      }

      id = R.id.view5;
      View view5 = ViewBindings.findChildViewById(rootView, id);
      if (view5 == null) {
        break missingId;
      }

      return new FragmentChooseRecipeToOwnMealPlanBinding((ConstraintLayout) rootView,
          fragmentChooseRecipeToOwnMealPlanRecyclerview, fragmentChooseRecipeToOwnMealPlanSearchview,
          view5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
