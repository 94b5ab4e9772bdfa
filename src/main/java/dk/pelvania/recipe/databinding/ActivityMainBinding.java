/*
 * Binds the main screen layout: a ConstraintLayout root holding an overlay view and the custom
 * Tabbar and Topbar widgets. inflate produces the view tree and hands it to bind. bind resolves
 * the three children by ID and fails with the resource name of the first missing one.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;
import dk.pelvania.recipe.ui.Tabbar;
import dk.pelvania.recipe.ui.Topbar;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout mainActivityId;

  @NonNull
  public final View mainViewOverlay;

  @NonNull
  public final Tabbar tabbar;

  @NonNull
  public final Topbar topbar;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout mainActivityId, @NonNull View mainViewOverlay,
      @NonNull Tabbar tabbar, @NonNull Topbar topbar) {
    this.rootView = rootView;
    this.mainActivityId = mainActivityId;
    this.mainViewOverlay = mainViewOverlay;
    this.tabbar = tabbar;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still shapes the root's layout parameters here, even though any attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root is used directly rather than searched for, so mainActivityId and rootView end up
      // referring to the same view object.
      ConstraintLayout mainActivityId = (ConstraintLayout) rootView;

      id = R.id.main_view_overlay;
      View mainViewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (mainViewOverlay == null) {
        break missingId;
      }

      id = R.id.tabbar;
      // If a view with this ID exists but is not a Tabbar, the typed assignment throws
      // ClassCastException rather than taking the missing-ID path.
      Tabbar tabbar = ViewBindings.findChildViewById(rootView, id);
      if (tabbar == null) {
        break missingId;
      }

      id = R.id.topbar;
      Topbar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new ActivityMainBinding((ConstraintLayout) rootView, mainActivityId, mainViewOverlay,
          tabbar, topbar);
    }
    // Only reached by a break, when id holds the resource ID that the lookup could not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
