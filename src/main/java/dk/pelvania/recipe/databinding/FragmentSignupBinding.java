/*
 * Binds the sign-up screen: a ConstraintLayout root holding five EditText inputs, a header
 * TextView, a top ImageView, a LinearLayout, a next Button and two Guidelines. Callers either
 * inflate the layout, optionally adding it to a parent, or pass an existing root to bind. bind
 * resolves each required id in alphabetical order of the field names and throws at the first one
 * it cannot find. Otherwise it fills every public field through the private constructor, so
 * getRoot and the fields stay fixed for the binding's life.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentSignupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines take part in the required-view check too. Removing one from the layout makes bind
   * throw like any other absent view.
   */
  @NonNull
  public final Guideline fragmentSignupBottom;

  @NonNull
  public final EditText fragmentSignupEmailEdittext;

  @NonNull
  public final EditText fragmentSignupFirstNameEdittext;

  @NonNull
  public final TextView fragmentSignupHeaderTextview;

  @NonNull
  public final Guideline fragmentSignupHorizontal20;

  /**
   * This is the same object as rootView. bind assigns the root here instead of searching for it,
   * so this field can never be the reported missing id.
   */
  @NonNull
  public final ConstraintLayout fragmentSignupId;

  @NonNull
  public final EditText fragmentSignupLastNameEdittext;

  @NonNull
  public final LinearLayout fragmentSignupLinearlayout;

  @NonNull
  public final Button fragmentSignupNextButton;

  @NonNull
  public final EditText fragmentSignupPasswordEdittext;

  @NonNull
  public final EditText fragmentSignupRepeatPasswordEdittext;

  @NonNull
  public final ImageView fragmentSignupTopImageview;

  private FragmentSignupBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline fragmentSignupBottom, @NonNull EditText fragmentSignupEmailEdittext,
      @NonNull EditText fragmentSignupFirstNameEdittext,
      @NonNull TextView fragmentSignupHeaderTextview,
      @NonNull Guideline fragmentSignupHorizontal20, @NonNull ConstraintLayout fragmentSignupId,
      @NonNull EditText fragmentSignupLastNameEdittext,
      @NonNull LinearLayout fragmentSignupLinearlayout, @NonNull Button fragmentSignupNextButton,
      @NonNull EditText fragmentSignupPasswordEdittext,
      @NonNull EditText fragmentSignupRepeatPasswordEdittext,
      @NonNull ImageView fragmentSignupTopImageview) {
    this.rootView = rootView;
    this.fragmentSignupBottom = fragmentSignupBottom;
    this.fragmentSignupEmailEdittext = fragmentSignupEmailEdittext;
    this.fragmentSignupFirstNameEdittext = fragmentSignupFirstNameEdittext;
    this.fragmentSignupHeaderTextview = fragmentSignupHeaderTextview;
    this.fragmentSignupHorizontal20 = fragmentSignupHorizontal20;
    this.fragmentSignupId = fragmentSignupId;
    this.fragmentSignupLastNameEdittext = fragmentSignupLastNameEdittext;
    this.fragmentSignupLinearlayout = fragmentSignupLinearlayout;
    this.fragmentSignupNextButton = fragmentSignupNextButton;
    this.fragmentSignupPasswordEdittext = fragmentSignupPasswordEdittext;
    this.fragmentSignupRepeatPasswordEdittext = fragmentSignupRepeatPasswordEdittext;
    this.fragmentSignupTopImageview = fragmentSignupTopImageview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance that fragmentSignupId holds.
    return rootView;
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater's attach flag is always false. Passing true would make it return parent instead
    // of the sign-up root, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_signup, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null. A null parent throws
      // NullPointerException here, before any view is looked up.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fragment_signup_bottom;
      Guideline fragmentSignupBottom = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupBottom == null) {
        break missingId;
      }

      id = R.id.fragment_signup_email_edittext;
      EditText fragmentSignupEmailEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupEmailEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_signup_first_name_edittext;
      EditText fragmentSignupFirstNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupFirstNameEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_signup_header_textview;
      TextView fragmentSignupHeaderTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupHeaderTextview == null) {
        break missingId;
      }

      id = R.id.fragment_signup_horizontal_20;
      Guideline fragmentSignupHorizontal20 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupHorizontal20 == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only below the root, so the root itself is taken
      // by cast rather than by id. This cast and the one in the return both throw
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout fragmentSignupId = (ConstraintLayout) rootView;

      // A missing last-name field is reported only if the earlier ids were all found. For example,
      // with both it and the password field absent, the message names the last-name id, because it
      // is checked first.
      id = R.id.fragment_signup_last_name_edittext;
      EditText fragmentSignupLastNameEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupLastNameEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_signup_linearlayout;
      LinearLayout fragmentSignupLinearlayout = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupLinearlayout == null) {
        break missingId;
      }

      id = R.id.fragment_signup_next_button;
      Button fragmentSignupNextButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupNextButton == null) {
        break missingId;
      }

      id = R.id.fragment_signup_password_edittext;
      EditText fragmentSignupPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_signup_repeat_password_edittext;
      EditText fragmentSignupRepeatPasswordEdittext = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupRepeatPasswordEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_signup_top_imageview;
      ImageView fragmentSignupTopImageview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSignupTopImageview == null) {
        break missingId;
      }

      // Reaching this line means all eleven looked-up views were found. Each is passed in field
      // order to the private constructor, the only place where the fields are set.
      return new FragmentSignupBinding((ConstraintLayout) rootView, fragmentSignupBottom,
          fragmentSignupEmailEdittext, fragmentSignupFirstNameEdittext, fragmentSignupHeaderTextview,
          fragmentSignupHorizontal20, fragmentSignupId, fragmentSignupLastNameEdittext,
          fragmentSignupLinearlayout, fragmentSignupNextButton, fragmentSignupPasswordEdittext,
          fragmentSignupRepeatPasswordEdittext, fragmentSignupTopImageview);
    }
    // The message carries the full resource name, for example
    // "dk.pelvania.recipe:id/fragment_signup_next_button", so the absent view can be traced to its
    // layout.
    String missingId = rootView.getResources().getResourceName(id);
    // bind reports a layout that lacks a view by throwing, not by returning null, so callers never
    // receive a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
