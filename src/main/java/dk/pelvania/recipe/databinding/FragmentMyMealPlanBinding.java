/*
 * Wraps the fragment_my_meal_plan layout as a ConstraintLayout root plus the RecyclerView with ID
 * my_meal_plan_recycler_view. inflate produces the root view and delegates to bind. bind either
 * returns a holder with both references set or throws a NullPointerException naming the missing
 * ID.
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

public final class FragmentMyMealPlanBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView myMealPlanRecyclerView;

    private FragmentMyMealPlanBinding(@NonNull ConstraintLayout rootView,
                                      @NonNull RecyclerView myMealPlanRecyclerView) {
        this.rootView = rootView;
        this.myMealPlanRecyclerView = myMealPlanRecyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyMealPlanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyMealPlanBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // The layout is inflated detached. Attaching happens through addView below, which throws
        // if attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.fragment_my_meal_plan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyMealPlanBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.my_meal_plan_recycler_view;
            // The search runs beneath rootView, so the RecyclerView must be a descendant of the
            // root rather than the root itself.
            RecyclerView myMealPlanRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (myMealPlanRecyclerView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type fails with
            // ClassCastException.
            return new FragmentMyMealPlanBinding((ConstraintLayout) rootView,
                                                 myMealPlanRecyclerView);
        }
        // Reached only through the break above, so id still holds my_meal_plan_recycler_view when
        // its name is looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
