/*
 * Binds recipe_preview_row, a row with a favourites overlay (a dark background view and a heart
 * image) and a left CardView holder with image and text, to typed fields. inflate builds the tree
 * and hands it to bind. bind resolves the five children in field order and stops at the first
 * absent one. Otherwise it wraps them with the root ConstraintLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class RecipePreviewRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get plain View methods for this background and must cast for
   * anything more.
   */
  @NonNull
  public final View favoritesIconDarkBackground;

  @NonNull
  public final ImageView favoritesIconHeartImage;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final CardView leftImageHolder;

  @NonNull
  public final TextView recipeLeftText;

  private RecipePreviewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull View favoritesIconDarkBackground, @NonNull ImageView favoritesIconHeartImage,
      @NonNull ImageView imageLeft, @NonNull CardView leftImageHolder,
      @NonNull TextView recipeLeftText) {
    this.rootView = rootView;
    this.favoritesIconDarkBackground = favoritesIconDarkBackground;
    this.favoritesIconHeartImage = favoritesIconHeartImage;
    this.imageLeft = imageLeft;
    this.leftImageHolder = leftImageHolder;
    this.recipeLeftText = recipeLeftText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecipePreviewRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is inflated detached and without parent-supplied layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecipePreviewRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The view is attached below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.recipe_preview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecipePreviewRowBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the last id tried, so a break reports the first missing view in lookup order.
    // Example: if both favourites views resolve but image_left is absent, id is R.id.image_left
    // and the exception names it.
    missingId: {
      id = R.id.favorites_icon_dark_background;
      View favoritesIconDarkBackground = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIconDarkBackground == null) {
        break missingId;
      }

      id = R.id.favorites_icon_heart_image;
      ImageView favoritesIconHeartImage = ViewBindings.findChildViewById(rootView, id);
      if (favoritesIconHeartImage == null) {
        break missingId;
      }

      id = R.id.image_left;
      // A view under this id that is not an ImageView throws ClassCastException on assignment
      // instead of taking the missing-view path.
      ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.left_image_holder;
      CardView leftImageHolder = ViewBindings.findChildViewById(rootView, id);
      if (leftImageHolder == null) {
        break missingId;
      }

      id = R.id.recipe_left_text;
      TextView recipeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (recipeLeftText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, else ClassCastException.
      return new RecipePreviewRowBinding((ConstraintLayout) rootView, favoritesIconDarkBackground,
          favoritesIconHeartImage, imageLeft, leftImageHolder, recipeLeftText);
    }
    // The resource name comes back in package:type/entry form and is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
