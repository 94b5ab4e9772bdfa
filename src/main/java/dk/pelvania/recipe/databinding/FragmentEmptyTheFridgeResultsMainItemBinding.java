/*
 * Binds the fragment_empty_the_fridge_results_main_item layout: an ImageView, a TextView, two
 * RecyclerViews, two nested ConstraintLayouts and a Guideline, all found by id under a
 * ConstraintLayout root. inflate builds the tree and passes its root to bind. bind runs the
 * lookups in a fixed order and stops at the first missing one with a NullPointerException that
 * names its id. One field is simply the root cast to ConstraintLayout, so it and rootView refer to
 * the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentEmptyTheFridgeResultsMainItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a child layout with the id constraintLayout, found under the root. It is not the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView emptyTheFridgeResultsMainItemImageview;

  @NonNull
  public final TextView emptyTheFridgeResultsMainItemRecipeNameTextview;

  @NonNull
  public final ConstraintLayout fragmentEmptyTheFridgeResultsMainItemDummyView;

  @NonNull
  public final RecyclerView fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview;

  @NonNull
  public final RecyclerView fragmentEmptyTheFridgeResultsMainItemRightRecyclerview;

  /**
   * This holds the same object as rootView, since bind fills it by casting the root and not by a
   * lookup.
   */
  @NonNull
  public final ConstraintLayout fragmentEmptyTheFridgeResultsMainItemRootConstraintLayout;

  /**
   * The Guideline is looked up like any other view, so a layout without it fails bind even though
   * it draws nothing.
   */
  @NonNull
  public final Guideline guideline3;

  private FragmentEmptyTheFridgeResultsMainItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull ImageView emptyTheFridgeResultsMainItemImageview,
      @NonNull TextView emptyTheFridgeResultsMainItemRecipeNameTextview,
      @NonNull ConstraintLayout fragmentEmptyTheFridgeResultsMainItemDummyView,
      @NonNull RecyclerView fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview,
      @NonNull RecyclerView fragmentEmptyTheFridgeResultsMainItemRightRecyclerview,
      @NonNull ConstraintLayout fragmentEmptyTheFridgeResultsMainItemRootConstraintLayout,
      @NonNull Guideline guideline3) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.emptyTheFridgeResultsMainItemImageview = emptyTheFridgeResultsMainItemImageview;
    this.emptyTheFridgeResultsMainItemRecipeNameTextview = emptyTheFridgeResultsMainItemRecipeNameTextview;
    this.fragmentEmptyTheFridgeResultsMainItemDummyView = fragmentEmptyTheFridgeResultsMainItemDummyView;
    this.fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview = fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview;
    this.fragmentEmptyTheFridgeResultsMainItemRightRecyclerview = fragmentEmptyTheFridgeResultsMainItemRightRecyclerview;
    this.fragmentEmptyTheFridgeResultsMainItemRootConstraintLayout = fragmentEmptyTheFridgeResultsMainItemRootConstraintLayout;
    this.guideline3 = guideline3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsMainItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout params come from no container and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsMainItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the item root. addView below then attaches it when
    // asked.
    View root = inflater.inflate(R.layout.fragment_empty_the_fridge_results_main_item, parent, false);
    // attachToParent set to true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsMainItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so a break reports the first missing view in this
    // order. If rootView is not a ViewGroup, the very first lookup returns null, and the error
    // names constraintLayout whatever else is wrong.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.empty_the_fridge_results_main_item_imageview;
      ImageView emptyTheFridgeResultsMainItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (emptyTheFridgeResultsMainItemImageview == null) {
        break missingId;
      }

      id = R.id.empty_the_fridge_results_main_item_recipe_name_textview;
      TextView emptyTheFridgeResultsMainItemRecipeNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (emptyTheFridgeResultsMainItemRecipeNameTextview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_results_main_item_dummy_view;
      ConstraintLayout fragmentEmptyTheFridgeResultsMainItemDummyView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeResultsMainItemDummyView == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_results_main_item_left_recyclerview;
      RecyclerView fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_results_main_item_right_recyclerview;
      RecyclerView fragmentEmptyTheFridgeResultsMainItemRightRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeResultsMainItemRightRecyclerview == null) {
        break missingId;
      }

      // The root cannot come from findChildViewById, which never returns the root itself. This
      // cast runs before the guideline lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException even if guideline3 is missing.
      ConstraintLayout fragmentEmptyTheFridgeResultsMainItemRootConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as the root-layout field, and both end
      // up as the same object.
      return new FragmentEmptyTheFridgeResultsMainItemBinding((ConstraintLayout) rootView,
          constraintLayout, emptyTheFridgeResultsMainItemImageview,
          emptyTheFridgeResultsMainItemRecipeNameTextview, fragmentEmptyTheFridgeResultsMainItemDummyView,
          fragmentEmptyTheFridgeResultsMainItemLeftRecyclerview,
          fragmentEmptyTheFridgeResultsMainItemRightRecyclerview,
          fragmentEmptyTheFridgeResultsMainItemRootConstraintLayout, guideline3);
    }
    // For example, a missing guideline gives "Missing required view with ID:
    // dk.pelvania.recipe:id/guideline3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
