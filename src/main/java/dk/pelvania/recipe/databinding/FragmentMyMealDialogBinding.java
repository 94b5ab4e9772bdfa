/*
 * Wraps the fragment_my_meal_dialog layout in one holder with a public final field per view. The
 * layout is a ConstraintLayout holding a title, a name EditText, two buttons, a Guideline and four
 * plain Views. Callers get the holder from inflate, which inflates the layout and hands the root
 * to bind, or from bind directly on an existing root. bind looks up the nine IDs in a fixed order
 * inside a labeled block and stops at the first one missing. So every field of a returned holder
 * is non-null, and a failure names exactly one ID.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentMyMealDialogBinding implements ViewBinding {

    /**
     * The root is kept private and exposed only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View dialogHolder;

    @NonNull
    public final View dialogHolderDummy;

    @NonNull
    public final Guideline guideline50;

    @NonNull
    public final Button leftButton;

    @NonNull
    public final EditText mealPlanNameEditText;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final TextView title;

    @NonNull
    public final View view3;

    @NonNull
    public final View view4;

    private FragmentMyMealDialogBinding(@NonNull ConstraintLayout rootView,
                               @NonNull View dialogHolder, @NonNull View dialogHolderDummy,
                               @NonNull Guideline guideline50, @NonNull Button leftButton,
                               @NonNull EditText mealPlanNameEditText, @NonNull Button rightButton,
                               @NonNull TextView title, @NonNull View view3, @NonNull View view4) {
        this.rootView = rootView;
        this.dialogHolder = dialogHolder;
        this.dialogHolderDummy = dialogHolderDummy;
        this.guideline50 = guideline50;
        this.leftButton = leftButton;
        this.mealPlanNameEditText = mealPlanNameEditText;
        this.rightButton = rightButton;
        this.title = title;
        this.view3 = view3;
        this.view4 = view4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyMealDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: with no parent, the inflated root receives no layout
        // parameters from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyMealDialogBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached even when attachToParent is true. The explicit addView
        // below does the attaching, so that case requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_meal_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyMealDialogBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching. A null result breaks out of this
        // block, leaving id at the ID that failed for the message after it.
        missingId: {
            id = R.id.dialog_holder;
            View dialogHolder = ViewBindings.findChildViewById(rootView, id);
            if (dialogHolder == null) {
                break missingId;
            }

            id = R.id.dialog_holder_dummy;
            View dialogHolderDummy = ViewBindings.findChildViewById(rootView, id);
            if (dialogHolderDummy == null) {
                break missingId;
            }

            id = R.id.guideline_50;
            Guideline guideline50 = ViewBindings.findChildViewById(rootView, id);
            if (guideline50 == null) {
                break missingId;
            }

            id = R.id.left_button;
            Button leftButton = ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = R.id.meal_plan_name_edit_text;
            EditText mealPlanNameEditText = ViewBindings.findChildViewById(rootView, id);
            if (mealPlanNameEditText == null) {
                break missingId;
            }

            id = R.id.right_button;
            Button rightButton = ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.view3;
            View view3 = ViewBindings.findChildViewById(rootView, id);
            if (view3 == null) {
                break missingId;
            }

            id = R.id.view4;
            View view4 = ViewBindings.findChildViewById(rootView, id);
            if (view4 == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a ConstraintLayout. Binding a view of another
            // type throws ClassCastException here, after all nine lookups succeed.
            return new FragmentMyMealDialogBinding((ConstraintLayout) rootView, dialogHolder,
                    dialogHolderDummy, guideline50, leftButton, mealPlanNameEditText, rightButton,
                    title, view3, view4);
        }
        // getResourceName gives the full package:type/entry name. So if left_button is absent
        // while dialog_holder, dialog_holder_dummy and guideline_50 were found, the message ends
        // in a name of the form package:id/left_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
