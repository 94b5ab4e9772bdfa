/*
 * Wraps the fragment_my_meal_plan_section_header layout: a ConstraintLayout root with an edit
 * Button, a TextView and an underline View. Both inflate overloads funnel into bind. bind looks
 * the three IDs up beneath the root in declaration order and returns a fully populated holder, or
 * throws a NullPointerException naming the first missing ID.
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

public final class FragmentMyMealPlanSectionHeaderBinding implements ViewBinding {

    /**
     * The root is private and reachable only through getRoot, which returns it as a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button fragmentMyMealPlanSectionHeaderEditButton;

    @NonNull
    public final TextView fragmentMyMealPlanSectionHeaderTextview;

    @NonNull
    public final View fragmentMyMealPlanSectionHeaderUnderline;

    private FragmentMyMealPlanSectionHeaderBinding(@NonNull ConstraintLayout rootView,
                                           @NonNull Button fragmentMyMealPlanSectionHeaderEditButton,
                                           @NonNull TextView fragmentMyMealPlanSectionHeaderTextview,
                                           @NonNull View fragmentMyMealPlanSectionHeaderUnderline) {
        this.rootView = rootView;
        this.fragmentMyMealPlanSectionHeaderEditButton = fragmentMyMealPlanSectionHeaderEditButton;
        this.fragmentMyMealPlanSectionHeaderTextview = fragmentMyMealPlanSectionHeaderTextview;
        this.fragmentMyMealPlanSectionHeaderUnderline = fragmentMyMealPlanSectionHeaderUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyMealPlanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, leaving the caller to place the returned
        // root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyMealPlanSectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
                                                         @Nullable ViewGroup parent,
                                                         boolean attachToParent) {
        // The inflater never attaches; the explicit addView below does. So passing true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_my_meal_plan_section_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyMealPlanSectionHeaderBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it pointing at the view that was
        // not found.
        missingId: {
            id = R.id.fragment_my_meal_plan_section_header_edit_button;
            Button fragmentMyMealPlanSectionHeaderEditButton = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanSectionHeaderEditButton == null) {
                break missingId;
            }

            // Example: if the edit button was found but this TextView is missing, the break leaves
            // id equal to fragment_my_meal_plan_section_header_textview, and the underline lookup
            // never runs.
            id = R.id.fragment_my_meal_plan_section_header_textview;
            TextView fragmentMyMealPlanSectionHeaderTextview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanSectionHeaderTextview == null) {
                break missingId;
            }

            id = R.id.fragment_my_meal_plan_section_header_underline;
            View fragmentMyMealPlanSectionHeaderUnderline = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanSectionHeaderUnderline == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is handed a root that is not a
            // ConstraintLayout.
            return new FragmentMyMealPlanSectionHeaderBinding((ConstraintLayout) rootView,
                                                              fragmentMyMealPlanSectionHeaderEditButton,
                                                              fragmentMyMealPlanSectionHeaderTextview,
                                                              fragmentMyMealPlanSectionHeaderUnderline);
        }
        // getResourceName converts the stored int ID to a package:id/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
