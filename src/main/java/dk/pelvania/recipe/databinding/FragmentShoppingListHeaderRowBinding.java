/*
 * Binds the shopping list header row: the root ConstraintLayout plus an edit Button, a TextView
 * and a plain View named as an underline. inflate creates the row from its layout and hands it to
 * bind, and bind also accepts a row inflated elsewhere. bind checks the three ids in a fixed order
 * and builds the binding only once all of them are found, so every public field is non-null for
 * the binding's life.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentShoppingListHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentShoppingListHeaderRowEditButton;

  @NonNull
  public final TextView fragmentShoppingListHeaderRowTextview;

  /**
   * Declared as plain View, so whatever view class carries this id in the layout is accepted.
   */
  @NonNull
  public final View fragmentShoppingListHeaderRowUnderlineView;

  private FragmentShoppingListHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentShoppingListHeaderRowEditButton,
      @NonNull TextView fragmentShoppingListHeaderRowTextview,
      @NonNull View fragmentShoppingListHeaderRowUnderlineView) {
    this.rootView = rootView;
    this.fragmentShoppingListHeaderRowEditButton = fragmentShoppingListHeaderRowEditButton;
    this.fragmentShoppingListHeaderRowTextview = fragmentShoppingListHeaderRowTextview;
    this.fragmentShoppingListHeaderRowUnderlineView = fragmentShoppingListHeaderRowUnderlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListHeaderRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater fit layout params to it even when nothing is attached. Its
    // attach flag stays false so that the returned view is the row itself, which bind searches.
    View root = inflater.inflate(R.layout.fragment_shopping_list_header_row, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListHeaderRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_shopping_list_header_row_edit_button;
      // The lookup's result is assigned to the declared type. If the view with this id is not a
      // Button, the assignment throws ClassCastException instead of breaking to the missing-id
      // report.
      Button fragmentShoppingListHeaderRowEditButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListHeaderRowEditButton == null) {
        break missingId;
      }

      // Order decides the report. With the button present and this TextView absent, id holds this
      // TextView's id when the break runs. An absent underline is reported only once both earlier
      // views exist.
      id = R.id.fragment_shopping_list_header_row_textview;
      TextView fragmentShoppingListHeaderRowTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListHeaderRowTextview == null) {
        break missingId;
      }

      id = R.id.fragment_shopping_list_header_row_underline_view;
      View fragmentShoppingListHeaderRowUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShoppingListHeaderRowUnderlineView == null) {
        break missingId;
      }

      return new FragmentShoppingListHeaderRowBinding((ConstraintLayout) rootView,
          fragmentShoppingListHeaderRowEditButton, fragmentShoppingListHeaderRowTextview,
          fragmentShoppingListHeaderRowUnderlineView);
    }
    // getResourceName gives the full form, for example
    // "dk.pelvania.recipe:id/fragment_shopping_list_header_row_textview".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
