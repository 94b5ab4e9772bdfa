/*
 * Binds the fragment_empty_the_fridge_results_ingredient_item_row layout, which has a
 * ConstraintLayout root and one required TextView. Both inflate methods end in bind. bind looks
 * the TextView up by id, stores it with the root in a new instance, and throws
 * NullPointerException with the id's resource name if it is absent.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentEmptyTheFridgeResultsIngredientItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentEmptyTheFridgeResultsIngredientItemRowTextview;

  private FragmentEmptyTheFridgeResultsIngredientItemRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentEmptyTheFridgeResultsIngredientItemRowTextview) {
    this.rootView = rootView;
    this.fragmentEmptyTheFridgeResultsIngredientItemRowTextview = fragmentEmptyTheFridgeResultsIngredientItemRowTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsIngredientItemRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The root is inflated without a parent and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsIngredientItemRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate must be called with false here, because true would return parent and bind would
    // search the wrong view.
    View root = inflater.inflate(R.layout.fragment_empty_the_fridge_results_ingredient_item_row, parent, false);
    // A true attachToParent with a null parent would call addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsIngredientItemRowBinding bind(@NonNull View rootView) {
    // The search skips rootView itself and covers only its descendants.
    TextView fragmentEmptyTheFridgeResultsIngredientItemRowTextview = ViewBindings.findChildViewById(rootView,
        R.id.fragment_empty_the_fridge_results_ingredient_item_row_textview);
    if (fragmentEmptyTheFridgeResultsIngredientItemRowTextview == null) {
      String missingId = rootView.getResources()
          .getResourceName(R.id.fragment_empty_the_fridge_results_ingredient_item_row_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root is cast to ConstraintLayout only after the TextView is found, and the cast throws
    // ClassCastException if the root has another type.
    return new FragmentEmptyTheFridgeResultsIngredientItemRowBinding((ConstraintLayout) rootView, fragmentEmptyTheFridgeResultsIngredientItemRowTextview);
  }
}
