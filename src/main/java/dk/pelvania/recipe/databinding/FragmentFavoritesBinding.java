/*
 * Binds the favorites layout, a ConstraintLayout root with one RecyclerView. The inflate overloads
 * build the tree and delegate to bind, which searches the root's children for the RecyclerView.
 * bind then either returns a new instance holding both views or throws NullPointerException naming
 * the missing id.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentFavoritesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentFavoritesRecyclerview;

  private FragmentFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentFavoritesRecyclerview) {
    this.rootView = rootView;
    this.fragmentFavoritesRecyclerview = fragmentFavoritesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_favorites, parent, false);
    if (attachToParent) {
      // addView runs only after inflating unattached, so the caller still gets the layout root
      // back; parent must be non-null on this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFavoritesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_favorites_recyclerview;
      // findChildViewById returns null when rootView is not a ViewGroup, which also ends in the
      // missing-view exception.
      RecyclerView fragmentFavoritesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentFavoritesRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; another root type fails here
      // with ClassCastException rather than the missing-view error.
      return new FragmentFavoritesBinding((ConstraintLayout) rootView,
          fragmentFavoritesRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
