/*
 * Binds a layout whose ConstraintLayout root holds one WebView: inflate builds the layout and
 * calls bind, which finds the WebView by id or else throws a NullPointerException naming that id.
 */
package dk.pelvania.recipe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dk.pelvania.recipe.R;

public final class FragmentShopWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView fragmentShopWebviewId;

  /**
   * Only bind creates instances, and only after the WebView lookup succeeds.
   */
  private FragmentShopWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView fragmentShopWebviewId) {
    this.rootView = rootView;
    this.fragmentShopWebviewId = fragmentShopWebviewId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attach false so the layout root comes back; parent must be non-null when
   * attachToParent is true.
   */
  @NonNull
  public static FragmentShopWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shop_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root is cast only after the WebView is found, so a missing WebView is reported before a
   * wrong root type could be.
   */
  @NonNull
  public static FragmentShopWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.fragment_shop_webview_id;
      WebView fragmentShopWebviewId = ViewBindings.findChildViewById(rootView, id);
      if (fragmentShopWebviewId == null) {
        break missingId;
      }

      return new FragmentShopWebviewBinding((ConstraintLayout) rootView, fragmentShopWebviewId);
    }
    // When the WebView is absent, the message ends in
    // dk.pelvania.recipe:id/fragment_shop_webview_id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
