/*
 * Collects typed references to the eight children of the home_shop_row layout under a
 * ConstraintLayout root: two plain Views, three guidelines, two TextViews and an ImageView.
 * inflate builds the tree and passes it to bind, and bind can also be called on a tree from
 * elsewhere. Either way, bind looks each child up in a fixed order and constructs the object only
 * when none is missing.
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

public final class HomeShopRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * enterIngredientsHolder and enterIngredientsHolderFront are typed only as View, so any subclass
   * method needs a cast.
   */
  @NonNull
  public final View enterIngredientsHolder;

  @NonNull
  public final View enterIngredientsHolderFront;

  /**
   * Guidelines are looked up like ordinary children, so removing one from the layout makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline05;

  @NonNull
  public final Guideline guideline25;

  @NonNull
  public final Guideline guideline50;

  @NonNull
  public final TextView headerLabel;

  @NonNull
  public final ImageView shopImageView;

  @NonNull
  public final TextView shopMiddleLabel;

  /**
   * Private; bind is the only caller and hands over views it has already null-checked.
   */
  private HomeShopRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View enterIngredientsHolder, @NonNull View enterIngredientsHolderFront,
      @NonNull Guideline guideline05, @NonNull Guideline guideline25, @NonNull Guideline guideline50,
      @NonNull TextView headerLabel, @NonNull ImageView shopImageView,
      @NonNull TextView shopMiddleLabel) {
    this.rootView = rootView;
    this.enterIngredientsHolder = enterIngredientsHolder;
    this.enterIngredientsHolderFront = enterIngredientsHolderFront;
    this.guideline05 = guideline05;
    this.guideline25 = guideline25;
    this.guideline50 = guideline50;
    this.headerLabel = headerLabel;
    this.shopImageView = shopImageView;
    this.shopMiddleLabel = shopMiddleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeShopRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params for the root and no attaching, so the caller places
    // getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeShopRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching so the result is the row root itself. When
    // attachToParent is true, addView below needs parent to be non-null.
    View root = inflater.inflate(R.layout.home_shop_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeShopRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Ids are tried in this order and id is overwritten before each lookup, so after a break it
      // names the first absent view.
      id = R.id.enter_ingredients_holder;
      View enterIngredientsHolder = ViewBindings.findChildViewById(rootView, id);
      if (enterIngredientsHolder == null) {
        break missingId;
      }

      id = R.id.enter_ingredients_holder_front;
      View enterIngredientsHolderFront = ViewBindings.findChildViewById(rootView, id);
      if (enterIngredientsHolderFront == null) {
        break missingId;
      }

      id = R.id.guideline_05;
      Guideline guideline05 = ViewBindings.findChildViewById(rootView, id);
      if (guideline05 == null) {
        break missingId;
      }

      id = R.id.guideline_25;
      Guideline guideline25 = ViewBindings.findChildViewById(rootView, id);
      if (guideline25 == null) {
        break missingId;
      }

      id = R.id.guideline_50;
      Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
      if (guideline50 == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      id = R.id.shop_image_view;
      ImageView shopImageView = ViewBindings.findChildViewById(rootView, id);
      if (shopImageView == null) {
        break missingId;
      }

      id = R.id.shop_middle_label;
      TextView shopMiddleLabel = ViewBindings.findChildViewById(rootView, id);
      if (shopMiddleLabel == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException for any other root type.
      return new HomeShopRowBinding((ConstraintLayout) rootView, enterIngredientsHolder,
          enterIngredientsHolderFront, guideline05, guideline25, guideline50, headerLabel,
          shopImageView, shopMiddleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
