/*
 * Binds the home layout, whose root is a MotionLayout containing a RecyclerView. inflate builds
 * the tree and calls bind, which takes the root by cast and looks up the RecyclerView by id. The
 * returned instance exposes the root both through getRoot and through a public field.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout homeFragmentMotionLayout;

  @NonNull
  public final RecyclerView homeFragmentRecyclerView;

  private FragmentHomeBinding(@NonNull MotionLayout rootView,
      @NonNull MotionLayout homeFragmentMotionLayout,
      @NonNull RecyclerView homeFragmentRecyclerView) {
    this.rootView = rootView;
    this.homeFragmentMotionLayout = homeFragmentMotionLayout;
    this.homeFragmentRecyclerView = homeFragmentRecyclerView;
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the view is attached afterwards, and only if
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups search only the root's children, so the root MotionLayout is taken by cast rather
      // than by id; this field and getRoot return the same object, and a non-MotionLayout root
      // throws ClassCastException.
      MotionLayout homeFragmentMotionLayout = (MotionLayout) rootView;
      id = R.id.home_fragment_recycler_view;
      RecyclerView homeFragmentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (homeFragmentRecyclerView == null) {
        break missingId;
      }

      return new FragmentHomeBinding((MotionLayout) rootView, homeFragmentMotionLayout,
          homeFragmentRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
