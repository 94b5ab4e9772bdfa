/*
 * Binds the fragment_detail_meal_plan_day_row_item layout. bind resolves eleven child views under
 * the ConstraintLayout root: one CardView, four TextViews, three ImageViews and three plain Views.
 * It passes them to a private constructor that stores them in public final fields. inflate creates
 * the view tree and hands it to bind, so both entry points end in the same checks. Construction
 * happens only after every lookup succeeds, so no field of an instance is ever null. The layout's
 * ids and view types must stay in step with the field types here.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentDetailMealPlanDayRowItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field lacks the layout prefix the others share, so its id is cardview_holder. The lookup
   * only searches below this binding's root, so the same id used in another layout does not
   * interfere.
   */
  @NonNull
  public final CardView cardviewHolder;

  @NonNull
  public final TextView fragmentDetailMealPlanDayRowItemAddRecipeLabel;

  @NonNull
  public final ImageView fragmentDetailMealPlanDayRowItemArrowsImageview;

  /**
   * Typed only as View, so any view class placed at this id satisfies the lookup. Callers that
   * need subclass behaviour must cast it themselves; the same holds for the other two plain View
   * fields.
   */
  @NonNull
  public final View fragmentDetailMealPlanDayRowItemContainerview;

  @NonNull
  public final ImageView fragmentDetailMealPlanDayRowItemImageview;

  @NonNull
  public final TextView fragmentDetailMealPlanDayRowItemSectionHeaderLabel;

  @NonNull
  public final TextView fragmentDetailMealPlanDayRowItemTitleLabel;

  @NonNull
  public final View fragmentDetailMealPlanDayRowItemTopContainerview;

  @NonNull
  public final View fragmentDetailMealPlanDayRowItemTrashBackgroundView;

  @NonNull
  public final ImageView fragmentDetailMealPlanDayRowItemTrashImageview;

  @NonNull
  public final TextView fragmentDetailMealPlanDayRowItemYieldTextview;

  /**
   * Takes the views in the same order bind finds them, which is alphabetical by id. Adding a view
   * means changing the field list, this parameter list and the call in bind together. Keep
   * positions aligned, because several neighbouring parameters share a type and a swap between
   * them would still compile.
   */
  private FragmentDetailMealPlanDayRowItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardviewHolder,
      @NonNull TextView fragmentDetailMealPlanDayRowItemAddRecipeLabel,
      @NonNull ImageView fragmentDetailMealPlanDayRowItemArrowsImageview,
      @NonNull View fragmentDetailMealPlanDayRowItemContainerview,
      @NonNull ImageView fragmentDetailMealPlanDayRowItemImageview,
      @NonNull TextView fragmentDetailMealPlanDayRowItemSectionHeaderLabel,
      @NonNull TextView fragmentDetailMealPlanDayRowItemTitleLabel,
      @NonNull View fragmentDetailMealPlanDayRowItemTopContainerview,
      @NonNull View fragmentDetailMealPlanDayRowItemTrashBackgroundView,
      @NonNull ImageView fragmentDetailMealPlanDayRowItemTrashImageview,
      @NonNull TextView fragmentDetailMealPlanDayRowItemYieldTextview) {
    this.rootView = rootView;
    this.cardviewHolder = cardviewHolder;
    this.fragmentDetailMealPlanDayRowItemAddRecipeLabel = fragmentDetailMealPlanDayRowItemAddRecipeLabel;
    this.fragmentDetailMealPlanDayRowItemArrowsImageview = fragmentDetailMealPlanDayRowItemArrowsImageview;
    this.fragmentDetailMealPlanDayRowItemContainerview = fragmentDetailMealPlanDayRowItemContainerview;
    this.fragmentDetailMealPlanDayRowItemImageview = fragmentDetailMealPlanDayRowItemImageview;
    this.fragmentDetailMealPlanDayRowItemSectionHeaderLabel = fragmentDetailMealPlanDayRowItemSectionHeaderLabel;
    this.fragmentDetailMealPlanDayRowItemTitleLabel = fragmentDetailMealPlanDayRowItemTitleLabel;
    this.fragmentDetailMealPlanDayRowItemTopContainerview = fragmentDetailMealPlanDayRowItemTopContainerview;
    this.fragmentDetailMealPlanDayRowItemTrashBackgroundView = fragmentDetailMealPlanDayRowItemTrashBackgroundView;
    this.fragmentDetailMealPlanDayRowItemTrashImageview = fragmentDetailMealPlanDayRowItemTrashImageview;
    this.fragmentDetailMealPlanDayRowItemYieldTextview = fragmentDetailMealPlanDayRowItemYieldTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailMealPlanDayRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with parent but passes false, so the returned view is the row's root rather than
   * parent. The row is attached only when attachToParent is true, and then parent must be non-null
   * because addView is called on it.
   */
  @NonNull
  public static FragmentDetailMealPlanDayRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_detail_meal_plan_day_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs eleven lookups in order and stops at the first miss. For example, if the layout lacks
   * fragment_detail_meal_plan_day_row_item_title_label, the first six lookups succeed and the
   * block is left with id set to that label's id. The last four views are never searched, and the
   * exception text is the fixed prefix joined by concat with that id's resource name.
   */
  @NonNull
  public static FragmentDetailMealPlanDayRowItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cardview_holder;
      CardView cardviewHolder = ViewBindings.findChildViewById(rootView, id);
      if (cardviewHolder == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_add_recipe_label;
      TextView fragmentDetailMealPlanDayRowItemAddRecipeLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemAddRecipeLabel == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_arrows_imageview;
      ImageView fragmentDetailMealPlanDayRowItemArrowsImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemArrowsImageview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_containerview;
      View fragmentDetailMealPlanDayRowItemContainerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemContainerview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_imageview;
      ImageView fragmentDetailMealPlanDayRowItemImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemImageview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_section_header_label;
      TextView fragmentDetailMealPlanDayRowItemSectionHeaderLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemSectionHeaderLabel == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_title_label;
      TextView fragmentDetailMealPlanDayRowItemTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemTitleLabel == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_top_containerview;
      View fragmentDetailMealPlanDayRowItemTopContainerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemTopContainerview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_trash_background_view;
      View fragmentDetailMealPlanDayRowItemTrashBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemTrashBackgroundView == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_trash_imageview;
      ImageView fragmentDetailMealPlanDayRowItemTrashImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemTrashImageview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_meal_plan_day_row_item_yield_textview;
      TextView fragmentDetailMealPlanDayRowItemYieldTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailMealPlanDayRowItemYieldTextview == null) {
        break missingId;
      }

      // The cast of the root runs only once every child is found. A root of the wrong type
      // therefore shows up as ClassCastException only when all eleven children are present.
      return new FragmentDetailMealPlanDayRowItemBinding((ConstraintLayout) rootView,
          cardviewHolder, fragmentDetailMealPlanDayRowItemAddRecipeLabel,
          fragmentDetailMealPlanDayRowItemArrowsImageview,
          fragmentDetailMealPlanDayRowItemContainerview, fragmentDetailMealPlanDayRowItemImageview,
          fragmentDetailMealPlanDayRowItemSectionHeaderLabel,
          fragmentDetailMealPlanDayRowItemTitleLabel,
          fragmentDetailMealPlanDayRowItemTopContainerview,
          fragmentDetailMealPlanDayRowItemTrashBackgroundView,
          fragmentDetailMealPlanDayRowItemTrashImageview,
          fragmentDetailMealPlanDayRowItemYieldTextview);
    }
    // getResourceName turns the numeric id back into a readable name of the form
    // package:type/entry for the message. It runs only on the failure path, after the block was
    // left early.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
