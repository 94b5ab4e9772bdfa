/*
 * Binds one row layout, add_ingredient_section_ingredient_recyclerview_row, to final fields for
 * its checkmark image, text view and underline view, so code filling the row reaches each one
 * directly. inflate produces the row's view tree, and bind resolves the three children in a fixed
 * order. It either returns a fully populated instance or throws with the name of the first child
 * that is absent. Each binding holds references into the single tree it was built from.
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

public final class AddIngredientSectionIngredientRecyclerviewRowBinding implements ViewBinding {
  /**
   * Private, so only getRoot hands out the tree; the public fields below all point at views found
   * under this same root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addIngredientSectionIngredientRecyclerviewRowCheckmark;

  @NonNull
  public final TextView addIngredientSectionIngredientRecyclerviewRowTextview;

  @NonNull
  public final View addIngredientSectionIngredientRecyclerviewRowUnderline;

  private AddIngredientSectionIngredientRecyclerviewRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addIngredientSectionIngredientRecyclerviewRowCheckmark,
      @NonNull TextView addIngredientSectionIngredientRecyclerviewRowTextview,
      @NonNull View addIngredientSectionIngredientRecyclerviewRowUnderline) {
    this.rootView = rootView;
    this.addIngredientSectionIngredientRecyclerviewRowCheckmark = addIngredientSectionIngredientRecyclerviewRowCheckmark;
    this.addIngredientSectionIngredientRecyclerviewRowTextview = addIngredientSectionIngredientRecyclerviewRowTextview;
    this.addIngredientSectionIngredientRecyclerviewRowUnderline = addIngredientSectionIngredientRecyclerviewRowUnderline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIngredientSectionIngredientRecyclerviewRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the returned root is unattached, and its layout attributes
    // are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIngredientSectionIngredientRecyclerviewRowBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent is used here only for layout parameters. Attachment happens separately so
    // that the inflater returns the row root itself rather than the parent.
    View root = inflater.inflate(R.layout.add_ingredient_section_ingredient_recyclerview_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIngredientSectionIngredientRecyclerviewRowBinding bind(@NonNull View rootView) {
    // id tracks the current lookup so the code after the labeled block can report which child was
    // missing; it is assigned before every possible break, so it is always set there.
    int id;
    missingId: {
      id = R.id.add_ingredient_section_ingredient_recyclerview_row_checkmark;
      ImageView addIngredientSectionIngredientRecyclerviewRowCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionIngredientRecyclerviewRowCheckmark == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_ingredient_recyclerview_row_textview;
      TextView addIngredientSectionIngredientRecyclerviewRowTextview = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionIngredientRecyclerviewRowTextview == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_ingredient_recyclerview_row_underline;
      View addIngredientSectionIngredientRecyclerviewRowUnderline = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionIngredientRecyclerviewRowUnderline == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all three lookups succeed, so a missing child is
      // reported before a wrong root type could surface as a ClassCastException.
      return new AddIngredientSectionIngredientRecyclerviewRowBinding((ConstraintLayout) rootView,
          addIngredientSectionIngredientRecyclerviewRowCheckmark,
          addIngredientSectionIngredientRecyclerviewRowTextview,
          addIngredientSectionIngredientRecyclerviewRowUnderline);
    }
    // getResourceName turns the integer ID into its package-qualified resource name for the
    // message. For example, a missing underline reports the
    // add_ingredient_section_ingredient_recyclerview_row_underline entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
