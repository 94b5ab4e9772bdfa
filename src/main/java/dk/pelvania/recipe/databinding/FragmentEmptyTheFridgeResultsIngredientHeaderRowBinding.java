/*
 * Binds the fragment_empty_the_fridge_results_ingredient_header_row layout: a ConstraintLayout
 * root with one required TextView. inflate creates the row's view tree and passes its root to
 * bind. bind finds the TextView under that root and returns an instance that holds both, or throws
 * NullPointerException naming the missing id.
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

public final class FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview;

  private FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview) {
    this.rootView = rootView;
    this.fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview = fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The row is inflated with no parent, so layout params on its root are not applied from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the return value as the row root and not parent. Attaching, when
    // asked for, happens just below.
    View root = inflater.inflate(R.layout.fragment_empty_the_fridge_results_ingredient_header_row, parent, false);
    // If attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding bind(@NonNull View rootView) {
    // findChildViewById looks only below rootView, and it returns null when rootView is not a
    // ViewGroup, which leads to the exception below.
    TextView fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview = ViewBindings.findChildViewById(rootView,
        R.id.fragment_empty_the_fridge_results_ingredient_header_row_textview);
    if (fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview == null) {
      String missingId = rootView.getResources()
          .getResourceName(R.id.fragment_empty_the_fridge_results_ingredient_header_row_textview);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // A root that is not a ConstraintLayout makes this cast throw ClassCastException, even though
    // the TextView was found.
    return new FragmentEmptyTheFridgeResultsIngredientHeaderRowBinding((ConstraintLayout) rootView, fragmentEmptyTheFridgeResultsIngredientHeaderRowTextview);
  }
}
