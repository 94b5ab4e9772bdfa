/*
 * Binds the meal plan layout: a ConstraintLayout root with a SwipeRefreshLayout and a
 * RecyclerView. inflate builds the tree and passes the root to bind, which looks up the refresh
 * layout and then the list. bind returns an instance holding the root and both views, or throws
 * NullPointerException naming the first missing id.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentMealPlanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRefreshLayout mealPlanRefreshLayout;

  @NonNull
  public final RecyclerView mealPlansPreviewRecyclerView;

  private FragmentMealPlanBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRefreshLayout mealPlanRefreshLayout,
      @NonNull RecyclerView mealPlansPreviewRecyclerView) {
    this.rootView = rootView;
    this.mealPlanRefreshLayout = mealPlanRefreshLayout;
    this.mealPlansPreviewRecyclerView = mealPlansPreviewRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment give a detached root whose root-element layout attributes are
    // not applied as layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMealPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_meal_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMealPlanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.meal_plan_refresh_layout;
      SwipeRefreshLayout mealPlanRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (mealPlanRefreshLayout == null) {
        break missingId;
      }

      // Searched across the whole tree under rootView, so it is found even when nested inside the
      // refresh layout; if the refresh layout is missing, this lookup never runs and only its id
      // is reported.
      id = R.id.meal_plans_preview_recycler_view;
      RecyclerView mealPlansPreviewRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (mealPlansPreviewRecyclerView == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; a root of another type throws ClassCastException here.
      return new FragmentMealPlanBinding((ConstraintLayout) rootView, mealPlanRefreshLayout,
          mealPlansPreviewRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
