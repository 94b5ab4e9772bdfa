/*
 * Binds the views of the fragment_detail_shopping_list layout to typed fields. The inflate methods
 * build the view tree and pass its root to bind, and bind can also be given a root that was
 * inflated elsewhere, so both paths run the same lookups. bind looks up a Button, two
 * RecyclerViews and a plain View by id under the root, then stores them with the root in a new
 * instance whose fields never change. If any view is missing, bind throws NullPointerException
 * naming the first id it could not find.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentDetailShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button fragmentDetailShoppingListAddIngredientButton;

  @NonNull
  public final RecyclerView fragmentDetailShoppingListAddIngredientRecyclerview;

  @NonNull
  public final View fragmentDetailShoppingListDarkBackgroundView;

  @NonNull
  public final RecyclerView fragmentDetailShoppingListRecyclerView;

  /**
   * The constructor is private, so an instance only comes from bind, and each field then holds a
   * view that bind actually found.
   */
  private FragmentDetailShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button fragmentDetailShoppingListAddIngredientButton,
      @NonNull RecyclerView fragmentDetailShoppingListAddIngredientRecyclerview,
      @NonNull View fragmentDetailShoppingListDarkBackgroundView,
      @NonNull RecyclerView fragmentDetailShoppingListRecyclerView) {
    this.rootView = rootView;
    this.fragmentDetailShoppingListAddIngredientButton = fragmentDetailShoppingListAddIngredientButton;
    this.fragmentDetailShoppingListAddIngredientRecyclerview = fragmentDetailShoppingListAddIngredientRecyclerview;
    this.fragmentDetailShoppingListDarkBackgroundView = fragmentDetailShoppingListDarkBackgroundView;
    this.fragmentDetailShoppingListRecyclerView = fragmentDetailShoppingListRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDetailShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root view is built without layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDetailShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when the caller asks to attach, because inflate would otherwise
    // return parent and not the layout's root, which bind needs. Passing parent still lets the
    // inflater build the root's layout params from it.
    View root = inflater.inflate(R.layout.fragment_detail_shopping_list, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDetailShoppingListBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before it searches, so a break leaves id holding the first id that was not
    // found. If both RecyclerViews are absent, only the add-ingredient one is reported.
    missingId: {
      id = R.id.fragment_detail_shopping_list_add_ingredient_button;
      // findChildViewById searches the root's children and their descendants, not the root itself,
      // and returns null for every id when the root is not a ViewGroup.
      Button fragmentDetailShoppingListAddIngredientButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailShoppingListAddIngredientButton == null) {
        break missingId;
      }

      id = R.id.fragment_detail_shopping_list_add_ingredient_recyclerview;
      RecyclerView fragmentDetailShoppingListAddIngredientRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailShoppingListAddIngredientRecyclerview == null) {
        break missingId;
      }

      id = R.id.fragment_detail_shopping_list_dark_background_view;
      View fragmentDetailShoppingListDarkBackgroundView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailShoppingListDarkBackgroundView == null) {
        break missingId;
      }

      id = R.id.fragment_detail_shopping_list_recycler_view;
      RecyclerView fragmentDetailShoppingListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentDetailShoppingListRecyclerView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout. It runs only
      // after all four lookups have succeeded.
      return new FragmentDetailShoppingListBinding((ConstraintLayout) rootView,
          fragmentDetailShoppingListAddIngredientButton, fragmentDetailShoppingListAddIngredientRecyclerview,
          fragmentDetailShoppingListDarkBackgroundView, fragmentDetailShoppingListRecyclerView);
    }
    // getResourceName gives the package:type/entry form, for example
    // dk.pelvania.recipe:id/fragment_detail_shopping_list_recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
