/*
 * Holds the views of the home_recipes_row layout: an ImageView, two TextViews and one plain View
 * under a ConstraintLayout root. Instances come only from bind, reached directly or through
 * inflate, and bind refuses to build one unless all four children are found.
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

public final class HomeRecipesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView homeNewRecipesRowMainImageview;

  @NonNull
  public final TextView recipeLeftText;

  @NonNull
  public final TextView recipeMoreLeftText;

  /**
   * Field and id are both named view, and it is typed only as View.
   */
  @NonNull
  public final View view;

  private HomeRecipesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView homeNewRecipesRowMainImageview, @NonNull TextView recipeLeftText,
      @NonNull TextView recipeMoreLeftText, @NonNull View view) {
    this.rootView = rootView;
    this.homeNewRecipesRowMainImageview = homeNewRecipesRowMainImageview;
    this.recipeLeftText = recipeLeftText;
    this.recipeMoreLeftText = recipeMoreLeftText;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout_* attributes on the root have nothing to build params from,
   * and the row is not attached.
   */
  @NonNull
  public static HomeRecipesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeRecipesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the returned view is the row root. Attaching is done by the
    // next lines, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.home_recipes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRecipesRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups stop at the first null; e.g. if recipe_left_text is missing, recipe_more_left_text
      // and view are never searched.
      id = R.id.home_new_recipes_row_main_imageview;
      ImageView homeNewRecipesRowMainImageview = ViewBindings.findChildViewById(rootView, id);
      if (homeNewRecipesRowMainImageview == null) {
        break missingId;
      }

      id = R.id.recipe_left_text;
      TextView recipeLeftText = ViewBindings.findChildViewById(rootView, id);
      if (recipeLeftText == null) {
        break missingId;
      }

      id = R.id.recipe_more_left_text;
      TextView recipeMoreLeftText = ViewBindings.findChildViewById(rootView, id);
      if (recipeMoreLeftText == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      return new HomeRecipesRowBinding((ConstraintLayout) rootView, homeNewRecipesRowMainImageview,
          recipeLeftText, recipeMoreLeftText, view);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
