/*
 * Binds the login layout, a ConstraintLayout root holding logo and background images, email and
 * password fields with their icons and containers, a login button, three text views, a card and
 * four guidelines. inflate builds the tree and passes its root to bind. bind takes the root by
 * cast, then looks up seventeen further views in a fixed order and stops at the first missing one.
 * A returned instance therefore has all eighteen public fields set; otherwise bind throws
 * NullPointerException naming the missing resource.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView and getRoot, since bind fills it by casting the root rather
   * than looking it up.
   */
  @NonNull
  public final ConstraintLayout fragmentLogin;

  @NonNull
  public final ImageView fragmentLoginBackgroundImageview;

  @NonNull
  public final ConstraintLayout fragmentLoginEmailContainerView;

  @NonNull
  public final EditText fragmentLoginEmailEdittext;

  @NonNull
  public final ImageView fragmentLoginEmailImageview;

  @NonNull
  public final TextView fragmentLoginForgotTextview;

  /**
   * The guideline fields are required like the visible widgets; removing any of the four from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline fragmentLoginHorizontalGuideline20;

  @NonNull
  public final Guideline fragmentLoginHorizontalGuideline50;

  @NonNull
  public final Button fragmentLoginLoginButton;

  @NonNull
  public final ImageView fragmentLoginLogoImageview;

  @NonNull
  public final TextView fragmentLoginMitPelvaniaTextview;

  @NonNull
  public final ConstraintLayout fragmentLoginPasswordContainerView;

  @NonNull
  public final EditText fragmentLoginPasswordEdittext;

  @NonNull
  public final ImageView fragmentLoginPasswordImageview;

  @NonNull
  public final TextView fragmentLoginSignupTextview;

  @NonNull
  public final CardView fragmentLoginTextfieldContainerView;

  @NonNull
  public final Guideline fragmentLoginVerticalGuideline11;

  @NonNull
  public final Guideline fragmentLoginVerticalGuideline89;

  /**
   * Parameters are positional and many share a type, such as four ImageViews and four Guidelines,
   * so the order here must match the call in bind exactly.
   */
  private FragmentLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout fragmentLogin,
      @NonNull ImageView fragmentLoginBackgroundImageview,
      @NonNull ConstraintLayout fragmentLoginEmailContainerView,
      @NonNull EditText fragmentLoginEmailEdittext,
      @NonNull ImageView fragmentLoginEmailImageview,
      @NonNull TextView fragmentLoginForgotTextview,
      @NonNull Guideline fragmentLoginHorizontalGuideline20,
      @NonNull Guideline fragmentLoginHorizontalGuideline50,
      @NonNull Button fragmentLoginLoginButton, @NonNull ImageView fragmentLoginLogoImageview,
      @NonNull TextView fragmentLoginMitPelvaniaTextview,
      @NonNull ConstraintLayout fragmentLoginPasswordContainerView,
      @NonNull EditText fragmentLoginPasswordEdittext,
      @NonNull ImageView fragmentLoginPasswordImageview,
      @NonNull TextView fragmentLoginSignupTextview,
      @NonNull CardView fragmentLoginTextfieldContainerView,
      @NonNull Guideline fragmentLoginVerticalGuideline11,
      @NonNull Guideline fragmentLoginVerticalGuideline89) {
    this.rootView = rootView;
    this.fragmentLogin = fragmentLogin;
    this.fragmentLoginBackgroundImageview = fragmentLoginBackgroundImageview;
    this.fragmentLoginEmailContainerView = fragmentLoginEmailContainerView;
    this.fragmentLoginEmailEdittext = fragmentLoginEmailEdittext;
    this.fragmentLoginEmailImageview = fragmentLoginEmailImageview;
    this.fragmentLoginForgotTextview = fragmentLoginForgotTextview;
    this.fragmentLoginHorizontalGuideline20 = fragmentLoginHorizontalGuideline20;
    this.fragmentLoginHorizontalGuideline50 = fragmentLoginHorizontalGuideline50;
    this.fragmentLoginLoginButton = fragmentLoginLoginButton;
    this.fragmentLoginLogoImageview = fragmentLoginLogoImageview;
    this.fragmentLoginMitPelvaniaTextview = fragmentLoginMitPelvaniaTextview;
    this.fragmentLoginPasswordContainerView = fragmentLoginPasswordContainerView;
    this.fragmentLoginPasswordEdittext = fragmentLoginPasswordEdittext;
    this.fragmentLoginPasswordImageview = fragmentLoginPasswordImageview;
    this.fragmentLoginSignupTextview = fragmentLoginSignupTextview;
    this.fragmentLoginTextfieldContainerView = fragmentLoginTextfieldContainerView;
    this.fragmentLoginVerticalGuideline11 = fragmentLoginVerticalGuideline11;
    this.fragmentLoginVerticalGuideline89 = fragmentLoginVerticalGuideline89;
  }

  /**
   * Returns the same root that fragmentLogin holds, typed as ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the result is detached and the root
    // element's layout_ attributes are not turned into layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the method returns the layout's own root for bind; parent, when
    // given, still provides matching layout parameters.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    // True only makes sense with a non-null parent; the one-argument inflate passes null and
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view inflated from this layout, not only one from inflate, as long as its root is
   * a ConstraintLayout containing all seventeen ids.
   */
  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The child lookups below never match the root's own id, so the root is taken by cast; a
      // root of any other type throws ClassCastException before any lookup.
      ConstraintLayout fragmentLogin = (ConstraintLayout) rootView;

      id = R.id.fragment_login_background_imageview;
      // The search goes through each child's findViewById, reaching nested views such as the
      // fields inside the card, and returns null if rootView is not a ViewGroup.
      ImageView fragmentLoginBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.fragment_login_email_container_view;
      // The declared type acts as an unchecked cast, so a view with this id but another class
      // fails with ClassCastException, not the missing-view message.
      ConstraintLayout fragmentLoginEmailContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_login_email_edittext;
      EditText fragmentLoginEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_login_email_imageview;
      ImageView fragmentLoginEmailImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginEmailImageview == null) {
        break missingId;
      }

      id = R.id.fragment_login_forgot_textview;
      TextView fragmentLoginForgotTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginForgotTextview == null) {
        break missingId;
      }

      id = R.id.fragment_login_horizontal_guideline_20;
      Guideline fragmentLoginHorizontalGuideline20 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginHorizontalGuideline20 == null) {
        break missingId;
      }

      id = R.id.fragment_login_horizontal_guideline_50;
      Guideline fragmentLoginHorizontalGuideline50 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginHorizontalGuideline50 == null) {
        break missingId;
      }

      // Example: if only the login button is absent, the first seven lookups pass, this one
      // returns null, the block exits with id set to the button's id, and none of the remaining
      // views are looked up.
      id = R.id.fragment_login_login_button;
      Button fragmentLoginLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginLoginButton == null) {
        break missingId;
      }

      id = R.id.fragment_login_logo_imageview;
      ImageView fragmentLoginLogoImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginLogoImageview == null) {
        break missingId;
      }

      id = R.id.fragment_login_mit_pelvania_textview;
      TextView fragmentLoginMitPelvaniaTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginMitPelvaniaTextview == null) {
        break missingId;
      }

      id = R.id.fragment_login_password_container_view;
      // The password container and EditText are separate lookups; each searches the whole tree,
      // not the container found just before.
      ConstraintLayout fragmentLoginPasswordContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPasswordContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_login_password_edittext;
      EditText fragmentLoginPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_login_password_imageview;
      ImageView fragmentLoginPasswordImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginPasswordImageview == null) {
        break missingId;
      }

      id = R.id.fragment_login_signup_textview;
      TextView fragmentLoginSignupTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginSignupTextview == null) {
        break missingId;
      }

      // When several views are missing, only the first in this order is reported, so fixing the
      // layout may surface the next missing id on the following run.
      id = R.id.fragment_login_textfield_container_view;
      CardView fragmentLoginTextfieldContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginTextfieldContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_login_vertical_guideline_11;
      Guideline fragmentLoginVerticalGuideline11 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginVerticalGuideline11 == null) {
        break missingId;
      }

      id = R.id.fragment_login_vertical_guideline_89;
      Guideline fragmentLoginVerticalGuideline89 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentLoginVerticalGuideline89 == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as fragmentLogin, so both getters see the same
      // view.
      return new FragmentLoginBinding((ConstraintLayout) rootView, fragmentLogin,
          fragmentLoginBackgroundImageview, fragmentLoginEmailContainerView,
          fragmentLoginEmailEdittext, fragmentLoginEmailImageview, fragmentLoginForgotTextview,
          fragmentLoginHorizontalGuideline20, fragmentLoginHorizontalGuideline50,
          fragmentLoginLoginButton, fragmentLoginLogoImageview, fragmentLoginMitPelvaniaTextview,
          fragmentLoginPasswordContainerView, fragmentLoginPasswordEdittext,
          fragmentLoginPasswordImageview, fragmentLoginSignupTextview,
          fragmentLoginTextfieldContainerView, fragmentLoginVerticalGuideline11,
          fragmentLoginVerticalGuideline89);
    }
    // id holds the failing lookup's id. getResourceName gives e.g.
    // "dk.pelvania.recipe:id/fragment_login_login_button".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
