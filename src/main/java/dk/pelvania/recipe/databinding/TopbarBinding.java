/*
 * Binds the topbar layout, whose root is a MotionLayout, to typed fields. The layout holds
 * navigation and action icons, favourite and not-favourite images, titles, three guidelines and a
 * meal-plan switch with its text holders. inflate builds the tree and passes it to bind. bind
 * looks up each child in field order and throws at the first absent one. The root itself also
 * fills topbarMotionLayout, so an instance holds the MotionLayout twice.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class TopbarBinding implements ViewBinding {
  /**
   * Typed as MotionLayout, so getRoot hands callers the MotionLayout directly with no cast.
   */
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final ImageView arrowBack;

  @NonNull
  public final ImageView detailRecipeFavoritesImage;

  @NonNull
  public final ImageView detailRecipeNotFavoritesImage;

  /**
   * Guidelines are looked up and required like any other view, so removing one from the layout
   * makes bind throw.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline85;

  @NonNull
  public final TextView mealPlanText;

  /**
   * This holder, myMealPlanTextHolder, planSwitch and switchHolder are typed only as View, so
   * callers must cast to reach any widget-specific methods.
   */
  @NonNull
  public final View mealPlanTextHolder;

  @NonNull
  public final TextView myMealPlanText;

  @NonNull
  public final View myMealPlanTextHolder;

  @NonNull
  public final View planSwitch;

  @NonNull
  public final ImageView profileIcon;

  @NonNull
  public final TextView recipeDetailTitle;

  @NonNull
  public final View switchHolder;

  @NonNull
  public final ImageView topbarLogo;

  /**
   * Holds the same object as rootView; bind assigns the root here rather than looking up a child.
   */
  @NonNull
  public final MotionLayout topbarMotionLayout;

  @NonNull
  public final ImageView topbarPersonsIcon;

  @NonNull
  public final ImageView topbarPlusIcon;

  @NonNull
  public final ImageView topbarShoppingListIcon;

  @NonNull
  public final TextView topbarTitleTextview;

  private TopbarBinding(@NonNull MotionLayout rootView, @NonNull ImageView arrowBack,
      @NonNull ImageView detailRecipeFavoritesImage,
      @NonNull ImageView detailRecipeNotFavoritesImage, @NonNull Guideline guideline15,
      @NonNull Guideline guideline50, @NonNull Guideline guideline85,
      @NonNull TextView mealPlanText, @NonNull View mealPlanTextHolder,
      @NonNull TextView myMealPlanText, @NonNull View myMealPlanTextHolder,
      @NonNull View planSwitch, @NonNull ImageView profileIcon,
      @NonNull TextView recipeDetailTitle, @NonNull View switchHolder,
      @NonNull ImageView topbarLogo, @NonNull MotionLayout topbarMotionLayout,
      @NonNull ImageView topbarPersonsIcon, @NonNull ImageView topbarPlusIcon,
      @NonNull ImageView topbarShoppingListIcon, @NonNull TextView topbarTitleTextview) {
    this.rootView = rootView;
    this.arrowBack = arrowBack;
    this.detailRecipeFavoritesImage = detailRecipeFavoritesImage;
    this.detailRecipeNotFavoritesImage = detailRecipeNotFavoritesImage;
    this.guideline15 = guideline15;
    this.guideline50 = guideline50;
    this.guideline85 = guideline85;
    this.mealPlanText = mealPlanText;
    this.mealPlanTextHolder = mealPlanTextHolder;
    this.myMealPlanText = myMealPlanText;
    this.myMealPlanTextHolder = myMealPlanTextHolder;
    this.planSwitch = planSwitch;
    this.profileIcon = profileIcon;
    this.recipeDetailTitle = recipeDetailTitle;
    this.switchHolder = switchHolder;
    this.topbarLogo = topbarLogo;
    this.topbarMotionLayout = topbarMotionLayout;
    this.topbarPersonsIcon = topbarPersonsIcon;
    this.topbarPlusIcon = topbarPlusIcon;
    this.topbarShoppingListIcon = topbarShoppingListIcon;
    this.topbarTitleTextview = topbarTitleTextview;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout parameters only. Attachment happens below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.topbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopbarBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so the exception names the first missing view in lookup order.
    // Example: if arrow_back and both favourites images resolve but guideline_15 is absent, id is
    // R.id.guideline_15 and the remaining lookups are skipped.
    missingId: {
      id = R.id.arrow_back;
      // Each typed assignment checks the view's class, so a view of the wrong type under an id
      // throws ClassCastException instead of breaking out.
      ImageView arrowBack = ViewBindings.findChildViewById(rootView, id);
      if (arrowBack == null) {
        break missingId;
      }

      id = R.id.detail_recipe_favorites_image;
      ImageView detailRecipeFavoritesImage = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeFavoritesImage == null) {
        break missingId;
      }

      id = R.id.detail_recipe_not_favorites_image;
      ImageView detailRecipeNotFavoritesImage = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNotFavoritesImage == null) {
        break missingId;
      }

      id = R.id.guideline_15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline_85;
      Guideline guideline85 = ViewBindings.findChildViewById(rootView, id);
      if (guideline85 == null) {
        break missingId;
      }

      id = R.id.meal_plan_text;
      TextView mealPlanText = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanText == null) {
        break missingId;
      }

      id = R.id.meal_plan_text_holder;
      View mealPlanTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanTextHolder == null) {
        break missingId;
      }

      id = R.id.my_meal_plan_text;
      TextView myMealPlanText = ViewBindings.findChildViewById(rootView, id);
      if (myMealPlanText == null) {
        break missingId;
      }

      id = R.id.my_meal_plan_text_holder;
      View myMealPlanTextHolder = ViewBindings.findChildViewById(rootView, id);
      if (myMealPlanTextHolder == null) {
        break missingId;
      }

      id = R.id.plan_switch;
      View planSwitch = ViewBindings.findChildViewById(rootView, id);
      if (planSwitch == null) {
        break missingId;
      }

      id = R.id.profile_icon;
      ImageView profileIcon = ViewBindings.findChildViewById(rootView, id);
      if (profileIcon == null) {
        break missingId;
      }

      id = R.id.recipe_detail_title;
      TextView recipeDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (recipeDetailTitle == null) {
        break missingId;
      }

      id = R.id.switch_holder;
      View switchHolder = ViewBindings.findChildViewById(rootView, id);
      if (switchHolder == null) {
        break missingId;
      }

      id = R.id.topbar_logo;
      ImageView topbarLogo = ViewBindings.findChildViewById(rootView, id);
      if (topbarLogo == null) {
        break missingId;
      }

      // No id is assigned for this step, so id still holds R.id.topbar_logo. A root that is not a
      // MotionLayout throws ClassCastException here, before the last four lookups run, so a wrong
      // root type is reported ahead of any later missing view.
      MotionLayout topbarMotionLayout = (MotionLayout) rootView;

      id = R.id.topbar_persons_icon;
      ImageView topbarPersonsIcon = ViewBindings.findChildViewById(rootView, id);
      if (topbarPersonsIcon == null) {
        break missingId;
      }

      id = R.id.topbar_plus_icon;
      ImageView topbarPlusIcon = ViewBindings.findChildViewById(rootView, id);
      if (topbarPlusIcon == null) {
        break missingId;
      }

      id = R.id.topbar_shopping_list_icon;
      ImageView topbarShoppingListIcon = ViewBindings.findChildViewById(rootView, id);
      if (topbarShoppingListIcon == null) {
        break missingId;
      }

      id = R.id.topbar_title_textview;
      TextView topbarTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (topbarTitleTextview == null) {
        break missingId;
      }

      // The root is cast again for rootView. It reaches here only after the earlier cast
      // succeeded, so this cast cannot fail.
      return new TopbarBinding((MotionLayout) rootView, arrowBack, detailRecipeFavoritesImage,
          detailRecipeNotFavoritesImage, guideline15, guideline50, guideline85, mealPlanText,
          mealPlanTextHolder, myMealPlanText, myMealPlanTextHolder, planSwitch, profileIcon,
          recipeDetailTitle, switchHolder, topbarLogo, topbarMotionLayout, topbarPersonsIcon,
          topbarPlusIcon, topbarShoppingListIcon, topbarTitleTextview);
    }
    // The name is returned in package:type/entry form and appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
