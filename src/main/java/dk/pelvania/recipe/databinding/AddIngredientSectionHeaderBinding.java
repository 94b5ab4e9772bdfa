/*
 * Binds the views of the add_ingredient_section_header layout to final fields, so callers reach
 * its button, title text and underline directly. Both inflate overloads build the view tree and
 * pass it to bind. bind looks up each required child in turn and throws if one is missing;
 * otherwise it calls the private constructor once with everything it found.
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

public final class AddIngredientSectionHeaderBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot; bind casts it to ConstraintLayout, so a
   * layout with another root type fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button addIngredientSectionHeaderChooseButton;

  @NonNull
  public final TextView addIngredientSectionHeaderTitleTextview;

  @NonNull
  public final View addIngredientSectionHeaderUnderlineView;

  private AddIngredientSectionHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button addIngredientSectionHeaderChooseButton,
      @NonNull TextView addIngredientSectionHeaderTitleTextview,
      @NonNull View addIngredientSectionHeaderUnderlineView) {
    this.rootView = rootView;
    this.addIngredientSectionHeaderChooseButton = addIngredientSectionHeaderChooseButton;
    this.addIngredientSectionHeaderTitleTextview = addIngredientSectionHeaderTitleTextview;
    this.addIngredientSectionHeaderUnderlineView = addIngredientSectionHeaderUnderlineView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddIngredientSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddIngredientSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches afterwards, because an inflater that attached on its own would
    // return the parent, not the new root that bind needs. With attachToParent true, parent must
    // be non-null or addView throws.
    View root = inflater.inflate(R.layout.add_ingredient_section_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddIngredientSectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id naming the first child
    // not found.
    missingId: {
      id = R.id.add_ingredient_section_header_choose_button;
      Button addIngredientSectionHeaderChooseButton = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionHeaderChooseButton == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_header_title_textview;
      TextView addIngredientSectionHeaderTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionHeaderTitleTextview == null) {
        break missingId;
      }

      id = R.id.add_ingredient_section_header_underline_view;
      View addIngredientSectionHeaderUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (addIngredientSectionHeaderUnderlineView == null) {
        break missingId;
      }

      return new AddIngredientSectionHeaderBinding((ConstraintLayout) rootView,
          addIngredientSectionHeaderChooseButton, addIngredientSectionHeaderTitleTextview,
          addIngredientSectionHeaderUnderlineView);
    }
    // Reached only on a break. If the button is found but the title text view is not, id is the
    // title's ID and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
