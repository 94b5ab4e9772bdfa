/*
 * Binds the bottom_tabbar layout, a LinearLayoutCompat holding tab holders, icons and texts, to
 * final fields for each view. inflate creates the tree, and bind resolves the fifteen children one
 * by one in a fixed order. It builds the binding only when all of them are found, and otherwise
 * throws with the resource name of the first missing one. The root is exposed twice, through
 * getRoot and as bottomTabbar.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class BottomTabbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Alias of the private root, not a looked-up child: both come from the same rootView in bind.
   */
  @NonNull
  public final LinearLayoutCompat bottomTabbar;

  /**
   * Only the holder is bound for the favorites tab, and only the icon and text for the profile
   * tab, so these are the only views of those tabs reachable through this binding.
   */
  @NonNull
  public final LinearLayout favoritesTabHolder;

  @NonNull
  public final ImageView groceryIcon;

  @NonNull
  public final LinearLayout groceryTabHolder;

  @NonNull
  public final TextView groceryText;

  @NonNull
  public final ImageView homeIcon;

  @NonNull
  public final LinearLayout homeTabHolder;

  @NonNull
  public final TextView homeText;

  @NonNull
  public final ImageView mealPlanIcon;

  @NonNull
  public final LinearLayout mealPlanTabHolder;

  @NonNull
  public final TextView mealPlanText;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView profileText;

  @NonNull
  public final ImageView recipeIcon;

  @NonNull
  public final LinearLayout recipeTabHolder;

  @NonNull
  public final TextView recipeText;

  /**
   * Takes every view already resolved by bind. The call in bind must keep this parameter order,
   * since many neighbours share a type and a swap would still compile.
   */
  private BottomTabbarBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat bottomTabbar, @NonNull LinearLayout favoritesTabHolder,
      @NonNull ImageView groceryIcon, @NonNull LinearLayout groceryTabHolder,
      @NonNull TextView groceryText, @NonNull ImageView homeIcon,
      @NonNull LinearLayout homeTabHolder, @NonNull TextView homeText,
      @NonNull ImageView mealPlanIcon, @NonNull LinearLayout mealPlanTabHolder,
      @NonNull TextView mealPlanText, @NonNull ImageView profileIcon, @NonNull TextView profileText,
      @NonNull ImageView recipeIcon, @NonNull LinearLayout recipeTabHolder,
      @NonNull TextView recipeText) {
    this.rootView = rootView;
    this.bottomTabbar = bottomTabbar;
    this.favoritesTabHolder = favoritesTabHolder;
    this.groceryIcon = groceryIcon;
    this.groceryTabHolder = groceryTabHolder;
    this.groceryText = groceryText;
    this.homeIcon = homeIcon;
    this.homeTabHolder = homeTabHolder;
    this.homeText = homeText;
    this.mealPlanIcon = mealPlanIcon;
    this.mealPlanTabHolder = mealPlanTabHolder;
    this.mealPlanText = mealPlanText;
    this.profileIcon = profileIcon;
    this.profileText = profileText;
    this.recipeIcon = recipeIcon;
    this.recipeTabHolder = recipeTabHolder;
    this.recipeText = recipeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomTabbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomTabbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the tab bar root; when attachToParent is
    // true, the root is added to parent afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.bottom_tabbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomTabbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast comes first, so a root of another type throws a ClassCastException before
      // any lookup. No break can happen before id is assigned, so the error path always has an ID.
      LinearLayoutCompat bottomTabbar = (LinearLayoutCompat) rootView;

      // Lookups run in alphabetical order of the IDs. With several children absent, the exception
      // names only the first in this order, e.g. favorites_tab_holder before grocery_icon.
      id = R.id.favorites_tab_holder;
      LinearLayout favoritesTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (favoritesTabHolder == null) {
        break missingId;
      }

      id = R.id.grocery_icon;
      ImageView groceryIcon = ViewBindings.findChildViewById(rootView, id);
      if (groceryIcon == null) {
        break missingId;
      }

      id = R.id.grocery_tab_holder;
      LinearLayout groceryTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (groceryTabHolder == null) {
        break missingId;
      }

      id = R.id.grocery_text;
      TextView groceryText = ViewBindings.findChildViewById(rootView, id);
      if (groceryText == null) {
        break missingId;
      }

      id = R.id.home_icon;
      ImageView homeIcon = ViewBindings.findChildViewById(rootView, id);
      if (homeIcon == null) {
        break missingId;
      }

      id = R.id.home_tab_holder;
      LinearLayout homeTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeTabHolder == null) {
        break missingId;
      }

      id = R.id.home_text;
      TextView homeText = ViewBindings.findChildViewById(rootView, id);
      if (homeText == null) {
        break missingId;
      }

      id = R.id.meal_plan_icon;
      ImageView mealPlanIcon = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanIcon == null) {
        break missingId;
      }

      id = R.id.meal_plan_tab_holder;
      LinearLayout mealPlanTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTabHolder == null) {
        break missingId;
      }

      id = R.id.meal_plan_text;
      TextView mealPlanText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanText == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.profile_text;
      TextView profileText = ViewBindings.findChildViewById(rootView, id);
      if (profileText == null) {
        break missingId;
      }

      id = R.id.recipe_icon;
      ImageView recipeIcon = ViewBindings.findChildViewById(rootView, id);
      if (recipeIcon == null) {
        break missingId;
      }

      id = R.id.recipe_tab_holder;
      LinearLayout recipeTabHolder = ViewBindings.findChildViewById(rootView, id);
      if (recipeTabHolder == null) {
        break missingId;
      }

      id = R.id.recipe_text;
      TextView recipeText = ViewBindings.findChildViewById(rootView, id);
      if (recipeText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null. This cast repeats the earlier one
      // on the same object, so it cannot fail once that one succeeded.
      return new BottomTabbarBinding((LinearLayoutCompat) rootView, bottomTabbar,
          favoritesTabHolder, groceryIcon, groceryTabHolder, groceryText, homeIcon, homeTabHolder,
          homeText, mealPlanIcon, mealPlanTabHolder, mealPlanText, profileIcon, profileText,
          recipeIcon, recipeTabHolder, recipeText);
    }
    // If, for example, the home icon and the recipe text are both missing, the break at the home
    // icon ends the block and only its name reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
