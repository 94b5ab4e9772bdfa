/*
 * Wraps the fragment_meal_plan_pager layout in a typed holder: a FrameLayout root plus the
 * ViewPager2 with ID pager. Both inflate overloads end in bind. bind looks the pager up beneath
 * the given root and throws a NullPointerException naming the ID when it is absent, so a returned
 * holder never has a null field.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import dk.pelvania.recipe.R;

public final class FragmentMealPlanPagerBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewPager2 pager;

    private FragmentMealPlanPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.pager = pager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMealPlanPagerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the root gets no layout parameters from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMealPlanPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        // Inflates with attach set to false and adds the view by hand below, so attachToParent
        // true needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.fragment_meal_plan_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMealPlanPagerBinding bind(@NonNull View rootView) {
        int id;
        // A null lookup breaks out of this labeled block with id still set, and the code after the
        // block uses that id to name the missing view.
        missingId: {
            id = R.id.pager;
            ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
            if (pager == null) {
                break missingId;
            }

            return new FragmentMealPlanPagerBinding((FrameLayout) rootView, pager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
