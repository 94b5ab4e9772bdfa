/*
 * Binds a row layout whose root is a ConstraintLayout with a single TextView. Both inflate
 * overloads build the views from the layout resource and pass the root to bind. bind finds the
 * TextView by id and wraps both views in a new immutable instance. It also accepts a view inflated
 * elsewhere, and throws NullPointerException naming the resource when the TextView is absent.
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

public final class FragmentEmptyTheFridgeRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fragmentEmptyTheFridgeRowTextView;

  private FragmentEmptyTheFridgeRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fragmentEmptyTheFridgeRowTextView) {
    this.rootView = rootView;
    this.fragmentEmptyTheFridgeRowTextView = fragmentEmptyTheFridgeRowTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEmptyTheFridgeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEmptyTheFridgeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout parameters, and keeps the
    // returned View as the layout's own root rather than parent, which bind needs.
    View root = inflater.inflate(R.layout.fragment_empty_the_fridge_row, parent, false);
    // Requires a non-null parent when attachToParent is true; the one-argument overload passes
    // null with false, so it never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEmptyTheFridgeRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_empty_the_fridge_row_textView;
      TextView fragmentEmptyTheFridgeRowTextView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentEmptyTheFridgeRowTextView == null) {
        break missingId;
      }

      return new FragmentEmptyTheFridgeRowBinding((ConstraintLayout) rootView,
          fragmentEmptyTheFridgeRowTextView);
    }
    // getResourceName gives "package:id/name", e.g.
    // "dk.pelvania.recipe:id/fragment_empty_the_fridge_row_textView".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
