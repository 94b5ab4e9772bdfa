/*
 * Binds the fragment_contact_us layout. inflate turns it into views, and bind pulls out a
 * KeyboardEditText, a CardView container, two Guidelines, a send Button and a title TextView,
 * storing each with the ConstraintLayout root. The two Guideline fields are ConstraintLayout
 * positioning helpers rather than visible content. Instances come only from bind, so all six
 * children are non-null in every instance.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;
import dk.pelvania.recipe.util.KeyboardEditText;

public final class FragmentContactUsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout must declare exactly the app's own KeyboardEditText type at this id. Otherwise the
   * typed assignment in bind fails at run time with ClassCastException.
   */
  @NonNull
  public final KeyboardEditText contactUsRowEdittext;

  @NonNull
  public final CardView fragmentContactUsContainerView;

  @NonNull
  public final Guideline fragmentContactUsGuideline11;

  @NonNull
  public final Guideline fragmentContactUsGuideline89;

  @NonNull
  public final Button fragmentContactUsSendButton;

  @NonNull
  public final TextView fragmentContactUsTitleTextview;

  private FragmentContactUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull KeyboardEditText contactUsRowEdittext,
      @NonNull CardView fragmentContactUsContainerView,
      @NonNull Guideline fragmentContactUsGuideline11,
      @NonNull Guideline fragmentContactUsGuideline89, @NonNull Button fragmentContactUsSendButton,
      @NonNull TextView fragmentContactUsTitleTextview) {
    this.rootView = rootView;
    this.contactUsRowEdittext = contactUsRowEdittext;
    this.fragmentContactUsContainerView = fragmentContactUsContainerView;
    this.fragmentContactUsGuideline11 = fragmentContactUsGuideline11;
    this.fragmentContactUsGuideline89 = fragmentContactUsGuideline89;
    this.fragmentContactUsSendButton = fragmentContactUsSendButton;
    this.fragmentContactUsTitleTextview = fragmentContactUsTitleTextview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Because parent is passed with attach set to false, the returned view is always the new root,
   * never parent. Attachment, when asked for, happens here through addView and then requires a
   * non-null parent.
   */
  @NonNull
  public static FragmentContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_contact_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Six lookups run in declaration order, and each must succeed before the next starts. If only
   * fragment_contact_us_send_button were missing, the first four lookups succeed and id is left at
   * the send button's id. The title is never searched, and the NullPointerException names the send
   * button.
   */
  @NonNull
  public static FragmentContactUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.contact_us_row_edittext;
      KeyboardEditText contactUsRowEdittext = ViewBindings.findChildViewById(rootView, id);
      if (contactUsRowEdittext == null) {
        break missingId;
      }

      id = R.id.fragment_contact_us_container_view;
      CardView fragmentContactUsContainerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactUsContainerView == null) {
        break missingId;
      }

      id = R.id.fragment_contact_us_guideline_11;
      Guideline fragmentContactUsGuideline11 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactUsGuideline11 == null) {
        break missingId;
      }

      id = R.id.fragment_contact_us_guideline_89;
      Guideline fragmentContactUsGuideline89 = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactUsGuideline89 == null) {
        break missingId;
      }

      id = R.id.fragment_contact_us_send_button;
      Button fragmentContactUsSendButton = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactUsSendButton == null) {
        break missingId;
      }

      id = R.id.fragment_contact_us_title_textview;
      TextView fragmentContactUsTitleTextview = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContactUsTitleTextview == null) {
        break missingId;
      }

      return new FragmentContactUsBinding((ConstraintLayout) rootView, contactUsRowEdittext,
          fragmentContactUsContainerView, fragmentContactUsGuideline11,
          fragmentContactUsGuideline89, fragmentContactUsSendButton,
          fragmentContactUsTitleTextview);
    }
    // getResourceName turns the numeric id back into a readable name, so the message tells which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
