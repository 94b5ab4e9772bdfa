/*
 * Holds the root and five child views of a footer item row from the
 * fragment_categories_results_footer_item_row layout: two plain views, an image view and two text
 * views. inflate builds the tree and passes its root to bind, which looks the children up one by
 * one in a fixed order and stops at the first one it cannot find. The private constructor runs
 * only when all five are found, so an instance never holds a null view.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentCategoriesResultsFooterItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get no widget-specific methods on it; the same applies to the
   * round view.
   */
  @NonNull
  public final View fragmentCategoriesResultsFooterItemRowBlackBackground;

  @NonNull
  public final TextView fragmentCategoriesResultsFooterItemRowChosenTextview;

  @NonNull
  public final ImageView fragmentCategoriesResultsFooterItemRowImageview;

  @NonNull
  public final View fragmentCategoriesResultsFooterItemRowRoundview;

  @NonNull
  public final TextView fragmentCategoriesResultsFooterItemRowTitleTextview;

  /**
   * Private so that instances come only from bind, which has checked every argument for null.
   */
  private FragmentCategoriesResultsFooterItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentCategoriesResultsFooterItemRowBlackBackground,
      @NonNull TextView fragmentCategoriesResultsFooterItemRowChosenTextview,
      @NonNull ImageView fragmentCategoriesResultsFooterItemRowImageview,
      @NonNull View fragmentCategoriesResultsFooterItemRowRoundview,
      @NonNull TextView fragmentCategoriesResultsFooterItemRowTitleTextview) {
    this.rootView = rootView;
    this.fragmentCategoriesResultsFooterItemRowBlackBackground = fragmentCategoriesResultsFooterItemRowBlackBackground;
    this.fragmentCategoriesResultsFooterItemRowChosenTextview = fragmentCategoriesResultsFooterItemRowChosenTextview;
    this.fragmentCategoriesResultsFooterItemRowImageview = fragmentCategoriesResultsFooterItemRowImageview;
    this.fragmentCategoriesResultsFooterItemRowRoundview = fragmentCategoriesResultsFooterItemRowRoundview;
    this.fragmentCategoriesResultsFooterItemRowTitleTextview = fragmentCategoriesResultsFooterItemRowTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesResultsFooterItemRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesResultsFooterItemRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. When attachToParent is true
    // it is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_categories_results_footer_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesResultsFooterItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and each one overwrites id first, so the first missing child
    // decides the message. If both the image view and the title text view were absent, the
    // exception names only the image view's ID.
    missingId: {
      id = R.id.fragment_categories_results_footer_item_row_black_background;
      View fragmentCategoriesResultsFooterItemRowBlackBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsFooterItemRowBlackBackground == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_footer_item_row_chosen_textview;
      TextView fragmentCategoriesResultsFooterItemRowChosenTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsFooterItemRowChosenTextview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_footer_item_row_imageview;
      ImageView fragmentCategoriesResultsFooterItemRowImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsFooterItemRowImageview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_footer_item_row_roundview;
      View fragmentCategoriesResultsFooterItemRowRoundview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsFooterItemRowRoundview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_footer_item_row_title_textview;
      TextView fragmentCategoriesResultsFooterItemRowTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsFooterItemRowTitleTextview == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a different root type throws ClassCastException
      // even though all children were found.
      return new FragmentCategoriesResultsFooterItemRowBinding((ConstraintLayout) rootView,
          fragmentCategoriesResultsFooterItemRowBlackBackground,
          fragmentCategoriesResultsFooterItemRowChosenTextview,
          fragmentCategoriesResultsFooterItemRowImageview,
          fragmentCategoriesResultsFooterItemRowRoundview,
          fragmentCategoriesResultsFooterItemRowTitleTextview);
    }
    // Only reached via break; getResourceName turns the failed id into a readable resource name
    // for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
