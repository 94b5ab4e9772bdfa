/*
 * Binds the yield adjustment pop-up layout: a root ConstraintLayout that doubles as the
 * background, an inner container, two text views, a NumberPicker and two card views. inflate
 * creates the tree and delegates to bind. bind checks six children in the order they are declared
 * and builds the holder only when all are present. Any absent child aborts binding with a
 * NullPointerException naming that child's ID, and the holder's fields never change afterwards.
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

public final class ActivityPopUpWindowAdjustYieldBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView; the layout root serves as the background and is exposed under both
   * names.
   */
  @NonNull
  public final ConstraintLayout popupWindowBackground;

  @NonNull
  public final ConstraintLayout popupWindowBackgroundContainer;

  @NonNull
  public final TextView popupWindowLeftSideTextview;

  @NonNull
  public final TextView popupWindowRightSideTextview;

  @NonNull
  public final NumberPicker popupWindowSizeIntervalPicker;

  @NonNull
  public final CardView popupWindowView;

  @NonNull
  public final CardView popupWindowViewWithBorder;

  private ActivityPopUpWindowAdjustYieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout popupWindowBackground,
      @NonNull ConstraintLayout popupWindowBackgroundContainer,
      @NonNull TextView popupWindowLeftSideTextview,
      @NonNull TextView popupWindowRightSideTextview,
      @NonNull NumberPicker popupWindowSizeIntervalPicker, @NonNull CardView popupWindowView,
      @NonNull CardView popupWindowViewWithBorder) {
    this.rootView = rootView;
    this.popupWindowBackground = popupWindowBackground;
    this.popupWindowBackgroundContainer = popupWindowBackgroundContainer;
    this.popupWindowLeftSideTextview = popupWindowLeftSideTextview;
    this.popupWindowRightSideTextview = popupWindowRightSideTextview;
    this.popupWindowSizeIntervalPicker = popupWindowSizeIntervalPicker;
    this.popupWindowView = popupWindowView;
    this.popupWindowViewWithBorder = popupWindowViewWithBorder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPopUpWindowAdjustYieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating detached with no parent; the caller decides where the returned root
    // ends up.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPopUpWindowAdjustYieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_pop_up_window_adjust_yield, parent, false);
    // The parent is dereferenced only here, so a null parent is allowed as long as attachToParent
    // is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPopUpWindowAdjustYieldBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and the first failure breaks out here. So if both text views
    // were absent, only the left one's ID would be reported.
    missingId: {
      // The root is taken as the background directly; the cast throws ClassCastException if the
      // layout's root is some other view type.
      ConstraintLayout popupWindowBackground = (ConstraintLayout) rootView;

      id = R.id.popup_window_background_container;
      ConstraintLayout popupWindowBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.popup_window_left_side_textview;
      TextView popupWindowLeftSideTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowLeftSideTextview == null) {
        break missingId;
      }

      id = R.id.popup_window_right_side_textview;
      TextView popupWindowRightSideTextview = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowRightSideTextview == null) {
        break missingId;
      }

      id = R.id.popup_window_size_interval_picker;
      // Typed to NumberPicker, so a view with this ID of another class would throw
      // ClassCastException on assignment rather than count as missing.
      NumberPicker popupWindowSizeIntervalPicker = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowSizeIntervalPicker == null) {
        break missingId;
      }

      id = R.id.popup_window_view;
      CardView popupWindowView = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowView == null) {
        break missingId;
      }

      id = R.id.popup_window_view_with_border;
      CardView popupWindowViewWithBorder = ViewBindings.findChildViewById(rootView, id);
      if (popupWindowViewWithBorder == null) {
        break missingId;
      }

      return new ActivityPopUpWindowAdjustYieldBinding((ConstraintLayout) rootView,
          popupWindowBackground, popupWindowBackgroundContainer, popupWindowLeftSideTextview,
          popupWindowRightSideTextview, popupWindowSizeIntervalPicker, popupWindowView,
          popupWindowViewWithBorder);
    }
    // id still holds the last ID assigned before the break, which is exactly the child that was
    // not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
