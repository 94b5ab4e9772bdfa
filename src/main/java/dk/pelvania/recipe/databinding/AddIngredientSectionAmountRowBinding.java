/*
 * Binds an amount row layout that combines an EditText, a NumberPicker, an inner ConstraintLayout
 * and an underline view under a ConstraintLayout root. Callers get a holder through inflate, which
 * creates the tree, or through bind on an existing tree. bind checks the four children in a fixed
 * order and throws with the name of the first one absent. All four fields are final and non-null
 * once a holder exists.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class AddIngredientSectionAmountRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addIngredientSectionAmountRowEdittext;

  /**
   * A nested ConstraintLayout found by its own ID, distinct from the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout addIngredientSectionAmountRowInnerConstraintLayout;

  @NonNull
  public final NumberPicker addIngredientSectionAmountRowPicker;

  @NonNull
  public final View addIngredientSectionAmountRowUnderlineView;

  private AddIngredientSectionAmountRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText addIngredientSectionAmountRowEdittext,
      @NonNull ConstraintLayout addIngredientSectionAmountRowInnerConstraintLayout,
      @NonNull NumberPicker addIngredientSectionAmountRowPicker,
      @NonNull View addIngredientSectionAmountRowUnderlineView) {
    this.rootView = rootView;
    this.addIngredientSectionAmountRowEdittext = addIngredientSectionAmountRowEdittext;
    this.addIngredientSectionAmountRowInnerConstraintLayout = addIngredientSectionAmountRowInnerConstraintLayout;
    this.addIngredientSectionAmountRowPicker = addIngredientSectionAmountRowPicker;
    this.addIngredientSectionAmountRowUnderlineView = addIngredientSectionAmountRowUnderlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIngredientSectionAmountRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the root's layout attributes are not resolved
    // against any container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIngredientSectionAmountRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; an attach request is honoured only afterwards and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.add_ingredient_section_amount_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIngredientSectionAmountRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order of lookups decides which ID gets reported. With both the edit text and the picker
    // absent, id is left as the edit text's ID because that lookup breaks first.
    missingId: {
      id = R.id.add_ingredient_section_amount_row_edittext;
      EditText addIngredientSectionAmountRowEdittext = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionAmountRowEdittext == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_amount_row_inner_constraint_layout;
      // Assigned to a ConstraintLayout local, so a view with this ID of another class fails with
      // ClassCastException instead of taking the break path.
      ConstraintLayout addIngredientSectionAmountRowInnerConstraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionAmountRowInnerConstraintLayout == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_amount_row_picker;
      NumberPicker addIngredientSectionAmountRowPicker = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionAmountRowPicker == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_amount_row_underline_view;
      View addIngredientSectionAmountRowUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionAmountRowUnderlineView == null) {
        break missingId;
      }

      return new AddIngredientSectionAmountRowBinding((ConstraintLayout) rootView,
          addIngredientSectionAmountRowEdittext, addIngredientSectionAmountRowInnerConstraintLayout,
          addIngredientSectionAmountRowPicker, addIngredientSectionAmountRowUnderlineView);
    }
    // id holds the last assigned value, which is the ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
