/*
 * Binds a layout whose ConstraintLayout root holds a RecyclerView, a LinearLayout and a Topbar.
 * inflate creates the layout and bind collects the root plus these three children by id. bind
 * stops at the first id it cannot find, so any instance carries all four references.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;
import dk.pelvania.recipe.ui.Topbar;

public final class FragmentRecipeSearchWidgetHiddenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root view itself, cast in bind, so it equals getRoot().
   */
  @NonNull
  public final ConstraintLayout recipeListConstraintLayout;

  @NonNull
  public final RecyclerView recipePreviewRecyclerView;

  @NonNull
  public final LinearLayout topSearchWidgetHolder;

  @NonNull
  public final Topbar topbar;

  private FragmentRecipeSearchWidgetHiddenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout recipeListConstraintLayout,
      @NonNull RecyclerView recipePreviewRecyclerView,
      @NonNull LinearLayout topSearchWidgetHolder, @NonNull Topbar topbar) {
    this.rootView = rootView;
    this.recipeListConstraintLayout = recipeListConstraintLayout;
    this.recipePreviewRecyclerView = recipePreviewRecyclerView;
    this.topSearchWidgetHolder = topSearchWidgetHolder;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipeSearchWidgetHiddenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because attaching is done by calling
   * parent.addView after inflation.
   */
  @NonNull
  public static FragmentRecipeSearchWidgetHiddenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root rather than parent, which is the
    // view bind expects.
    View root = inflater.inflate(R.layout.fragment_recipe_search_widget_hidden, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecipeSearchWidgetHiddenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting before the lookups means a wrong root type throws ClassCastException and never the
      // missing-id exception.
      ConstraintLayout recipeListConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.recipe_preview_recycler_view;
      RecyclerView recipePreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recipePreviewRecyclerView == null) {
        break missingId;
      }

      id = R.id.top_search_widget_holder;
      LinearLayout topSearchWidgetHolder = ViewBindings.findChildViewById(rootView, id);
      if (topSearchWidgetHolder == null) {
        break missingId;
      }

      // The last lookup; if the Topbar is absent, this id is the one the exception reports.
      id = R.id.topbar;
      Topbar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      return new FragmentRecipeSearchWidgetHiddenBinding((ConstraintLayout) rootView,
          recipeListConstraintLayout, recipePreviewRecyclerView, topSearchWidgetHolder, topbar);
    }
    // Reached only via break, for example "Missing required view with ID:
    // dk.pelvania.recipe:id/topbar".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
