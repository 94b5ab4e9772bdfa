/*
 * Holds typed references to the nine child views of the home_about_row layout plus its
 * ConstraintLayout root: a card, two text views, three guidelines and three image views. Rows are
 * made either by inflate, which builds the tree and then binds it, or by bind on a tree built
 * elsewhere. bind fetches the children one at a time in a fixed order and constructs the object
 * only after every lookup succeeds, so each public field is non-null once an instance exists.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class HomeAboutRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView aboutPelvaniaHolder;

  @NonNull
  public final TextView aboutWording;

  /**
   * Guidelines are bound like any other child, so a layout that drops one makes bind fail.
   */
  @NonNull
  public final Guideline guideline05;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline55;

  @NonNull
  public final ImageView pelvaniaGirlsImageView;

  @NonNull
  public final ImageView quotationImageView;

  @NonNull
  public final ImageView shape;

  @NonNull
  public final TextView signature;

  /**
   * Private, so instances come only from bind, which passes views already checked for null.
   */
  private HomeAboutRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView aboutPelvaniaHolder, @NonNull TextView aboutWording,
      @NonNull Guideline guideline05, @NonNull Guideline guideline50, @NonNull Guideline guideline55,
      @NonNull ImageView pelvaniaGirlsImageView, @NonNull ImageView quotationImageView,
      @NonNull ImageView shape, @NonNull TextView signature) {
    this.rootView = rootView;
    this.aboutPelvaniaHolder = aboutPelvaniaHolder;
    this.aboutWording = aboutWording;
    this.guideline05 = guideline05;
    this.guideline50 = guideline50;
    this.guideline55 = guideline55;
    this.pelvaniaGirlsImageView = pelvaniaGirlsImageView;
    this.quotationImageView = quotationImageView;
    this.shape = shape;
    this.signature = signature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached.
   */
  @NonNull
  public static HomeAboutRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAboutRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here even when attachToParent is true, because the inflater would
    // then return parent instead of the row root. The row is added to parent by hand below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.home_about_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAboutRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first null, so only the earliest missing id is
      // reported even if several are absent.
      id = R.id.about_pelvania_holder;
      CardView aboutPelvaniaHolder = ViewBindings.findChildViewById(rootView, id);
      if (aboutPelvaniaHolder == null) {
        break missingId;
      }

      id = R.id.about_wording;
      TextView aboutWording = ViewBindings.findChildViewById(rootView, id);
      if (aboutWording == null) {
        break missingId;
      }

      id = R.id.guideline_05;
      Guideline guideline05 = ViewBindings.findChildViewById(rootView, id);
      if (guideline05 == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline_55;
      Guideline guideline55 = ViewBindings.findChildViewById(rootView, id);
      if (guideline55 == null) {
        break missingId;
      }

      id = R.id.pelvania_girls_image_view;
      ImageView pelvaniaGirlsImageView = ViewBindings.findChildViewById(rootView, id);
      if (pelvaniaGirlsImageView == null) {
        break missingId;
      }

      id = R.id.quotation_image_view;
      ImageView quotationImageView = ViewBindings.findChildViewById(rootView, id);
      if (quotationImageView == null) {
        break missingId;
      }

      id = R.id.shape;
      ImageView shape = ViewBindings.findChildViewById(rootView, id);
      if (shape == null) {
        break missingId;
      }

      id = R.id.signature;
      TextView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      // Every local here is non-null. The cast fails with ClassCastException if rootView is some
      // other ViewGroup.
      return new HomeAboutRowBinding((ConstraintLayout) rootView, aboutPelvaniaHolder, aboutWording,
          guideline05, guideline50, guideline55, pelvaniaGirlsImageView, quotationImageView, shape,
          signature);
    }
    // getResourceName turns the int id into a package:type/entry string, so the message names the
    // view, e.g. the signature id if only that view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
