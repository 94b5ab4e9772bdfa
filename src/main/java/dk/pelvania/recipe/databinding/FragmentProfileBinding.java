/*
 * Wraps the fragment_profile layout as a ConstraintLayout root plus the RecyclerView with ID
 * fragment_profile_recyclerview. inflate builds the view tree and delegates to bind. bind returns
 * a holder only if the RecyclerView exists beneath the root, and otherwise throws a
 * NullPointerException naming the ID.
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

public final class FragmentProfileBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView fragmentProfileRecyclerview;

    private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull RecyclerView fragmentProfileRecyclerview) {
        this.rootView = rootView;
        this.fragmentProfileRecyclerview = fragmentProfileRecyclerview;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here even when attachToParent is true. The explicit addView below
        // attaches instead and needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentProfileBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A null lookup result breaks out of the labeled block with id still set, and the
            // error path uses that id for its message.
            id = R.id.fragment_profile_recyclerview;
            RecyclerView fragmentProfileRecyclerview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentProfileRecyclerview == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the bound root is not a ConstraintLayout.
            return new FragmentProfileBinding((ConstraintLayout) rootView,
                                              fragmentProfileRecyclerview);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
