/*
 * Binds a shopping list item row to typed fields: amount and name text views, a checkmark image
 * and an underline view. Both inflate overloads end in bind, which looks up the four children by
 * id in a fixed order. It constructs the holder only if each child is found. The first missing id
 * ends the search and is reported in a NullPointerException, so every public field of a returned
 * holder is non-null.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

/**
 * Instances come only from bind, because the constructor is private. The fields are final and do
 * not change after construction.
 */
public final class FragmentDetailMealPlanShoppingListItemRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentDetailMealPlanShoppingListItemRowAmountTextview;

  @NonNull
  public final ImageView fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview;

  @NonNull
  public final TextView fragmentDetailMealPlanShoppingListItemRowNameTextview;

  @NonNull
  public final View fragmentDetailMealPlanShoppingListItemRowUnderline;

  private FragmentDetailMealPlanShoppingListItemRowBinding(
      @NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentDetailMealPlanShoppingListItemRowAmountTextview,
      @NonNull ImageView fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview,
      @NonNull TextView fragmentDetailMealPlanShoppingListItemRowNameTextview,
      @NonNull View fragmentDetailMealPlanShoppingListItemRowUnderline) {
    this.rootView = rootView;
    this.fragmentDetailMealPlanShoppingListItemRowAmountTextview = fragmentDetailMealPlanShoppingListItemRowAmountTextview;
    this.fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview = fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview;
    this.fragmentDetailMealPlanShoppingListItemRowNameTextview = fragmentDetailMealPlanShoppingListItemRowNameTextview;
    this.fragmentDetailMealPlanShoppingListItemRowUnderline = fragmentDetailMealPlanShoppingListItemRowUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container and is not
   * attached to one.
   */
  @NonNull
  public static FragmentDetailMealPlanShoppingListItemRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListItemRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so attaching is left to the explicit addView below.
    // parent still supplies layout parameters when it is given.
    View root = inflater.inflate(R.layout.fragment_detail_meal_plan_shopping_list_item_row, parent, false);
    // If attachToParent is true and parent is null, this addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailMealPlanShoppingListItemRowBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Checks run amount, checkmark, name, underline. If two views are missing, the error names the
    // one that comes earlier in this order.
    missingId: {
      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_amount_textview;
      TextView fragmentDetailMealPlanShoppingListItemRowAmountTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowAmountTextview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_checkmark_imageview;
      ImageView fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_name_textview;
      TextView fragmentDetailMealPlanShoppingListItemRowNameTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowNameTextview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_shopping_list_item_row_underline;
      View fragmentDetailMealPlanShoppingListItemRowUnderline = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanShoppingListItemRowUnderline == null) {
        break missingId;
      }

      // All four lookups have succeeded by this point, so the constructor never receives null. The
      // cast fails with ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentDetailMealPlanShoppingListItemRowBinding((ConstraintLayout) rootView,
          fragmentDetailMealPlanShoppingListItemRowAmountTextview,
          fragmentDetailMealPlanShoppingListItemRowCheckmarkImageview,
          fragmentDetailMealPlanShoppingListItemRowNameTextview,
          fragmentDetailMealPlanShoppingListItemRowUnderline);
    }
    // The label missingId and this local string share a name without clashing, because Java keeps
    // labels in a separate namespace from variables.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
