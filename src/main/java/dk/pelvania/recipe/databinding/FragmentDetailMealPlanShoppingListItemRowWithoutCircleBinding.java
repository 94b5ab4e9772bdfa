/*
 * Binds the shopping list item row variant without the checkmark circle: two text views for amount
 * and name plus an underline view. inflate builds the view tree from its layout and passes the
 * root to bind. bind finds the three children by id and returns a holder, or throws a
 * NullPointerException naming the first id it could not find. Callers can therefore read the three
 * public fields without null checks.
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

public final class FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle;

  @NonNull
  public final TextView fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle;

  @NonNull
  public final View fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle;

  private FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle,
      @NonNull TextView fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle,
      @NonNull View fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle) {
    this.rootView = rootView;
    this.fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle = fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle;
    this.fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle = fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle;
    this.fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle = fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as calling the three-argument inflate with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself rather than the parent, and
    // that root is what bind must receive.
    View root = inflater.inflate(R.layout.fragment_detail_meal_plan_shopping_list_item_row_without_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing, the exception comes only once the
    // root is already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding bind(
      @NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    missingId: {
      // Lookups run in the order amount, name, underline. Each step overwrites id, so the failure
      // path knows which lookup failed.
      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_amount_textview_no_circle;
      TextView fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_name_textview_no_circle;
      TextView fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_underline_no_circle;
      View fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle == null) {
        break missingId;
      }

      // The holder is built only when all three lookups gave non-null views. The root is cast to
      // ConstraintLayout, which throws if the layout uses another root type.
      return new FragmentDetailMealPlanShoppingListItemRowWithoutCircleBinding((ConstraintLayout) rootView,
          fragmentDetailMealPlanShoppingListItemRowAmountTextviewNoCircle,
          fragmentDetailMealPlanShoppingListItemRowNameTextviewNoCircle,
          fragmentDetailMealPlanShoppingListItemRowUnderlineNoCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing name text view leaves id at that view's resource, and the message
    // ends with its package:type/entry name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
