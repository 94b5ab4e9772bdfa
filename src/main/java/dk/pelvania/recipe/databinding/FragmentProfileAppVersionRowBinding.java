/*
 * Wraps the fragment_profile_app_version_row layout: a ConstraintLayout root with one TextView
 * whose ID is fragment_profile_app_version_row_textview. inflate turns the layout into views and
 * passes the root to bind. bind returns the holder only when the TextView is found beneath that
 * root, and otherwise throws a NullPointerException naming the ID.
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

public final class FragmentProfileAppVersionRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView fragmentProfileAppVersionRowTextview;

    private FragmentProfileAppVersionRowBinding(@NonNull ConstraintLayout rootView,
                                        @NonNull TextView fragmentProfileAppVersionRowTextview) {
        this.rootView = rootView;
        this.fragmentProfileAppVersionRowTextview = fragmentProfileAppVersionRowTextview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileAppVersionRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root: null parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileAppVersionRowBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
        // The layout is inflated unattached. When attachToParent is true, addView below adds the
        // root, and that call requires parent to be non-null.
        View root = inflater.inflate(R.layout.fragment_profile_app_version_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileAppVersionRowBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.fragment_profile_app_version_row_textview;
            // Only descendants of rootView are searched, so the root itself never matches this ID.
            TextView fragmentProfileAppVersionRowTextview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProfileAppVersionRowTextview == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout; otherwise the cast throws
            // ClassCastException.
            return new FragmentProfileAppVersionRowBinding((ConstraintLayout) rootView,
                                                           fragmentProfileAppVersionRowTextview);
        }
        // Only the break reaches here, so id is the TextView's ID and the message ends in its
        // package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
