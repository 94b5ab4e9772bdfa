/*
 * Binds the home_new_videos_horizontal_row layout: a ConstraintLayout root with a RecyclerView and
 * a TextView under the id header_videos_label. Both inflate overloads end in bind, which resolves
 * the two children and throws if either is absent.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class HomeNewVideosHorizontalRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView itself is held; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView fragmentHomeNewVideosHorizontalRecyclerView;

  @NonNull
  public final TextView headerVideosLabel;

  private HomeNewVideosHorizontalRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentHomeNewVideosHorizontalRecyclerView,
      @NonNull TextView headerVideosLabel) {
    this.rootView = rootView;
    this.fragmentHomeNewVideosHorizontalRecyclerView = fragmentHomeNewVideosHorizontalRecyclerView;
    this.headerVideosLabel = headerVideosLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewVideosHorizontalRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root keeps no layout params from a container, and callers add it
    // themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewVideosHorizontalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so the inflater returns the row root rather than parent. parent still
    // supplies layout params, and the manual addView below needs it to be non-null.
    View root = inflater.inflate(R.layout.home_new_videos_horizontal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewVideosHorizontalRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.fragment_home_new_videos_horizontal_recyclerView;
      RecyclerView fragmentHomeNewVideosHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeNewVideosHorizontalRecyclerView == null) {
        break missingId;
      }

      // Checked second, so it is only looked up after the RecyclerView was found.
      id = R.id.header_videos_label;
      TextView headerVideosLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerVideosLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new HomeNewVideosHorizontalRowBinding((ConstraintLayout) rootView,
          fragmentHomeNewVideosHorizontalRecyclerView, headerVideosLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
