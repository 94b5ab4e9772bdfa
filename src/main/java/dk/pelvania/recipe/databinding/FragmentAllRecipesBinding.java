/*
 * Holds the views of the fragment_all_recipes layout. inflate creates the tree and hands its root
 * to bind, which finds the RecyclerView child by ID and keeps it with the root in final fields.
 * bind either returns a full holder or throws, so neither field is ever null.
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

public final class FragmentAllRecipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView fragmentAllRecipesRecyclerview;

  private FragmentAllRecipesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentAllRecipesRecyclerview) {
    this.rootView = rootView;
    this.fragmentAllRecipesRecyclerview = fragmentAllRecipesRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_all_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllRecipesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_all_recipes_recyclerview;
      RecyclerView fragmentAllRecipesRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentAllRecipesRecyclerview == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentAllRecipesBinding((ConstraintLayout) rootView,
          fragmentAllRecipesRecyclerview);
    }
    // Reached only by the break above; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
