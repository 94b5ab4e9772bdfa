/*
 * Wraps the fragment_profile_log_out_item_row layout: a ConstraintLayout root with two TextViews,
 * fragment_profile_log_out_row_textview and fragment_profile_username_textview. inflate creates
 * the row and passes it to bind. bind finds the two IDs in that order and returns a holder with
 * both set, or throws a NullPointerException naming the first ID that is absent.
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

public final class FragmentProfileLogOutItemRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fragmentProfileLogOutRowTextview;

    @NonNull
    public final TextView fragmentProfileUsernameTextview;

    private FragmentProfileLogOutItemRowBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView fragmentProfileLogOutRowTextview,
                                        @NonNull TextView fragmentProfileUsernameTextview) {
        this.rootView = rootView;
        this.fragmentProfileLogOutRowTextview = fragmentProfileLogOutRowTextview;
        this.fragmentProfileUsernameTextview = fragmentProfileUsernameTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileLogOutItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached variant: null parent, no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileLogOutItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The inflater does not attach. A true attachToParent is served by addView below, which
        // throws when parent is null.
        View root = inflater.inflate(R.layout.fragment_profile_log_out_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileLogOutItemRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The log-out TextView is checked first, so if both TextViews are missing, the
            // exception names only fragment_profile_log_out_row_textview.
            id = R.id.fragment_profile_log_out_row_textview;
            TextView fragmentProfileLogOutRowTextview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProfileLogOutRowTextview == null) {
                break missingId;
            }

            id = R.id.fragment_profile_username_textview;
            TextView fragmentProfileUsernameTextview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProfileUsernameTextview == null) {
                break missingId;
            }

            // Reached only after both lookups succeed. The cast requires a ConstraintLayout root
            // or throws ClassCastException.
            return new FragmentProfileLogOutItemRowBinding((ConstraintLayout) rootView,
                                                           fragmentProfileLogOutRowTextview,
                                                           fragmentProfileUsernameTextview);
        }
        // getResourceName turns the int kept in id into a package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
