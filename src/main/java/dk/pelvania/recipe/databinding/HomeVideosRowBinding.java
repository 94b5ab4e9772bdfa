/*
 * Binds the home_videos_row layout, a ConstraintLayout root with two ImageViews and a TextView.
 * Both inflate overloads build the tree and call bind, which returns an instance only after
 * finding all three children.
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

public final class HomeVideosRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * playVideoLeftIcon and videoLeft are separate ImageViews, each looked up by its own id.
   */
  @NonNull
  public final ImageView playVideoLeftIcon;

  @NonNull
  public final ImageView videoLeft;

  @NonNull
  public final TextView videoLeftText;

  private HomeVideosRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView playVideoLeftIcon, @NonNull ImageView videoLeft,
      @NonNull TextView videoLeftText) {
    this.rootView = rootView;
    this.playVideoLeftIcon = playVideoLeftIcon;
    this.videoLeft = videoLeft;
    this.videoLeftText = videoLeftText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeVideosRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeVideosRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent lends layout params but the row is not attached to it here, so the returned view is
    // always the row root. Attaching happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.home_videos_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeVideosRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // First of three lookups; a null here skips the other two and reports play_video_left_icon.
      id = R.id.play_video_left_icon;
      ImageView playVideoLeftIcon = ViewBindings.findChildViewById(rootView, id);
      if (playVideoLeftIcon == null) {
        break missingId;
      }

      id = R.id.video_left;
      ImageView videoLeft = ViewBindings.findChildViewById(rootView, id);
      if (videoLeft == null) {
        break missingId;
      }

      id = R.id.video_left_text;
      TextView videoLeftText = ViewBindings.findChildViewById(rootView, id);
      if (videoLeftText == null) {
        break missingId;
      }

      // Reached only with all three children non-null. The cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new HomeVideosRowBinding((ConstraintLayout) rootView, playVideoLeftIcon, videoLeft,
          videoLeftText);
    }
    // The message is the fixed prefix followed by the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
