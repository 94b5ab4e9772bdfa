/*
 * Binds a header layout holding a title TextView and an underline view under a ConstraintLayout
 * root. inflate builds the tree and passes it to bind, which finds the title first and then the
 * underline. bind throws with the first missing ID's name, and the root itself is cast rather than
 * looked up.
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

public final class AddIngredientMainHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addIngredientMainHeaderTitleTextview;

  @NonNull
  public final View addIngredientMainHeaderUnderlineView;

  private AddIngredientMainHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView addIngredientMainHeaderTitleTextview,
      @NonNull View addIngredientMainHeaderUnderlineView) {
    this.rootView = rootView;
    this.addIngredientMainHeaderTitleTextview = addIngredientMainHeaderTitleTextview;
    this.addIngredientMainHeaderUnderlineView = addIngredientMainHeaderUnderlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIngredientMainHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIngredientMainHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; attaching, when requested, happens afterwards, and then parent must not
    // be null.
    View root = inflater.inflate(R.layout.add_ingredient_main_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIngredientMainHeaderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Both lookups share one id variable, so whichever one breaks out decides the reported name.
    // If both views are absent, only the title's ID appears.
    missingId: {
      id = R.id.add_ingredient_main_header_title_textview;
      TextView addIngredientMainHeaderTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientMainHeaderTitleTextview == null) {
        break missingId;
      }

      id = R.id.add_ingredient_main_header_underline_view;
      // Declared as a plain View, so any view type with this ID satisfies the lookup.
      View addIngredientMainHeaderUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientMainHeaderUnderlineView == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the header's root is not a
      // ConstraintLayout.
      return new AddIngredientMainHeaderBinding((ConstraintLayout) rootView,
          addIngredientMainHeaderTitleTextview, addIngredientMainHeaderUnderlineView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
