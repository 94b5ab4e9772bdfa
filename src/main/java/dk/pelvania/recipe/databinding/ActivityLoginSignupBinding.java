/*
 * Gives typed access to the login and signup layout: a root ConstraintLayout, a fragment
 * container, a progress bar and an overlay view. Both inflate overloads end in bind. bind looks up
 * each required child by ID in a fixed order, then either builds the holder or throws naming the
 * first ID it could not find. The fields are final and set once in the private constructor, so a
 * holder keeps pointing at the views it was bound to.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class ActivityLoginSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FragmentContainerView loginSignupFragmentContainerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final View viewOverlay;

  private ActivityLoginSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentContainerView loginSignupFragmentContainerView,
      @NonNull ProgressBar progressBar, @NonNull View viewOverlay) {
    this.rootView = rootView;
    this.loginSignupFragmentContainerView = loginSignupFragmentContainerView;
    this.progressBar = progressBar;
    this.viewOverlay = viewOverlay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, and attaching happens afterwards. So attachToParent true requires
    // a non-null parent, otherwise addView is invoked on null and throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_login_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginSignupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the constructor. id is left
    // holding the ID that failed, and the code after the block turns it into the error message.
    missingId: {
      id = R.id.login_signup_fragment_container_view;
      FragmentContainerView loginSignupFragmentContainerView = ViewBindings.findChildViewById(rootView, id);
      if (loginSignupFragmentContainerView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.view_overlay;
      View viewOverlay = ViewBindings.findChildViewById(rootView, id);
      if (viewOverlay == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new ActivityLoginSignupBinding((ConstraintLayout) rootView,
          loginSignupFragmentContainerView, progressBar, viewOverlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName returns the package:type/entry form, so a missing progress bar gives a
    // message ending in id/progress_bar.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
