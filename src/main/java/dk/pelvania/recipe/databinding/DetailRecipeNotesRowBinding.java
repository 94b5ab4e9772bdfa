/*
 * Binds the recipe notes row, exposing a KeyboardEditText, a plain View and a title TextView found
 * by id under a ConstraintLayout root. inflate creates and optionally attaches the view tree, then
 * hands it to bind. bind looks up the three children in a fixed order, and the first missing one
 * aborts with its resource name. The root cast happens only at construction, after all three are
 * found.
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
import dk.pelvania.recipe.util.KeyboardEditText;

public final class DetailRecipeNotesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to this type, so the view under this id must be a
   * KeyboardEditText or bind fails with ClassCastException.
   */
  @NonNull
  public final KeyboardEditText detailRecipeNotesRowEdittext;

  /**
   * Declared as a plain View, so any View subclass under this id satisfies the lookup.
   */
  @NonNull
  public final View detailRecipeNotesRowTitleUnderline;

  @NonNull
  public final TextView detailRecipeNotesTitleLabel;

  private DetailRecipeNotesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardEditText detailRecipeNotesRowEdittext,
      @NonNull View detailRecipeNotesRowTitleUnderline,
      @NonNull TextView detailRecipeNotesTitleLabel) {
    this.rootView = rootView;
    this.detailRecipeNotesRowEdittext = detailRecipeNotesRowEdittext;
    this.detailRecipeNotesRowTitleUnderline = detailRecipeNotesRowTitleUnderline;
    this.detailRecipeNotesTitleLabel = detailRecipeNotesTitleLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeNotesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeNotesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The manual addView below requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_recipe_notes_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeNotesRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups go edit text, underline, then label. If both the underline and the label are
      // missing, only the underline's id is named.
      id = R.id.detail_recipe_notes_row_edittext;
      KeyboardEditText detailRecipeNotesRowEdittext = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNotesRowEdittext == null) {
        break missingId;
      }

      id = R.id.detail_recipe_notes_row_title_underline;
      View detailRecipeNotesRowTitleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNotesRowTitleUnderline == null) {
        break missingId;
      }

      id = R.id.detail_recipe_notes_title_label;
      TextView detailRecipeNotesTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNotesTitleLabel == null) {
        break missingId;
      }

      return new DetailRecipeNotesRowBinding((ConstraintLayout) rootView,
          detailRecipeNotesRowEdittext, detailRecipeNotesRowTitleUnderline,
          detailRecipeNotesTitleLabel);
    }
    // id holds whichever of the three ids was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
