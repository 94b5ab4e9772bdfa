/*
 * Binds the shopping list header row layout to typed fields. inflate turns the layout into views
 * and hands the root to bind. bind looks up a text view and a plain view by id and builds the
 * holder only when both exist. If either child is missing, bind stops with a NullPointerException
 * naming the resource, so a caller never receives a holder with a null field.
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

public final class FragmentDetailMealPlanShoppingListHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentDetailMealPlanShoppingListHeaderRowTextview;

  @NonNull
  public final View view2;

  private FragmentDetailMealPlanShoppingListHeaderRowBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentDetailMealPlanShoppingListHeaderRowTextview,
      @NonNull View view2) {
    this.rootView = rootView;
    this.fragmentDetailMealPlanShoppingListHeaderRowTextview = fragmentDetailMealPlanShoppingListHeaderRowTextview;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout parameters without attaching the
    // root. Attaching happens on the next line instead, and there parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_detail_meal_plan_shopping_list_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListHeaderRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fragment_detail_meal_plan_shopping_list_header_row_textview;
      TextView fragmentDetailMealPlanShoppingListHeaderRowTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListHeaderRowTextview == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // This line is reached only after both lookups returned non-null. The cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentDetailMealPlanShoppingListHeaderRowBinding((ConstraintLayout) rootView,
          fragmentDetailMealPlanShoppingListHeaderRowTextview, view2);
    }
    // id still holds the lookup that failed, for example R.id.view2 when only the text view was
    // found. getResourceName turns it into a package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
