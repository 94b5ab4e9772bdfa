/*
 * Gives typed field access to every view with an id in the recipe detail layout, so callers don't
 * repeat findViewById. Either inflate overload builds the layout and passes its root to bind;
 * callers that already have the view tree call bind directly. bind looks up each child by id in a
 * fixed order and hands them all to the private constructor. Since bind is the only way to reach
 * the constructor and it stops at the first lookup that returns null, every instance has all its
 * fields set. A missing view ends in a NullPointerException naming that id, and a root that is not
 * a ConstraintLayout ends in a ClassCastException.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import dk.pelvania.recipe.R;
import dk.pelvania.recipe.ui.Topbar;

/**
 * Implementing ViewBinding lets code written against that interface call getRoot without knowing
 * this concrete layout.
 */
public final class FragmentRecipeDetailBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; each public field except
   * recipeDetailConstraintLayout is a view found below it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bottomHorizontalLine;

  @NonNull
  public final TextView cookingTime;

  @NonNull
  public final TextView cookingTimeLabel;

  @NonNull
  public final LinearLayout fragmentDetailRecipeSliderDots;

  @NonNull
  public final ImageView fragmentRecipeDetailHeartImageview;

  /**
   * The four guidelines are bound like any other id, so removing one from the layout makes bind
   * throw even if no code reads its field.
   */
  @NonNull
  public final Guideline guideline33;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final Guideline guideline66;

  @NonNull
  public final NumberPicker intervalPicker;

  @NonNull
  public final TextView intervalPickerLeftTextview;

  @NonNull
  public final TextView intervalPickerRightTextview;

  @NonNull
  public final TextView prepTime;

  @NonNull
  public final TextView prepTimeLabel;

  /**
   * Not found by id: bind sets it to the root view itself, so it is always the same object that
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout recipeDetailConstraintLayout;

  @NonNull
  public final TextView recipeName;

  @NonNull
  public final View sizePickerHolder;

  @NonNull
  public final View timeHolder;

  @NonNull
  public final View topHorizontalLine;

  @NonNull
  public final Topbar topbarRecipeDetail;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final TextView totalTimeLabel;

  @NonNull
  public final ViewPager viewPagerDetailRecipeImageHeader;

  /**
   * Private, so bind is its only caller; it stores each reference as given and checks nothing,
   * because bind has already turned away nulls.
   */
  private FragmentRecipeDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull View bottomHorizontalLine, @NonNull TextView cookingTime,
      @NonNull TextView cookingTimeLabel, @NonNull LinearLayout fragmentDetailRecipeSliderDots,
      @NonNull ImageView fragmentRecipeDetailHeartImageview, @NonNull Guideline guideline33,
      @NonNull Guideline guideline45, @NonNull Guideline guideline55, @NonNull Guideline guideline66,
      @NonNull NumberPicker intervalPicker, @NonNull TextView intervalPickerLeftTextview,
      @NonNull TextView intervalPickerRightTextview, @NonNull TextView prepTime,
      @NonNull TextView prepTimeLabel, @NonNull ConstraintLayout recipeDetailConstraintLayout,
      @NonNull TextView recipeName, @NonNull View sizePickerHolder, @NonNull View timeHolder,
      @NonNull View topHorizontalLine, @NonNull Topbar topbarRecipeDetail,
      @NonNull TextView totalTime, @NonNull TextView totalTimeLabel,
      @NonNull ViewPager viewPagerDetailRecipeImageHeader) {
    this.rootView = rootView;
    this.bottomHorizontalLine = bottomHorizontalLine;
    this.cookingTime = cookingTime;
    this.cookingTimeLabel = cookingTimeLabel;
    this.fragmentDetailRecipeSliderDots = fragmentDetailRecipeSliderDots;
    this.fragmentRecipeDetailHeartImageview = fragmentRecipeDetailHeartImageview;
    this.guideline33 = guideline33;
    this.guideline45 = guideline45;
    this.guideline55 = guideline55;
    this.guideline66 = guideline66;
    this.intervalPicker = intervalPicker;
    this.intervalPickerLeftTextview = intervalPickerLeftTextview;
    this.intervalPickerRightTextview = intervalPickerRightTextview;
    this.prepTime = prepTime;
    this.prepTimeLabel = prepTimeLabel;
    this.recipeDetailConstraintLayout = recipeDetailConstraintLayout;
    this.recipeName = recipeName;
    this.sizePickerHolder = sizePickerHolder;
    this.timeHolder = timeHolder;
    this.topHorizontalLine = topHorizontalLine;
    this.topbarRecipeDetail = topbarRecipeDetail;
    this.totalTime = totalTime;
    this.totalTimeLabel = totalTimeLabel;
    this.viewPagerDetailRecipeImageHeader = viewPagerDetailRecipeImageHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the stored root, not a fresh lookup, so this is the very view that inflate created
    // or that the caller passed to bind.
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is attached nowhere; the
   * caller must add it to a view tree itself.
   */
  @NonNull
  public static FragmentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentRecipeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the layout's own root rather than parent, which is
    // the view bind needs. A non-null parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.fragment_recipe_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding comes after attaching, so if bind throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds these ids, not only one built by inflate, as long as the
   * root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentRecipeDetailBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the view that was not found. Every
    // break follows an assignment to id, which is what lets the code after the block read it.
    int id;
    // Each lookup breaks out of this block on null and skips the rest, so when several views are
    // absent, only the first in this order is reported.
    missingId: {
      id = R.id.bottom_horizontal_line;
      // findChildViewById is generic and returns the view already typed to the variable, so no
      // cast appears at each call. A view of the wrong class under an id fails at the assignment
      // with ClassCastException.
      View bottomHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomHorizontalLine == null) {
        break missingId;
      }

      id = R.id.cooking_time;
      TextView cookingTime = ViewBindings.findChildViewById(rootView, id);
      if (cookingTime == null) {
        break missingId;
      }

      id = R.id.cooking_time_label;
      TextView cookingTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (cookingTimeLabel == null) {
        break missingId;
      }

      id = R.id.fragment_detail_recipe_slider_dots;
      LinearLayout fragmentDetailRecipeSliderDots = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailRecipeSliderDots == null) {
        break missingId;
      }

      id = R.id.fragment_recipe_detail_heart_imageview;
      ImageView fragmentRecipeDetailHeartImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipeDetailHeartImageview == null) {
        break missingId;
      }

      id = R.id.guideline_33;
      Guideline guideline33 = ViewBindings.findChildViewById(rootView, id);
      if (guideline33 == null) {
        break missingId;
      }

      id = R.id.guideline_45;
      Guideline guideline45 = ViewBindings.findChildViewById(rootView, id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.guideline_55;
      Guideline guideline55 = ViewBindings.findChildViewById(rootView, id);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.guideline_66;
      Guideline guideline66 = ViewBindings.findChildViewById(rootView, id);
      if (guideline66 == null) {
        break missingId;
      }

      id = R.id.interval_picker;
      NumberPicker intervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (intervalPicker == null) {
        break missingId;
      }

      id = R.id.interval_picker_left_textview;
      TextView intervalPickerLeftTextview = ViewBindings.findChildViewById(rootView, id);
      if (intervalPickerLeftTextview == null) {
        break missingId;
      }

      id = R.id.interval_picker_right_textview;
      TextView intervalPickerRightTextview = ViewBindings.findChildViewById(rootView, id);
      if (intervalPickerRightTextview == null) {
        break missingId;
      }

      id = R.id.prep_time;
      TextView prepTime = ViewBindings.findChildViewById(rootView, id);
      if (prepTime == null) {
        break missingId;
      }

      id = R.id.prep_time_label;
      TextView prepTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (prepTimeLabel == null) {
        break missingId;
      }

      // This is the root itself rather than a lookup, so there is no id to set and no null check.
      // A root of another type throws ClassCastException here, after the fourteen earlier lookups
      // have run.
      ConstraintLayout recipeDetailConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.recipe_name;
      TextView recipeName = ViewBindings.findChildViewById(rootView, id);
      if (recipeName == null) {
        break missingId;
      }

      id = R.id.size_picker_holder;
      View sizePickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (sizePickerHolder == null) {
        break missingId;
      }

      id = R.id.time_holder;
      View timeHolder = ViewBindings.findChildViewById(rootView, id);
      if (timeHolder == null) {
        break missingId;
      }

      id = R.id.top_horizontal_line;
      View topHorizontalLine = ViewBindings.findChildViewById(rootView, id);
      if (topHorizontalLine == null) {
        break missingId;
      }

      id = R.id.topbar_recipe_detail;
      Topbar topbarRecipeDetail = ViewBindings.findChildViewById(rootView, id);
      if (topbarRecipeDetail == null) {
        break missingId;
      }

      id = R.id.total_time;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.total_time_label;
      TextView totalTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeLabel == null) {
        break missingId;
      }

      // Last lookup: once it passes, all 22 views found by id are present.
      id = R.id.viewPager_detail_recipe_image_header;
      ViewPager viewPagerDetailRecipeImageHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerDetailRecipeImageHeader == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field; it is the same object
      // already held in recipeDetailConstraintLayout.
      return new FragmentRecipeDetailBinding((ConstraintLayout) rootView, bottomHorizontalLine,
          cookingTime, cookingTimeLabel, fragmentDetailRecipeSliderDots,
          fragmentRecipeDetailHeartImageview, guideline33, guideline45, guideline55, guideline66,
          intervalPicker, intervalPickerLeftTextview, intervalPickerRightTextview, prepTime,
          prepTimeLabel, recipeDetailConstraintLayout, recipeName, sizePickerHolder, timeHolder,
          topHorizontalLine, topbarRecipeDetail, totalTime, totalTimeLabel,
          viewPagerDetailRecipeImageHeader);
    }
    // Reached only through a break. The name comes out as package:type/entry, so a missing
    // cooking_time gives "Missing required view with ID: dk.pelvania.recipe:id/cooking_time".
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block, and a layout that lacks an id fails
    // here at bind time rather than at the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
