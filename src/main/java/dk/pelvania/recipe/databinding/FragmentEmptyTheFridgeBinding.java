/*
 * Binds the eleven named views of the fragment_empty_the_fridge layout to typed fields: TextViews,
 * an ImageView, a RecyclerView, a SearchView, a nested ConstraintLayout and two plain Views.
 * inflate builds the layout without attaching it, attaches it by hand if asked, and hands the root
 * to bind. bind looks up each view by id in a fixed order, and the first one it cannot find stops
 * the lookups and becomes the id in the thrown NullPointerException. When every view is found,
 * bind casts the root to ConstraintLayout and builds an instance that holds all twelve references.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentEmptyTheFridgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentEmptyTheFridgeClearTextview;

  @NonNull
  public final View fragmentEmptyTheFridgeNextButtonContainerView;

  @NonNull
  public final ImageView fragmentEmptyTheFridgeNextButtonImageview;

  @NonNull
  public final RecyclerView fragmentEmptyTheFridgeRecyclerview;

  @NonNull
  public final SearchView fragmentEmptyTheFridgeSearchview;

  @NonNull
  public final TextView fragmentEmptyTheFridgeTopContainerDescriptionTextview;

  /**
   * This is a layout found under the root, so it is never the same object as rootView, which
   * findChildViewById does not search.
   */
  @NonNull
  public final ConstraintLayout fragmentEmptyTheFridgeTopContainerLayout;

  @NonNull
  public final View fragmentEmptyTheFridgeTopContainerLineView;

  @NonNull
  public final TextView fragmentEmptyTheFridgeTopContainerTitle;

  @NonNull
  public final TextView fragmentEmptyTheFridgeYourIngredientsListTextview;

  @NonNull
  public final TextView fragmentEmptyTheFridgeYourIngredientsTextview;

  /**
   * The constructor is reachable only from bind, which passes it non-null views only.
   */
  private FragmentEmptyTheFridgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentEmptyTheFridgeClearTextview,
      @NonNull View fragmentEmptyTheFridgeNextButtonContainerView,
      @NonNull ImageView fragmentEmptyTheFridgeNextButtonImageview,
      @NonNull RecyclerView fragmentEmptyTheFridgeRecyclerview,
      @NonNull SearchView fragmentEmptyTheFridgeSearchview,
      @NonNull TextView fragmentEmptyTheFridgeTopContainerDescriptionTextview,
      @NonNull ConstraintLayout fragmentEmptyTheFridgeTopContainerLayout,
      @NonNull View fragmentEmptyTheFridgeTopContainerLineView,
      @NonNull TextView fragmentEmptyTheFridgeTopContainerTitle,
      @NonNull TextView fragmentEmptyTheFridgeYourIngredientsListTextview,
      @NonNull TextView fragmentEmptyTheFridgeYourIngredientsTextview) {
    this.rootView = rootView;
    this.fragmentEmptyTheFridgeClearTextview = fragmentEmptyTheFridgeClearTextview;
    this.fragmentEmptyTheFridgeNextButtonContainerView = fragmentEmptyTheFridgeNextButtonContainerView;
    this.fragmentEmptyTheFridgeNextButtonImageview = fragmentEmptyTheFridgeNextButtonImageview;
    this.fragmentEmptyTheFridgeRecyclerview = fragmentEmptyTheFridgeRecyclerview;
    this.fragmentEmptyTheFridgeSearchview = fragmentEmptyTheFridgeSearchview;
    this.fragmentEmptyTheFridgeTopContainerDescriptionTextview = fragmentEmptyTheFridgeTopContainerDescriptionTextview;
    this.fragmentEmptyTheFridgeTopContainerLayout = fragmentEmptyTheFridgeTopContainerLayout;
    this.fragmentEmptyTheFridgeTopContainerLineView = fragmentEmptyTheFridgeTopContainerLineView;
    this.fragmentEmptyTheFridgeTopContainerTitle = fragmentEmptyTheFridgeTopContainerTitle;
    this.fragmentEmptyTheFridgeYourIngredientsListTextview = fragmentEmptyTheFridgeYourIngredientsListTextview;
    this.fragmentEmptyTheFridgeYourIngredientsTextview = fragmentEmptyTheFridgeYourIngredientsTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyTheFridgeBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no parent and no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyTheFridgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with false because attaching there would make it return parent and not the
    // inflated root. Passing parent still lets the inflater build the root's layout params.
    View root = inflater.inflate(R.layout.fragment_empty_the_fridge, parent, false);
    // attachToParent set to true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyTheFridgeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any of the eleven checks leave with a single break, and id is
    // reassigned before each search. For example, if the clear TextView is found but the
    // next-button container is missing, the break leaves id at
    // fragment_empty_the_fridge_next_button_container_view, and the lookups after it never run.
    missingId: {
      id = R.id.fragment_empty_the_fridge_clear_textview;
      // The search covers the root's children and everything under them. If two of them hold this
      // id, the match under the earlier child is returned.
      TextView fragmentEmptyTheFridgeClearTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeClearTextview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_next_button_container_view;
      View fragmentEmptyTheFridgeNextButtonContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeNextButtonContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_next_button_imageview;
      ImageView fragmentEmptyTheFridgeNextButtonImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeNextButtonImageview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_recyclerview;
      RecyclerView fragmentEmptyTheFridgeRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_searchview;
      // The generic lookup casts to the declared type, android.widget.SearchView. A view with this
      // id that is of another class throws ClassCastException here and is not reported as missing.
      SearchView fragmentEmptyTheFridgeSearchview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeSearchview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_top_container_description_textview;
      TextView fragmentEmptyTheFridgeTopContainerDescriptionTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeTopContainerDescriptionTextview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_top_container_layout;
      ConstraintLayout fragmentEmptyTheFridgeTopContainerLayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeTopContainerLayout == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_top_container_line_view;
      View fragmentEmptyTheFridgeTopContainerLineView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeTopContainerLineView == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_top_container_title;
      TextView fragmentEmptyTheFridgeTopContainerTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeTopContainerTitle == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_your_ingredients_list_textview;
      TextView fragmentEmptyTheFridgeYourIngredientsListTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeYourIngredientsListTextview == null) {
        break missingId;
      }

      id = R.id.fragment_empty_the_fridge_your_ingredients_textview;
      TextView fragmentEmptyTheFridgeYourIngredientsTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeYourIngredientsTextview == null) {
        break missingId;
      }

      // The root itself is cast, not looked up, because findChildViewById never matches the root.
      // A root that is not a ConstraintLayout throws ClassCastException at this point.
      return new FragmentEmptyTheFridgeBinding((ConstraintLayout) rootView,
          fragmentEmptyTheFridgeClearTextview, fragmentEmptyTheFridgeNextButtonContainerView,
          fragmentEmptyTheFridgeNextButtonImageview, fragmentEmptyTheFridgeRecyclerview,
          fragmentEmptyTheFridgeSearchview, fragmentEmptyTheFridgeTopContainerDescriptionTextview,
          fragmentEmptyTheFridgeTopContainerLayout, fragmentEmptyTheFridgeTopContainerLineView,
          fragmentEmptyTheFridgeTopContainerTitle, fragmentEmptyTheFridgeYourIngredientsListTextview,
          fragmentEmptyTheFridgeYourIngredientsTextview);
    }
    // This is reached only through break, and id holds the id of the view that was not found. The
    // message then reads, for example, "Missing required view with ID:
    // dk.pelvania.recipe:id/fragment_empty_the_fridge_searchview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
