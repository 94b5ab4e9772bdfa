/*
 * Holds the views of a header row from the detail_recipe_steps_section_header_row layout. inflate
 * builds the tree and passes its root to bind, which looks up the text view child and stores it
 * with the root. bind can also be called directly on a view that was inflated elsewhere. A missing
 * child makes bind throw, so a returned instance always has non-null fields.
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

public final class DetailRecipeStepsSectionHeaderRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind takes it from the root itself instead of from a child
   * lookup.
   */
  @NonNull
  public final ConstraintLayout detailRecipeStepsSectionHeaderRootview;

  @NonNull
  public final TextView detailRecipeStepsSectionHeaderTextView;

  private DetailRecipeStepsSectionHeaderRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout detailRecipeStepsSectionHeaderRootview,
      @NonNull TextView detailRecipeStepsSectionHeaderTextView) {
    this.rootView = rootView;
    this.detailRecipeStepsSectionHeaderRootview = detailRecipeStepsSectionHeaderRootview;
    this.detailRecipeStepsSectionHeaderTextView = detailRecipeStepsSectionHeaderTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeStepsSectionHeaderRowBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeStepsSectionHeaderRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the root pick up layout params from it without
    // being added. Attaching happens on the next line and needs a non-null parent.
    View root = inflater.inflate(R.layout.detail_recipe_steps_section_header_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeStepsSectionHeaderRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ConstraintLayout detailRecipeStepsSectionHeaderRootview = (ConstraintLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the view that was not found.
      id = R.id.detail_recipe_steps_section_header_textView;
      TextView detailRecipeStepsSectionHeaderTextView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeStepsSectionHeaderTextView == null) {
        break missingId;
      }

      return new DetailRecipeStepsSectionHeaderRowBinding((ConstraintLayout) rootView,
          detailRecipeStepsSectionHeaderRootview, detailRecipeStepsSectionHeaderTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
