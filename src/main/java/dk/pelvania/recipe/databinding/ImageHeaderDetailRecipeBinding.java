/*
 * Binds the image_header_detail_recipe layout to typed fields. The three-argument inflate builds
 * the view tree from the layout resource and always hands it to bind. bind looks up the header
 * ImageView and the PlayerView below the root and wraps them with the root ConstraintLayout. The
 * constructor is private, so every instance comes out of bind with all three fields set.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.PlayerView;

import dk.pelvania.recipe.R;

public final class ImageHeaderDetailRecipeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageViewDetailRecipeHeader;

  @NonNull
  public final PlayerView videoViewDetailRecipe;

  private ImageHeaderDetailRecipeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageViewDetailRecipeHeader, @NonNull PlayerView videoViewDetailRecipe) {
    this.rootView = rootView;
    this.imageViewDetailRecipeHeader = imageViewDetailRecipeHeader;
    this.videoViewDetailRecipe = videoViewDetailRecipe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageHeaderDetailRecipeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent-supplied layout parameters and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageHeaderDetailRecipeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout parameters. Attaching is done by hand and
    // only on request, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.image_header_detail_recipe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageHeaderDetailRecipeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets each failed lookup jump straight to the error path. id always holds
    // the last id tried, so the exception names the first view found missing. For example, with
    // the image present but no video view, id is R.id.video_view_detail_recipe at the break.
    missingId: {
      id = R.id.image_view_detail_recipe_header;
      // findChildViewById returns a generic type, so a view of the wrong class under this id fails
      // the assignment with ClassCastException rather than returning null.
      ImageView imageViewDetailRecipeHeader = ViewBindings.findChildViewById(rootView, id);
      if (imageViewDetailRecipeHeader == null) {
        break missingId;
      }

      id = R.id.video_view_detail_recipe;
      PlayerView videoViewDetailRecipe = ViewBindings.findChildViewById(rootView, id);
      if (videoViewDetailRecipe == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ImageHeaderDetailRecipeBinding((ConstraintLayout) rootView,
          imageViewDetailRecipeHeader, videoViewDetailRecipe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
