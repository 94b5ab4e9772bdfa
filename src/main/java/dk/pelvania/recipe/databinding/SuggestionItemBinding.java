/*
 * Binds suggestion_item, a ConstraintLayout root holding a single TextView, to typed fields.
 * inflate builds the tree and passes it to bind. bind looks up the text view and either wraps it
 * with the root or throws naming the missing id.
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

public final class SuggestionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView suggestionItemTextview;

  private SuggestionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView suggestionItemTextview) {
    this.rootView = rootView;
    this.suggestionItemTextview = suggestionItemTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and gets no parent-supplied layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching happens only on request and then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuggestionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a break always reports suggestion_item_textview.
      id = R.id.suggestion_item_textview;
      TextView suggestionItemTextview = ViewBindings.findChildViewById(rootView, id);
      if (suggestionItemTextview == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a ConstraintLayout.
      return new SuggestionItemBinding((ConstraintLayout) rootView, suggestionItemTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
