/*
 * Wraps the home_new_recipes_horizontal_row layout, exposing its ConstraintLayout root, a
 * RecyclerView and a header TextView. inflate builds the tree and delegates to bind, which finds
 * both children and returns an instance only if neither is missing.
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

public final class HomeNewRecipesHorizontalRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Bound as a bare RecyclerView; this class does not set its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView fragmentHomeNewRecipesHorizontalRecyclerView;

  @NonNull
  public final TextView headerLabel;

  private HomeNewRecipesHorizontalRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView fragmentHomeNewRecipesHorizontalRecyclerView,
      @NonNull TextView headerLabel) {
    this.rootView = rootView;
    this.fragmentHomeNewRecipesHorizontalRecyclerView = fragmentHomeNewRecipesHorizontalRecyclerView;
    this.headerLabel = headerLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewRecipesHorizontalRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewRecipesHorizontalRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it receives parent's layout
    // params. If attachToParent is true it is then added with addView, which requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.home_new_recipes_horizontal_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewRecipesHorizontalRowBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The RecyclerView is checked before header_label, so if both are missing, only its id
      // appears in the error.
      id = R.id.fragment_home_new_recipes_horizontal_recyclerView;
      RecyclerView fragmentHomeNewRecipesHorizontalRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHomeNewRecipesHorizontalRecyclerView == null) {
        break missingId;
      }

      id = R.id.header_label;
      TextView headerLabel = ViewBindings.findChildViewById(rootView, id);
      if (headerLabel == null) {
        break missingId;
      }

      return new HomeNewRecipesHorizontalRowBinding((ConstraintLayout) rootView,
          fragmentHomeNewRecipesHorizontalRecyclerView, headerLabel);
    }
    // Reached only when a lookup returned null; id holds that view's id for getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
