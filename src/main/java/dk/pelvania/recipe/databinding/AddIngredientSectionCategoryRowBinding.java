/*
 * Binds a category row layout that wraps a single RecyclerView in a ConstraintLayout root. inflate
 * creates the tree and hands it to bind, which looks up the RecyclerView and either returns a
 * holder or throws naming the missing ID.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class AddIngredientSectionCategoryRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView addIngredientSectionCategoryRowRecyclerview;

  private AddIngredientSectionCategoryRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView addIngredientSectionCategoryRowRecyclerview) {
    this.rootView = rootView;
    this.addIngredientSectionCategoryRowRecyclerview = addIngredientSectionCategoryRowRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIngredientSectionCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIngredientSectionCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout parameters here; it is attached below
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.add_ingredient_section_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIngredientSectionCategoryRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup the block has one break exit, and id can then only be the
    // RecyclerView's ID.
    missingId: {
      id = R.id.add_ingredient_section_category_row_recyclerview;
      RecyclerView addIngredientSectionCategoryRowRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionCategoryRowRecyclerview == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout, which throws ClassCastException for any other root
      // type.
      return new AddIngredientSectionCategoryRowBinding((ConstraintLayout) rootView,
          addIngredientSectionCategoryRowRecyclerview);
    }
    // The resource name, in package:type/entry form, lets the exception identify the missing
    // RecyclerView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
