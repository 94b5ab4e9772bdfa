/*
 * Holds the views of a header item row from the fragment_categories_results_header_item_row
 * layout: a ConstraintLayout root with a black background view, a chosen text view, an image view,
 * a round view and a title text view. Both inflate overloads end in bind, which finds each child
 * by ID in that order and throws at the first one that is absent. The constructor is private and
 * only called after every lookup succeeded, so all public fields are non-null.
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

public final class FragmentCategoriesResultsHeaderItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Exposed as View rather than a widget subclass, like the round view, so only base View methods
   * are available on it.
   */
  @NonNull
  public final View fragmentCategoriesResultsHeaderItemRowBlackBackground;

  @NonNull
  public final TextView fragmentCategoriesResultsHeaderItemRowChosenTextview;

  @NonNull
  public final ImageView fragmentCategoriesResultsHeaderItemRowImageview;

  @NonNull
  public final View fragmentCategoriesResultsHeaderItemRowRoundview;

  @NonNull
  public final TextView fragmentCategoriesResultsHeaderItemRowTitleTextview;

  /**
   * Stores the views exactly as bind found them; it performs no checks of its own.
   */
  private FragmentCategoriesResultsHeaderItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View fragmentCategoriesResultsHeaderItemRowBlackBackground,
      @NonNull TextView fragmentCategoriesResultsHeaderItemRowChosenTextview,
      @NonNull ImageView fragmentCategoriesResultsHeaderItemRowImageview,
      @NonNull View fragmentCategoriesResultsHeaderItemRowRoundview,
      @NonNull TextView fragmentCategoriesResultsHeaderItemRowTitleTextview) {
    this.rootView = rootView;
    this.fragmentCategoriesResultsHeaderItemRowBlackBackground = fragmentCategoriesResultsHeaderItemRowBlackBackground;
    this.fragmentCategoriesResultsHeaderItemRowChosenTextview = fragmentCategoriesResultsHeaderItemRowChosenTextview;
    this.fragmentCategoriesResultsHeaderItemRowImageview = fragmentCategoriesResultsHeaderItemRowImageview;
    this.fragmentCategoriesResultsHeaderItemRowRoundview = fragmentCategoriesResultsHeaderItemRowRoundview;
    this.fragmentCategoriesResultsHeaderItemRowTitleTextview = fragmentCategoriesResultsHeaderItemRowTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesResultsHeaderItemRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCategoriesResultsHeaderItemRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here. When attachToParent is true the row is added
    // on the next line, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_categories_results_header_item_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCategoriesResultsHeaderItemRowBinding bind(@NonNull View rootView) {
    int id;
    // Each block below sets id and then looks it up; a null result breaks out with id still naming
    // that view. So if the chosen text view is missing, the message names its ID and the later
    // lookups never run.
    missingId: {
      id = R.id.fragment_categories_results_header_item_row_black_background;
      View fragmentCategoriesResultsHeaderItemRowBlackBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsHeaderItemRowBlackBackground == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_header_item_row_chosen_textview;
      TextView fragmentCategoriesResultsHeaderItemRowChosenTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsHeaderItemRowChosenTextview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_header_item_row_imageview;
      ImageView fragmentCategoriesResultsHeaderItemRowImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsHeaderItemRowImageview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_header_item_row_roundview;
      View fragmentCategoriesResultsHeaderItemRowRoundview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsHeaderItemRowRoundview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_results_header_item_row_title_textview;
      TextView fragmentCategoriesResultsHeaderItemRowTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesResultsHeaderItemRowTitleTextview == null) {
        break missingId;
      }

      // Only reached with all five children found. The root is cast and must be a
      // ConstraintLayout, or a ClassCastException follows.
      return new FragmentCategoriesResultsHeaderItemRowBinding((ConstraintLayout) rootView,
          fragmentCategoriesResultsHeaderItemRowBlackBackground,
          fragmentCategoriesResultsHeaderItemRowChosenTextview,
          fragmentCategoriesResultsHeaderItemRowImageview,
          fragmentCategoriesResultsHeaderItemRowRoundview,
          fragmentCategoriesResultsHeaderItemRowTitleTextview);
    }
    // getResourceName converts the failing id into its resource name so the thrown message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
