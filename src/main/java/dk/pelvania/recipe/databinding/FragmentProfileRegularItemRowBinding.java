/*
 * Wraps the fragment_profile_regular_item_row layout: a ConstraintLayout root with a TextView and
 * a bottom-line View. Both inflate overloads end in bind. bind resolves the bottom line first and
 * the TextView second beneath the given root. It returns a holder only when both exist, and
 * otherwise throws a NullPointerException naming the first missing ID.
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

public final class FragmentProfileRegularItemRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View fragmentProfileRegularItemRowBottomLine;

    @NonNull
    public final TextView fragmentProfileRegularItemRowTextview;

    private FragmentProfileRegularItemRowBinding(@NonNull ConstraintLayout rootView,
                                         @NonNull View fragmentProfileRegularItemRowBottomLine,
                                         @NonNull TextView fragmentProfileRegularItemRowTextview) {
        this.rootView = rootView;
        this.fragmentProfileRegularItemRowBottomLine = fragmentProfileRegularItemRowBottomLine;
        this.fragmentProfileRegularItemRowTextview = fragmentProfileRegularItemRowTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileRegularItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached row with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileRegularItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                                               @Nullable ViewGroup parent,
                                                               boolean attachToParent) {
        // The layout is inflated unattached. The addView below attaches when asked and requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile_regular_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileRegularItemRowBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block, skipping the remaining lookups,
        // with id left at the ID that failed.
        missingId: {
            id = R.id.fragment_profile_regular_item_row_bottom_line;
            View fragmentProfileRegularItemRowBottomLine = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProfileRegularItemRowBottomLine == null) {
                break missingId;
            }

            // Example: if the bottom line exists but this TextView does not, id holds
            // fragment_profile_regular_item_row_textview and the message ends with that entry
            // name.
            id = R.id.fragment_profile_regular_item_row_textview;
            TextView fragmentProfileRegularItemRowTextview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProfileRegularItemRowTextview == null) {
                break missingId;
            }

            // The cast needs the root to be a ConstraintLayout; another root type throws
            // ClassCastException.
            return new FragmentProfileRegularItemRowBinding((ConstraintLayout) rootView,
                                                            fragmentProfileRegularItemRowBottomLine,
                                                            fragmentProfileRegularItemRowTextview);
        }
        // getResourceName gives the package:id/entry name of the ID stored in id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
