/*
 * Binds the subscription selection screen. Its root ConstraintLayout holds three container
 * ConstraintLayouts (top, middle and bottom), each with a months, a month-average and a
 * total-price TextView. The root also holds a header, a subline, a next Button, two Guidelines, a
 * top ImageView and four views kept under the names imageView2, linearLayout, textView5 and view6.
 * The inflate overloads create the layout and pass its root to bind. bind looks up the twenty-two
 * ids one after another from the root and aborts at the first missing id; otherwise it builds the
 * binding through the private constructor, whose final fields then never change.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentSubscriptionSelectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline fragmentSubscriptionSelectionBottom;

  /**
   * The containers group the tier text views by name only. bind finds each text view from the
   * root, not from its container, so a text view moved out of its container still binds.
   */
  @NonNull
  public final ConstraintLayout fragmentSubscriptionSelectionBottomContainerView;

  /**
   * Nine TextViews follow the pattern container plus MonthsTextview, MonthAverageTextview or
   * TotalPriceTextview, one trio for each of top, middle and bottom. Which tier a caller writes to
   * depends only on which field it picks.
   */
  @NonNull
  public final TextView fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionBottomContainerViewMonthsTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionHeaderTextview;

  @NonNull
  public final Guideline fragmentSubscriptionSelectionHorizontal20;

  @NonNull
  public final ConstraintLayout fragmentSubscriptionSelectionMiddleContainerView;

  @NonNull
  public final TextView fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview;

  @NonNull
  public final Button fragmentSubscriptionSelectionNextButton;

  @NonNull
  public final TextView fragmentSubscriptionSelectionSublineTextview;

  @NonNull
  public final ConstraintLayout fragmentSubscriptionSelectionTopContainerView;

  @NonNull
  public final TextView fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionTopContainerViewMonthsTextview;

  @NonNull
  public final TextView fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview;

  @NonNull
  public final ImageView fragmentSubscriptionSelectionTopImageview;

  /**
   * imageView2, linearLayout, textView5 and view6 are required just like the named views. If any
   * of them is removed from the layout, bind throws.
   */
  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView textView5;

  /**
   * Declared as plain View, so this field accepts whatever view type carries the id.
   */
  @NonNull
  public final View view6;

  /**
   * Parameters arrive in the same order as the fields are declared, and bind must pass them in
   * that order. Because many of them share the TextView type, a swapped pair would still compile.
   */
  private FragmentSubscriptionSelectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline fragmentSubscriptionSelectionBottom,
      @NonNull ConstraintLayout fragmentSubscriptionSelectionBottomContainerView,
      @NonNull TextView fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview,
      @NonNull TextView fragmentSubscriptionSelectionBottomContainerViewMonthsTextview,
      @NonNull TextView fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview,
      @NonNull TextView fragmentSubscriptionSelectionHeaderTextview,
      @NonNull Guideline fragmentSubscriptionSelectionHorizontal20,
      @NonNull ConstraintLayout fragmentSubscriptionSelectionMiddleContainerView,
      @NonNull TextView fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview,
      @NonNull TextView fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview,
      @NonNull TextView fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview,
      @NonNull Button fragmentSubscriptionSelectionNextButton,
      @NonNull TextView fragmentSubscriptionSelectionSublineTextview,
      @NonNull ConstraintLayout fragmentSubscriptionSelectionTopContainerView,
      @NonNull TextView fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview,
      @NonNull TextView fragmentSubscriptionSelectionTopContainerViewMonthsTextview,
      @NonNull TextView fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview,
      @NonNull ImageView fragmentSubscriptionSelectionTopImageview, @NonNull ImageView imageView2,
      @NonNull LinearLayout linearLayout, @NonNull TextView textView5, @NonNull View view6) {
    // Each field is assigned once here and, being final, cannot be replaced later. The views' own
    // contents can still be changed through the fields.
    this.rootView = rootView;
    this.fragmentSubscriptionSelectionBottom = fragmentSubscriptionSelectionBottom;
    this.fragmentSubscriptionSelectionBottomContainerView = fragmentSubscriptionSelectionBottomContainerView;
    this.fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview = fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview;
    this.fragmentSubscriptionSelectionBottomContainerViewMonthsTextview = fragmentSubscriptionSelectionBottomContainerViewMonthsTextview;
    this.fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview = fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview;
    this.fragmentSubscriptionSelectionHeaderTextview = fragmentSubscriptionSelectionHeaderTextview;
    this.fragmentSubscriptionSelectionHorizontal20 = fragmentSubscriptionSelectionHorizontal20;
    this.fragmentSubscriptionSelectionMiddleContainerView = fragmentSubscriptionSelectionMiddleContainerView;
    this.fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview = fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview;
    this.fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview = fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview;
    this.fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview = fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview;
    this.fragmentSubscriptionSelectionNextButton = fragmentSubscriptionSelectionNextButton;
    this.fragmentSubscriptionSelectionSublineTextview = fragmentSubscriptionSelectionSublineTextview;
    this.fragmentSubscriptionSelectionTopContainerView = fragmentSubscriptionSelectionTopContainerView;
    this.fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview = fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview;
    this.fragmentSubscriptionSelectionTopContainerViewMonthsTextview = fragmentSubscriptionSelectionTopContainerViewMonthsTextview;
    this.fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview = fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview;
    this.fragmentSubscriptionSelectionTopImageview = fragmentSubscriptionSelectionTopImageview;
    this.imageView2 = imageView2;
    this.linearLayout = linearLayout;
    this.textView5 = textView5;
    this.view6 = view6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root. The ConstraintLayout return type narrows the View that the ViewBinding
    // interface declares for getRoot.
    return rootView;
  }

  @NonNull
  public static FragmentSubscriptionSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no parent from which to derive layout params for the
    // root. The caller then places the view wherever it wants.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubscriptionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's own attach flag stays false so that it returns the inflated root rather than
    // parent. bind needs that root, because it searches the root's children.
    View root = inflater.inflate(R.layout.fragment_subscription_selection, parent, false);
    if (attachToParent) {
      // Attaching after inflating keeps the returned view the same either way. A null parent with
      // attachToParent true throws NullPointerException at this call.
      parent.addView(root);
    }
    // Even when the root is attached, bind sees only the new root, so matching ids elsewhere in
    // parent are never picked up.
    return bind(root);
  }

  /**
   * Accepts a root from inflate or one inflated elsewhere. The root must be a ConstraintLayout
   * whose subtree holds each of the twenty-two ids, each with its declared view type.
   */
  @NonNull
  public static FragmentSubscriptionSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are tested in alphabetical order of their field names, starting with this bottom
      // Guideline. That order also decides which missing id is reported when several are absent.
      id = R.id.fragment_subscription_selection_bottom;
      Guideline fragmentSubscriptionSelectionBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionBottom == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_bottom_container_view;
      // The declared type drives the cast. If the view found under this id is not a
      // ConstraintLayout, the assignment throws ClassCastException instead of breaking to the
      // missing-id report.
      ConstraintLayout fragmentSubscriptionSelectionBottomContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionBottomContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_bottom_container_view_month_average_textview;
      // Worked case: the bottom container exists but this text view does not. id then equals this
      // text view's id at the break, the later checks never run, and the message names this id
      // even if later views are absent too.
      TextView fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_bottom_container_view_months_textview;
      TextView fragmentSubscriptionSelectionBottomContainerViewMonthsTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionBottomContainerViewMonthsTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_bottom_container_view_total_price_textview;
      TextView fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_header_textview;
      TextView fragmentSubscriptionSelectionHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionHeaderTextview == null) {
        break missingId;
      }

      // The horizontal Guideline is the seventh id checked. A layout that drops it but keeps the
      // six before it fails here.
      id = R.id.fragment_subscription_selection_horizontal_20;
      Guideline fragmentSubscriptionSelectionHorizontal20 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionHorizontal20 == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_middle_container_view;
      ConstraintLayout fragmentSubscriptionSelectionMiddleContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionMiddleContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_middle_container_view_month_average_textview;
      TextView fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_middle_container_view_months_textview;
      TextView fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_middle_container_view_total_price_textview;
      TextView fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_next_button;
      Button fragmentSubscriptionSelectionNextButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionNextButton == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_subline_textview;
      TextView fragmentSubscriptionSelectionSublineTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionSublineTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_top_container_view;
      ConstraintLayout fragmentSubscriptionSelectionTopContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionTopContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_top_container_view_month_average_textview;
      TextView fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_top_container_view_months_textview;
      TextView fragmentSubscriptionSelectionTopContainerViewMonthsTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionTopContainerViewMonthsTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_top_container_view_total_price_textview;
      TextView fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview == null) {
        break missingId;
      }

      id = R.id.fragment_subscription_selection_top_imageview;
      ImageView fragmentSubscriptionSelectionTopImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSubscriptionSelectionTopImageview == null) {
        break missingId;
      }

      // These four ids are looked up last, so any of them is reported only when all eighteen views
      // above were found.
      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      // view6 is the last check. Reaching the return below means all twenty-two views exist.
      id = R.id.view6;
      View view6 = ViewBindings.findChildViewById(rootView, id);
      if (view6 == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has succeeded. A root of another type
      // therefore throws ClassCastException rather than the missing-view error, even though every
      // view was found.
      return new FragmentSubscriptionSelectionBinding((ConstraintLayout) rootView,
          fragmentSubscriptionSelectionBottom, fragmentSubscriptionSelectionBottomContainerView,
          fragmentSubscriptionSelectionBottomContainerViewMonthAverageTextview,
          fragmentSubscriptionSelectionBottomContainerViewMonthsTextview,
          fragmentSubscriptionSelectionBottomContainerViewTotalPriceTextview,
          fragmentSubscriptionSelectionHeaderTextview, fragmentSubscriptionSelectionHorizontal20,
          fragmentSubscriptionSelectionMiddleContainerView,
          fragmentSubscriptionSelectionMiddleContainerViewMonthAverageTextview,
          fragmentSubscriptionSelectionMiddleContainerViewMonthsTextview,
          fragmentSubscriptionSelectionMiddleContainerViewTotalPriceTextview,
          fragmentSubscriptionSelectionNextButton, fragmentSubscriptionSelectionSublineTextview,
          fragmentSubscriptionSelectionTopContainerView,
          fragmentSubscriptionSelectionTopContainerViewMonthAverageTextview,
          fragmentSubscriptionSelectionTopContainerViewMonthsTextview,
          fragmentSubscriptionSelectionTopContainerViewTotalPriceTextview,
          fragmentSubscriptionSelectionTopImageview, imageView2, linearLayout, textView5, view6);
    }
    // The message carries the full resource name, for example "dk.pelvania.recipe:id/view6". That
    // tells which required view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException even though nothing was dereferenced. Code that
    // handles a missing view must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
