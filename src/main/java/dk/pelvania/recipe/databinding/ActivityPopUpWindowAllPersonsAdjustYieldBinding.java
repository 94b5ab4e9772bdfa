/*
 * Binds the all-persons variant of the yield adjustment pop-up, which has the same shape as the
 * single pop-up but its own layout resource and IDs. It holds a ConstraintLayout root used as the
 * background, an inner container, left and right labels, a NumberPicker and two card views. Both
 * inflate overloads end in bind, which resolves the six children one after another. bind throws
 * with the first absent ID's resource name, so a partially bound holder never exists.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class ActivityPopUpWindowAllPersonsAdjustYieldBinding implements ViewBinding {
  /**
   * The layout's root view, returned by getRoot and also stored as
   * popupWindowAllPersonsBackground.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout popupWindowAllPersonsBackground;

  @NonNull
  public final ConstraintLayout popupWindowAllPersonsBackgroundContainer;

  @NonNull
  public final TextView popupWindowAllPersonsLeftSideTextview;

  @NonNull
  public final TextView popupWindowAllPersonsRightSideTextview;

  @NonNull
  public final NumberPicker popupWindowAllPersonsSizeIntervalPicker;

  @NonNull
  public final CardView popupWindowAllPersonsView;

  @NonNull
  public final CardView popupWindowAllPersonsViewWithBorder;

  private ActivityPopUpWindowAllPersonsAdjustYieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupWindowAllPersonsBackground,
      @NonNull ConstraintLayout popupWindowAllPersonsBackgroundContainer,
      @NonNull TextView popupWindowAllPersonsLeftSideTextview,
      @NonNull TextView popupWindowAllPersonsRightSideTextview,
      @NonNull NumberPicker popupWindowAllPersonsSizeIntervalPicker,
      @NonNull CardView popupWindowAllPersonsView,
      @NonNull CardView popupWindowAllPersonsViewWithBorder) {
    this.rootView = rootView;
    this.popupWindowAllPersonsBackground = popupWindowAllPersonsBackground;
    this.popupWindowAllPersonsBackgroundContainer = popupWindowAllPersonsBackgroundContainer;
    this.popupWindowAllPersonsLeftSideTextview = popupWindowAllPersonsLeftSideTextview;
    this.popupWindowAllPersonsRightSideTextview = popupWindowAllPersonsRightSideTextview;
    this.popupWindowAllPersonsSizeIntervalPicker = popupWindowAllPersonsSizeIntervalPicker;
    this.popupWindowAllPersonsView = popupWindowAllPersonsView;
    this.popupWindowAllPersonsViewWithBorder = popupWindowAllPersonsViewWithBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopUpWindowAllPersonsAdjustYieldBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and attachToParent false, so nothing is added to
    // any view hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopUpWindowAllPersonsAdjustYieldBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent shape the root's layout parameters, while
    // the add step stays explicit and conditional below.
    View root = inflater.inflate(R.layout.activity_pop_up_window_all_persons_adjust_yield, parent, false);
    if (attachToParent) {
      // Requires parent to be non-null whenever attachToParent is true; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopUpWindowAllPersonsAdjustYieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this label skips the return and leaves id set to the lookup that failed. For
    // example, a missing picker leaves id equal to
    // R.id.popup_window_all_persons_size_interval_picker.
    missingId: {
      // No lookup for the background: the root itself is that view, and a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      ConstraintLayout popupWindowAllPersonsBackground = (ConstraintLayout) rootView;

      id = R.id.popup_window_all_persons_background_container;
      ConstraintLayout popupWindowAllPersonsBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAllPersonsBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.popup_window_all_persons_left_side_textview;
      TextView popupWindowAllPersonsLeftSideTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAllPersonsLeftSideTextview == null) {
        break missingId;
      }

      id = R.id.popup_window_all_persons_right_side_textview;
      TextView popupWindowAllPersonsRightSideTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAllPersonsRightSideTextview == null) {
        break missingId;
      }

      id = R.id.popup_window_all_persons_size_interval_picker;
      NumberPicker popupWindowAllPersonsSizeIntervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAllPersonsSizeIntervalPicker == null) {
        break missingId;
      }

      id = R.id.popup_window_all_persons_view;
      // Both card views are required separately; finding one does not stand in for the other.
      CardView popupWindowAllPersonsView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAllPersonsView == null) {
        break missingId;
      }

      id = R.id.popup_window_all_persons_view_with_border;
      CardView popupWindowAllPersonsViewWithBorder = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowAllPersonsViewWithBorder == null) {
        break missingId;
      }

      // Only reached once all six lookups have returned non-null views.
      return new ActivityPopUpWindowAllPersonsAdjustYieldBinding((ConstraintLayout) rootView,
          popupWindowAllPersonsBackground, popupWindowAllPersonsBackgroundContainer,
          popupWindowAllPersonsLeftSideTextview, popupWindowAllPersonsRightSideTextview,
          popupWindowAllPersonsSizeIntervalPicker, popupWindowAllPersonsView,
          popupWindowAllPersonsViewWithBorder);
    }
    // Resolves the numeric ID to its full resource name, so the exception identifies the missing
    // view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
