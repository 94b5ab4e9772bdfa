/*
 * Wraps one row of the fragment_my_meal_plan_item_row layout. The root is a ConstraintLayout
 * holding a TextView, an edit ImageView, a trashcan ImageView and an underline View. inflate
 * creates the row, optionally adds it to a parent, and passes it to bind. bind resolves the four
 * IDs one after another and either builds the holder or throws a NullPointerException carrying the
 * first ID it could not find. A returned holder never carries a null view field, so code using one
 * needs no null checks.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentMyMealPlanItemRowBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView fragmentMyMealPlanItemRowEditImageview;

    @NonNull
    public final TextView fragmentMyMealPlanItemRowTextview;

    @NonNull
    public final ImageView fragmentMyMealPlanItemRowTrashcanImageview;

    @NonNull
    public final View fragmentMyMealPlanItemRowUnderline;

    private FragmentMyMealPlanItemRowBinding(@NonNull ConstraintLayout rootView,
                                     @NonNull ImageView fragmentMyMealPlanItemRowEditImageview,
                                     @NonNull TextView fragmentMyMealPlanItemRowTextview,
                                     @NonNull ImageView fragmentMyMealPlanItemRowTrashcanImageview,
                                     @NonNull View fragmentMyMealPlanItemRowUnderline) {
        this.rootView = rootView;
        this.fragmentMyMealPlanItemRowEditImageview = fragmentMyMealPlanItemRowEditImageview;
        this.fragmentMyMealPlanItemRowTextview = fragmentMyMealPlanItemRowTextview;
        this.fragmentMyMealPlanItemRowTrashcanImageview = fragmentMyMealPlanItemRowTrashcanImageview;
        this.fragmentMyMealPlanItemRowUnderline = fragmentMyMealPlanItemRowUnderline;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyMealPlanItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Builds a detached row. With no parent, the root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyMealPlanItemRowBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent,
                                                           boolean attachToParent) {
        // Attach is always false here. A true attachToParent is honored by the addView call below,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_meal_plan_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyMealPlanItemRowBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block stands in for nested ifs: any failed lookup breaks straight to the
        // error path, skipping the lookups that follow.
        missingId: {
            // Lookups run in this order, so when both the edit and trashcan views are missing, the
            // message names only fragment_my_meal_plan_item_row_edit_imageview.
            id = R.id.fragment_my_meal_plan_item_row_edit_imageview;
            ImageView fragmentMyMealPlanItemRowEditImageview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanItemRowEditImageview == null) {
                break missingId;
            }

            id = R.id.fragment_my_meal_plan_item_row_textview;
            TextView fragmentMyMealPlanItemRowTextview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanItemRowTextview == null) {
                break missingId;
            }

            id = R.id.fragment_my_meal_plan_item_row_trashcan_imageview;
            ImageView fragmentMyMealPlanItemRowTrashcanImageview = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanItemRowTrashcanImageview == null) {
                break missingId;
            }

            id = R.id.fragment_my_meal_plan_item_row_underline;
            View fragmentMyMealPlanItemRowUnderline = ViewBindings.findChildViewById(rootView, id);
            if (fragmentMyMealPlanItemRowUnderline == null) {
                break missingId;
            }

            // Reached only when all four views were found. The cast requires the inflated root to
            // be a ConstraintLayout.
            return new FragmentMyMealPlanItemRowBinding((ConstraintLayout) rootView,
                                                        fragmentMyMealPlanItemRowEditImageview,
                                                        fragmentMyMealPlanItemRowTextview,
                                                        fragmentMyMealPlanItemRowTrashcanImageview,
                                                        fragmentMyMealPlanItemRowUnderline);
        }
        // The resource name has the form package:id/entry, which turns the int ID kept in id into
        // a readable name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
