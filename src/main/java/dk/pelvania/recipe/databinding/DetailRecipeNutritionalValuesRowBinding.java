/*
 * Binds the nutritional values row: a ConstraintLayout root holding an AnyChartView, several
 * TextViews and plain Views, fifteen children in all. inflate creates the view tree, optionally
 * adds it to a parent, and passes it to bind. bind fetches each child by id in declaration order
 * and stops at the first missing one, throwing with that id's resource name. When all are found,
 * it casts the root and passes everything to the private constructor in the same order. The
 * binding only holds references; it sets no text or chart data.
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

import com.anychart.AnyChartView;

import dk.pelvania.recipe.R;

public final class DetailRecipeNutritionalValuesRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lookup result is assigned to AnyChartView, so the view under this id must be that class or
   * bind fails with ClassCastException.
   */
  @NonNull
  public final AnyChartView detailRecipeNutritionalValuesChartView;

  @NonNull
  public final TextView detailRecipeNutritionalValuesRowEnergyTextview;

  @NonNull
  public final TextView detailRecipeNutritionalValuesRowFatTextview;

  /**
   * The fat, kolhydrat and protein entries each come as a TextView plus a plain View. Both are
   * required ids, and the plain View accepts any View subclass.
   */
  @NonNull
  public final View detailRecipeNutritionalValuesRowFatView;

  @NonNull
  public final TextView detailRecipeNutritionalValuesRowKolhydratTextview;

  @NonNull
  public final View detailRecipeNutritionalValuesRowKolhydratView;

  @NonNull
  public final TextView detailRecipeNutritionalValuesRowPerUnitTextview;

  /**
   * The underline fields are typed as View, so changing the widget class behind these ids in the
   * layout does not break the lookup.
   */
  @NonNull
  public final View detailRecipeNutritionalValuesRowPerUnitUnderlineView;

  @NonNull
  public final TextView detailRecipeNutritionalValuesRowProteinTextview;

  @NonNull
  public final View detailRecipeNutritionalValuesRowProteinView;

  @NonNull
  public final TextView detailRecipeNutritionalValuesRowTotalTextview;

  @NonNull
  public final View detailRecipeNutritionalValuesRowTotalUnderlineView;

  @NonNull
  public final TextView detailRecipeNutritionalValuesTitleLabel;

  @NonNull
  public final View detailRecipeNutritionalValuesTitleUnderline;

  /**
   * Required like every other child: if R.id.view4 is absent from the layout, bind throws naming
   * it.
   */
  @NonNull
  public final View view4;

  /**
   * Takes the root plus the fifteen children in the order bind finds them. It only stores
   * references, so all presence checks happen in bind.
   */
  private DetailRecipeNutritionalValuesRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull AnyChartView detailRecipeNutritionalValuesChartView,
      @NonNull TextView detailRecipeNutritionalValuesRowEnergyTextview,
      @NonNull TextView detailRecipeNutritionalValuesRowFatTextview,
      @NonNull View detailRecipeNutritionalValuesRowFatView,
      @NonNull TextView detailRecipeNutritionalValuesRowKolhydratTextview,
      @NonNull View detailRecipeNutritionalValuesRowKolhydratView,
      @NonNull TextView detailRecipeNutritionalValuesRowPerUnitTextview,
      @NonNull View detailRecipeNutritionalValuesRowPerUnitUnderlineView,
      @NonNull TextView detailRecipeNutritionalValuesRowProteinTextview,
      @NonNull View detailRecipeNutritionalValuesRowProteinView,
      @NonNull TextView detailRecipeNutritionalValuesRowTotalTextview,
      @NonNull View detailRecipeNutritionalValuesRowTotalUnderlineView,
      @NonNull TextView detailRecipeNutritionalValuesTitleLabel,
      @NonNull View detailRecipeNutritionalValuesTitleUnderline, @NonNull View view4) {
    this.rootView = rootView;
    this.detailRecipeNutritionalValuesChartView = detailRecipeNutritionalValuesChartView;
    this.detailRecipeNutritionalValuesRowEnergyTextview = detailRecipeNutritionalValuesRowEnergyTextview;
    this.detailRecipeNutritionalValuesRowFatTextview = detailRecipeNutritionalValuesRowFatTextview;
    this.detailRecipeNutritionalValuesRowFatView = detailRecipeNutritionalValuesRowFatView;
    this.detailRecipeNutritionalValuesRowKolhydratTextview = detailRecipeNutritionalValuesRowKolhydratTextview;
    this.detailRecipeNutritionalValuesRowKolhydratView = detailRecipeNutritionalValuesRowKolhydratView;
    this.detailRecipeNutritionalValuesRowPerUnitTextview = detailRecipeNutritionalValuesRowPerUnitTextview;
    this.detailRecipeNutritionalValuesRowPerUnitUnderlineView = detailRecipeNutritionalValuesRowPerUnitUnderlineView;
    this.detailRecipeNutritionalValuesRowProteinTextview = detailRecipeNutritionalValuesRowProteinTextview;
    this.detailRecipeNutritionalValuesRowProteinView = detailRecipeNutritionalValuesRowProteinView;
    this.detailRecipeNutritionalValuesRowTotalTextview = detailRecipeNutritionalValuesRowTotalTextview;
    this.detailRecipeNutritionalValuesRowTotalUnderlineView = detailRecipeNutritionalValuesRowTotalUnderlineView;
    this.detailRecipeNutritionalValuesTitleLabel = detailRecipeNutritionalValuesTitleLabel;
    this.detailRecipeNutritionalValuesTitleUnderline = detailRecipeNutritionalValuesTitleUnderline;
    this.view4 = view4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRecipeNutritionalValuesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailRecipeNutritionalValuesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params, since attachToRoot is false. The later addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.detail_recipe_nutritional_values_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailRecipeNutritionalValuesRowBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      // Lookups run in field order and the first null ends the scan. With several ids missing,
      // only the earliest is named; for example, if the fat view and view4 are both absent, the
      // error names the fat view id.
      id = R.id.detail_recipe_nutritional_values_chart_view;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches.
      AnyChartView detailRecipeNutritionalValuesChartView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesChartView == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_energy_textview;
      TextView detailRecipeNutritionalValuesRowEnergyTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowEnergyTextview == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_fat_textview;
      TextView detailRecipeNutritionalValuesRowFatTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowFatTextview == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_fat_view;
      View detailRecipeNutritionalValuesRowFatView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowFatView == null) {
        break missingId;
      }

      // Same pattern as the fat pair: the text view is looked up first, then the plain view under
      // its own id.
      id = R.id.detail_recipe_nutritional_values_row_kolhydrat_textview;
      TextView detailRecipeNutritionalValuesRowKolhydratTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowKolhydratTextview == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_kolhydrat_view;
      View detailRecipeNutritionalValuesRowKolhydratView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowKolhydratView == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_per_unit_textview;
      TextView detailRecipeNutritionalValuesRowPerUnitTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowPerUnitTextview == null) {
        break missingId;
      }

      // The underline views are fetched as plain View, so only their presence is checked, not
      // their class.
      id = R.id.detail_recipe_nutritional_values_row_per_unit_underline_view;
      View detailRecipeNutritionalValuesRowPerUnitUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowPerUnitUnderlineView == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_protein_textview;
      TextView detailRecipeNutritionalValuesRowProteinTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowProteinTextview == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_protein_view;
      View detailRecipeNutritionalValuesRowProteinView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowProteinView == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_total_textview;
      TextView detailRecipeNutritionalValuesRowTotalTextview = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowTotalTextview == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_row_total_underline_view;
      View detailRecipeNutritionalValuesRowTotalUnderlineView = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesRowTotalUnderlineView == null) {
        break missingId;
      }

      // The title label is a TextView and its underline is a plain View, fetched as two separate
      // required ids.
      id = R.id.detail_recipe_nutritional_values_title_label;
      TextView detailRecipeNutritionalValuesTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesTitleLabel == null) {
        break missingId;
      }

      id = R.id.detail_recipe_nutritional_values_title_underline;
      View detailRecipeNutritionalValuesTitleUnderline = ViewBindings.findChildViewById(rootView, id);
      if (detailRecipeNutritionalValuesTitleUnderline == null) {
        break missingId;
      }

      // Reaching this lookup means all fourteen earlier children were found.
      id = R.id.view4;
      View view4 = ViewBindings.findChildViewById(rootView, id);
      if (view4 == null) {
        break missingId;
      }

      // Many arguments share the types TextView and View, so swapping two of them would still
      // compile but bind the wrong fields; the order must match the constructor. The root is cast
      // here, so a wrong root type surfaces only after every id is found.
      return new DetailRecipeNutritionalValuesRowBinding((ConstraintLayout) rootView,
          detailRecipeNutritionalValuesChartView, detailRecipeNutritionalValuesRowEnergyTextview,
          detailRecipeNutritionalValuesRowFatTextview, detailRecipeNutritionalValuesRowFatView,
          detailRecipeNutritionalValuesRowKolhydratTextview,
          detailRecipeNutritionalValuesRowKolhydratView,
          detailRecipeNutritionalValuesRowPerUnitTextview,
          detailRecipeNutritionalValuesRowPerUnitUnderlineView,
          detailRecipeNutritionalValuesRowProteinTextview,
          detailRecipeNutritionalValuesRowProteinView, detailRecipeNutritionalValuesRowTotalTextview,
          detailRecipeNutritionalValuesRowTotalUnderlineView,
          detailRecipeNutritionalValuesTitleLabel, detailRecipeNutritionalValuesTitleUnderline,
          view4);
    }
    // getResourceName turns the numeric id into its package:type/entry name, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
