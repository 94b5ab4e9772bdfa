/*
 * Wraps the fragment_categories_row layout. inflate builds the view tree and hands it to bind.
 * bind finds the card holder, image, light background view and text view by id and stores them,
 * with the ConstraintLayout root, in final fields. Callers then read the public fields instead of
 * looking the views up again. The constructor is private, so an instance comes only from bind, and
 * every instance holds all four children non-null.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentCategoriesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView fragmentCategoriesHolder;

  @NonNull
  public final ImageView fragmentCategoriesImageview;

  @NonNull
  public final View fragmentCategoriesLightBackground;

  @NonNull
  public final TextView fragmentCategoriesTextview;

  private FragmentCategoriesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView fragmentCategoriesHolder, @NonNull ImageView fragmentCategoriesImageview,
      @NonNull View fragmentCategoriesLightBackground,
      @NonNull TextView fragmentCategoriesTextview) {
    this.rootView = rootView;
    this.fragmentCategoriesHolder = fragmentCategoriesHolder;
    this.fragmentCategoriesImageview = fragmentCategoriesImageview;
    this.fragmentCategoriesLightBackground = fragmentCategoriesLightBackground;
    this.fragmentCategoriesTextview = fragmentCategoriesTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCategoriesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater makes it return the new root rather than parent, and the view is
   * attached by hand afterwards. Without attaching, parent only shapes the layout params. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static FragmentCategoriesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_categories_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in a fixed order and throws NullPointerException naming the first id not
   * found. A layout edit that drops or renames one of these ids therefore fails here, not later at
   * first use. rootView must be a ConstraintLayout, or the cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCategoriesRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.fragment_categories_holder;
      CardView fragmentCategoriesHolder = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesHolder == null) {
        break missingId;
      }

      id = R.id.fragment_categories_imageview;
      ImageView fragmentCategoriesImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesImageview == null) {
        break missingId;
      }

      id = R.id.fragment_categories_light_background;
      View fragmentCategoriesLightBackground = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesLightBackground == null) {
        break missingId;
      }

      id = R.id.fragment_categories_textview;
      TextView fragmentCategoriesTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCategoriesTextview == null) {
        break missingId;
      }

      return new FragmentCategoriesRowBinding((ConstraintLayout) rootView,
          fragmentCategoriesHolder, fragmentCategoriesImageview, fragmentCategoriesLightBackground,
          fragmentCategoriesTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
