/*
 * Binds the forgot-password layout, a ConstraintLayout root holding two images, a text view, an
 * email field, a send button, a card, an inner ConstraintLayout and four guidelines. inflate
 * builds the tree and passes its root to bind, which looks up eleven views in a fixed order and
 * stops at the first one missing. Only when all eleven are found does it call the private
 * constructor, so a returned instance has every public field set. Otherwise it throws
 * NullPointerException carrying the missing view's resource name.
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

public final class FragmentForgotPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView fragmentForgotPasswordBackgroundImageview;

  @NonNull
  public final ConstraintLayout fragmentForgotPasswordEmailContainerView;

  @NonNull
  public final EditText fragmentForgotPasswordEmailEdittext;

  @NonNull
  public final ImageView fragmentForgotPasswordEmailImageview;

  /**
   * Guidelines carry no content but are required the same way as the widgets: a layout that lacks
   * any of the four fails to bind.
   */
  @NonNull
  public final Guideline fragmentForgotPasswordHorizontalGuideline20;

  @NonNull
  public final Guideline fragmentForgotPasswordHorizontalGuideline50;

  @NonNull
  public final TextView fragmentForgotPasswordMitPelvaniaTextview;

  @NonNull
  public final Button fragmentForgotPasswordSendButton;

  @NonNull
  public final CardView fragmentForgotPasswordTextfieldContainerView;

  @NonNull
  public final Guideline fragmentForgotPasswordVerticalGuideline11;

  @NonNull
  public final Guideline fragmentForgotPasswordVerticalGuideline89;

  /**
   * Called only from bind after all eleven lookups returned non-null, which is what makes the
   * non-null annotations hold.
   */
  private FragmentForgotPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView fragmentForgotPasswordBackgroundImageview,
      @NonNull ConstraintLayout fragmentForgotPasswordEmailContainerView,
      @NonNull EditText fragmentForgotPasswordEmailEdittext,
      @NonNull ImageView fragmentForgotPasswordEmailImageview,
      @NonNull Guideline fragmentForgotPasswordHorizontalGuideline20,
      @NonNull Guideline fragmentForgotPasswordHorizontalGuideline50,
      @NonNull TextView fragmentForgotPasswordMitPelvaniaTextview,
      @NonNull Button fragmentForgotPasswordSendButton,
      @NonNull CardView fragmentForgotPasswordTextfieldContainerView,
      @NonNull Guideline fragmentForgotPasswordVerticalGuideline11,
      @NonNull Guideline fragmentForgotPasswordVerticalGuideline89) {
    this.rootView = rootView;
    this.fragmentForgotPasswordBackgroundImageview = fragmentForgotPasswordBackgroundImageview;
    this.fragmentForgotPasswordEmailContainerView = fragmentForgotPasswordEmailContainerView;
    this.fragmentForgotPasswordEmailEdittext = fragmentForgotPasswordEmailEdittext;
    this.fragmentForgotPasswordEmailImageview = fragmentForgotPasswordEmailImageview;
    this.fragmentForgotPasswordHorizontalGuideline20 = fragmentForgotPasswordHorizontalGuideline20;
    this.fragmentForgotPasswordHorizontalGuideline50 = fragmentForgotPasswordHorizontalGuideline50;
    this.fragmentForgotPasswordMitPelvaniaTextview = fragmentForgotPasswordMitPelvaniaTextview;
    this.fragmentForgotPasswordSendButton = fragmentForgotPasswordSendButton;
    this.fragmentForgotPasswordTextfieldContainerView = fragmentForgotPasswordTextfieldContainerView;
    this.fragmentForgotPasswordVerticalGuideline11 = fragmentForgotPasswordVerticalGuideline11;
    this.fragmentForgotPasswordVerticalGuideline89 = fragmentForgotPasswordVerticalGuideline89;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent's type supply layout parameters while
    // returning the layout root itself, the view bind expects.
    View root = inflater.inflate(R.layout.fragment_forgot_password, parent, false);
    // With attachToParent true, parent must be non-null; the single-argument inflate avoids this
    // by passing null and false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order decides which id is reported: with both the background image and the send
      // button absent, the block exits here and only the background image's id appears in the
      // message.
      id = R.id.fragment_forgot_password_background_imageview;
      // findChildViewById searches below rootView through each child's findViewById, so views
      // nested in the card or inner container are found, while rootView's own id never matches.
      ImageView fragmentForgotPasswordBackgroundImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordBackgroundImageview == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_email_container_view;
      // The result is assigned to the declared type without a check, so a view with this id but of
      // another class throws ClassCastException here instead of the missing-view error.
      ConstraintLayout fragmentForgotPasswordEmailContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordEmailContainerView == null) {
        break missingId;
      }

      // The email EditText is fetched independently of its container; finding the container
      // earlier does not narrow this search, which again spans the whole tree under rootView.
      id = R.id.fragment_forgot_password_email_edittext;
      EditText fragmentForgotPasswordEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordEmailEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_email_imageview;
      ImageView fragmentForgotPasswordEmailImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordEmailImageview == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_horizontal_guideline_20;
      Guideline fragmentForgotPasswordHorizontalGuideline20 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordHorizontalGuideline20 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_horizontal_guideline_50;
      Guideline fragmentForgotPasswordHorizontalGuideline50 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordHorizontalGuideline50 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_mit_pelvania_textview;
      TextView fragmentForgotPasswordMitPelvaniaTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordMitPelvaniaTextview == null) {
        break missingId;
      }

      // Example: if only the send button is absent, seven lookups succeed, this one returns null,
      // id stays at the send button's id, and the message ends with
      // id/fragment_forgot_password_send_button.
      id = R.id.fragment_forgot_password_send_button;
      Button fragmentForgotPasswordSendButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordSendButton == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_textfield_container_view;
      CardView fragmentForgotPasswordTextfieldContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordTextfieldContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_vertical_guideline_11;
      Guideline fragmentForgotPasswordVerticalGuideline11 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordVerticalGuideline11 == null) {
        break missingId;
      }

      id = R.id.fragment_forgot_password_vertical_guideline_89;
      Guideline fragmentForgotPasswordVerticalGuideline89 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentForgotPasswordVerticalGuideline89 == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the four Guideline ones, so
      // reordering them here or in the constructor without the other would silently swap fields;
      // the cast requires a ConstraintLayout root.
      return new FragmentForgotPasswordBinding((ConstraintLayout) rootView,
          fragmentForgotPasswordBackgroundImageview, fragmentForgotPasswordEmailContainerView,
          fragmentForgotPasswordEmailEdittext, fragmentForgotPasswordEmailImageview,
          fragmentForgotPasswordHorizontalGuideline20, fragmentForgotPasswordHorizontalGuideline50,
          fragmentForgotPasswordMitPelvaniaTextview, fragmentForgotPasswordSendButton,
          fragmentForgotPasswordTextfieldContainerView, fragmentForgotPasswordVerticalGuideline11,
          fragmentForgotPasswordVerticalGuideline89);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
