/*
 * Binds the recipes layout: a ConstraintLayout root over a SearchView, a RecyclerView, a
 * ViewPager, a TabLayout, a LinearLayout and a Topbar. inflate builds the layout without letting
 * LayoutInflater attach it, then calls bind. bind finds the six children by id in a fixed order
 * and passes them, with the root, to the private constructor. A child that can't be found stops
 * bind with a NullPointerException naming its id, so every returned instance has all its fields
 * set.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import dk.pelvania.recipe.R;
import dk.pelvania.recipe.ui.Topbar;

/**
 * Code that only needs the interface uses getRoot; the typed fields serve callers that know this
 * layout.
 */
public final class FragmentRecipesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SearchView fragmentRecipesSearchview;

  @NonNull
  public final RecyclerView fragmentRecipesSuggestionRecyclerview;

  @NonNull
  public final ViewPager fragmentRecipesViewpager;

  /**
   * The root view itself, set in bind by a cast rather than by id.
   */
  @NonNull
  public final ConstraintLayout recipesListConstraintLayout;

  @NonNull
  public final TabLayout resultTabs;

  @NonNull
  public final LinearLayout topSearchWidgetHolder;

  @NonNull
  public final Topbar topbar;

  /**
   * Private, so every instance comes from bind with all references already checked for null.
   */
  private FragmentRecipesBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchView fragmentRecipesSearchview,
      @NonNull RecyclerView fragmentRecipesSuggestionRecyclerview,
      @NonNull ViewPager fragmentRecipesViewpager,
      @NonNull ConstraintLayout recipesListConstraintLayout, @NonNull TabLayout resultTabs,
      @NonNull LinearLayout topSearchWidgetHolder, @NonNull Topbar topbar) {
    this.rootView = rootView;
    this.fragmentRecipesSearchview = fragmentRecipesSearchview;
    this.fragmentRecipesSuggestionRecyclerview = fragmentRecipesSuggestionRecyclerview;
    this.fragmentRecipesViewpager = fragmentRecipesViewpager;
    this.recipesListConstraintLayout = recipesListConstraintLayout;
    this.resultTabs = resultTabs;
    this.topSearchWidgetHolder = topSearchWidgetHolder;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView.
   */
  @NonNull
  public static FragmentRecipesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the call returns the layout root, not parent; a non-null parent still
    // gives the root its layout params.
    View root = inflater.inflate(R.layout.fragment_recipes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree holding these ids, provided its root is a ConstraintLayout.
   */
  @NonNull
  public static FragmentRecipesBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the code after the block can name the one that failed.
    int id;
    missingId: {
      id = R.id.fragment_recipes_searchview;
      // The variable has the AppCompat SearchView type, so a platform android.widget.SearchView
      // under this id would fail here with ClassCastException, not the missing-id exception.
      SearchView fragmentRecipesSearchview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipesSearchview == null) {
        break missingId;
      }

      id = R.id.fragment_recipes_suggestion_recyclerview;
      RecyclerView fragmentRecipesSuggestionRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipesSuggestionRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_recipes_viewpager;
      ViewPager fragmentRecipesViewpager = ViewBindings.findChildViewById(rootView, id);
      if (fragmentRecipesViewpager == null) {
        break missingId;
      }

      // The cast sits between lookups: for a root of another type, the three earlier lookups have
      // already run before the ClassCastException.
      ConstraintLayout recipesListConstraintLayout = (ConstraintLayout) rootView;

      id = R.id.result_tabs;
      TabLayout resultTabs = ViewBindings.findChildViewById(rootView, id);
      if (resultTabs == null) {
        break missingId;
      }

      id = R.id.top_search_widget_holder;
      LinearLayout topSearchWidgetHolder = ViewBindings.findChildViewById(rootView, id);
      if (topSearchWidgetHolder == null) {
        break missingId;
      }

      id = R.id.topbar;
      Topbar topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // The root goes in twice, for the private rootView and for recipesListConstraintLayout,
      // which are the same object.
      return new FragmentRecipesBinding((ConstraintLayout) rootView, fragmentRecipesSearchview,
          fragmentRecipesSuggestionRecyclerview, fragmentRecipesViewpager,
          recipesListConstraintLayout, resultTabs, topSearchWidgetHolder, topbar);
    }
    // Only a failed lookup gets here. The message holds the full resource name, such as
    // dk.pelvania.recipe:id/result_tabs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
