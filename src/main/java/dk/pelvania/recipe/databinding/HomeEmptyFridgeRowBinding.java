/*
 * Gives typed access to the home_empty_fridge_row layout: its ConstraintLayout root and ten
 * children, among them two plain Views, four guidelines, two image views and two text views. An
 * instance is created only by bind, either directly on an existing tree or via inflate, which
 * builds the tree first. bind checks the children in declaration order and throws on the first one
 * it cannot find, so a successful instance never holds a null field.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class HomeEmptyFridgeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView avoidFoodWasteHeader;

  @NonNull
  public final ImageView emptyFridgeImageView;

  /**
   * Typed only as View, so callers that need a subclass must cast it themselves.
   */
  @NonNull
  public final View enterIngredientsFront;

  @NonNull
  public final View enterIngredientsHolder;

  @NonNull
  public final Guideline guideline05;

  @NonNull
  public final Guideline guideline45;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final Guideline guideline60;

  @NonNull
  public final ImageView header;

  @NonNull
  public final TextView headerLabel;

  private HomeEmptyFridgeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView avoidFoodWasteHeader, @NonNull ImageView emptyFridgeImageView,
      @NonNull View enterIngredientsFront, @NonNull View enterIngredientsHolder,
      @NonNull Guideline guideline05, @NonNull Guideline guideline45, @NonNull Guideline guideline50,
      @NonNull Guideline guideline60, @NonNull ImageView header, @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.avoidFoodWasteHeader = avoidFoodWasteHeader;
    this.emptyFridgeImageView = emptyFridgeImageView;
    this.enterIngredientsFront = enterIngredientsFront;
    this.enterIngredientsHolder = enterIngredientsHolder;
    this.guideline05 = guideline05;
    this.guideline45 = guideline45;
    this.guideline50 = guideline50;
    this.guideline60 = guideline60;
    this.header = header;
    this.headerLabel = headerLabel;
  }

  /**
   * Returns the same rootView that bind was given, now typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attach; the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static HomeEmptyFridgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeEmptyFridgeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to produce layout params for the root. Attachment is left to the next
    // line, so the returned view is always the row root and not parent.
    View root = inflater.inflate(R.layout.home_empty_fridge_row, parent, false);
    // attachToParent with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEmptyFridgeRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Each step first writes id, then looks it up, so a break leaves id on the failing view. For
      // example, if enter_ingredients_holder is absent, id holds that value and later ids such as
      // guideline_05 are never tried.
      id = R.id.avoid_food_waste_header;
      TextView avoidFoodWasteHeader = ViewBindings.findChildViewById(rootView, id);
      if (avoidFoodWasteHeader == null) {
        break missingId;
      }

      id = R.id.empty_fridge_image_view;
      ImageView emptyFridgeImageView = ViewBindings.findChildViewById(rootView, id);
      if (emptyFridgeImageView == null) {
        break missingId;
      }

      id = R.id.enter_ingredients_front;
      View enterIngredientsFront = ViewBindings.findChildViewById(rootView, id);
      if (enterIngredientsFront == null) {
        break missingId;
      }

      id = R.id.enter_ingredients_holder;
      View enterIngredientsHolder = ViewBindings.findChildViewById(rootView, id);
      if (enterIngredientsHolder == null) {
        break missingId;
      }

      id = R.id.guideline_05;
      Guideline guideline05 = ViewBindings.findChildViewById(rootView, id);
      if (guideline05 == null) {
        break missingId;
      }

      id = R.id.guideline_45;
      Guideline guideline45 = ViewBindings.findChildViewById(rootView, id);
      if (guideline45 == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.guideline_60;
      Guideline guideline60 = ViewBindings.findChildViewById(rootView, id);
      if (guideline60 == null) {
        break missingId;
      }

      id = R.id.header;
      ImageView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is a view type other than
      // ConstraintLayout.
      return new HomeEmptyFridgeRowBinding((ConstraintLayout) rootView, avoidFoodWasteHeader,
          emptyFridgeImageView, enterIngredientsFront, enterIngredientsHolder, guideline05,
          guideline45, guideline50, guideline60, header, headerLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views surface as NullPointerException rather than a checked exception, with the
    // resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
