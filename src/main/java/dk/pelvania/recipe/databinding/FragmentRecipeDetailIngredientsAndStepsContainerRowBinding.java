/*
 * Binds the ingredients-and-steps row layout. inflate builds the layout and hands its root to
 * bind, which casts the root to ConstraintLayout and then finds five children by id in a fixed
 * order. Only bind reaches the private constructor, so an instance exists only when every lookup
 * succeeded and all of its fields are non-null. The first child not found stops the lookups and
 * raises a NullPointerException that carries that id's resource name.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dk.pelvania.recipe.R;

public final class FragmentRecipeDetailIngredientsAndStepsContainerRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view, not found by id, so it is the same object that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout fragmentRecipeDetailIngredientsAndStepsContainerRootview;

  @NonNull
  public final LinearLayout ingredientsAndStepsContainerRowLinearLayout;

  @NonNull
  public final RadioButton ingredientsAndStepsContainerRowRadioButtonIngredients;

  @NonNull
  public final RadioButton ingredientsAndStepsContainerRowRadioButtonSteps;

  @NonNull
  public final RadioGroup ingredientsAndStepsContainerRowRadioGroup;

  @NonNull
  public final ViewPager ingredientsAndStepsContainerRowViewpager;

  /**
   * Only bind calls this; the first two arguments are the same view, once for the private root
   * field and once for the public one.
   */
  private FragmentRecipeDetailIngredientsAndStepsContainerRowBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentRecipeDetailIngredientsAndStepsContainerRootview,
      @NonNull LinearLayout ingredientsAndStepsContainerRowLinearLayout,
      @NonNull RadioButton ingredientsAndStepsContainerRowRadioButtonIngredients,
      @NonNull RadioButton ingredientsAndStepsContainerRowRadioButtonSteps,
      @NonNull RadioGroup ingredientsAndStepsContainerRowRadioGroup,
      @NonNull ViewPager ingredientsAndStepsContainerRowViewpager) {
    this.rootView = rootView;
    this.fragmentRecipeDetailIngredientsAndStepsContainerRootview = fragmentRecipeDetailIngredientsAndStepsContainerRootview;
    this.ingredientsAndStepsContainerRowLinearLayout = ingredientsAndStepsContainerRowLinearLayout;
    this.ingredientsAndStepsContainerRowRadioButtonIngredients = ingredientsAndStepsContainerRowRadioButtonIngredients;
    this.ingredientsAndStepsContainerRowRadioButtonSteps = ingredientsAndStepsContainerRowRadioButtonSteps;
    this.ingredientsAndStepsContainerRowRadioGroup = ingredientsAndStepsContainerRowRadioGroup;
    this.ingredientsAndStepsContainerRowViewpager = ingredientsAndStepsContainerRowViewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflated root gets no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static FragmentRecipeDetailIngredientsAndStepsContainerRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecipeDetailIngredientsAndStepsContainerRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops LayoutInflater from attaching, so it returns the layout root rather than parent,
    // which is the view bind requires. A parent, when given, still shapes the root's layout
    // params.
    View root = inflater.inflate(R.layout.fragment_recipe_detail_ingredients_and_steps_container_row, parent, false);
    // With attachToParent true, a null parent fails at addView, so a parent is required in that
    // case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeDetailIngredientsAndStepsContainerRowBinding bind(
      @NonNull View rootView) {
    // The last id tried; the code after the block reads it only when a lookup broke out.
    int id;
    missingId: {
      // The cast comes first and has no id check, so a root of another type fails with
      // ClassCastException before any child is looked up.
      ConstraintLayout fragmentRecipeDetailIngredientsAndStepsContainerRootview = (ConstraintLayout) rootView;

      // The lookups don't depend on one another; their order only decides which missing id is
      // reported when several are absent.
      id = R.id.ingredients_and_steps_container_row_linear_layout;
      LinearLayout ingredientsAndStepsContainerRowLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsAndStepsContainerRowLinearLayout == null) {
        break missingId;
      }

      id = R.id.ingredients_and_steps_container_row_radio_button_ingredients;
      RadioButton ingredientsAndStepsContainerRowRadioButtonIngredients = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsAndStepsContainerRowRadioButtonIngredients == null) {
        break missingId;
      }

      id = R.id.ingredients_and_steps_container_row_radio_button_steps;
      RadioButton ingredientsAndStepsContainerRowRadioButtonSteps = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsAndStepsContainerRowRadioButtonSteps == null) {
        break missingId;
      }

      id = R.id.ingredients_and_steps_container_row_radio_group;
      RadioGroup ingredientsAndStepsContainerRowRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsAndStepsContainerRowRadioGroup == null) {
        break missingId;
      }

      id = R.id.ingredients_and_steps_container_row_viewpager;
      ViewPager ingredientsAndStepsContainerRowViewpager = ViewBindings.findChildViewById(rootView, id);
      if (ingredientsAndStepsContainerRowViewpager == null) {
        break missingId;
      }

      // Passes the root twice, once for the private rootView field and once for the public field
      // that exposes it.
      return new FragmentRecipeDetailIngredientsAndStepsContainerRowBinding((ConstraintLayout) rootView,
          fragmentRecipeDetailIngredientsAndStepsContainerRootview,
          ingredientsAndStepsContainerRowLinearLayout, ingredientsAndStepsContainerRowRadioButtonIngredients,
          ingredientsAndStepsContainerRowRadioButtonSteps, ingredientsAndStepsContainerRowRadioGroup,
          ingredientsAndStepsContainerRowViewpager);
    }
    // For example, an absent radio group gives a message ending in
    // dk.pelvania.recipe:id/ingredients_and_steps_container_row_radio_group.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
