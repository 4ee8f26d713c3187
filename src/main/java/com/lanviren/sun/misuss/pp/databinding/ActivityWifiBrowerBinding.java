/*
 * Binds the layout R.layout.activity_wifi_brower. bind finds the title, the tv_addr text view and
 * web_view_container by id, in that order, and wraps the title in a CommonTitleBinding before
 * returning a holder. The first missing id ends the search with a NullPointerException naming it.
 * inflate is the entry point for a new tree, and bind is the entry point for an existing one.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityWifiBrowerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final TextView tvAddr;

  /**
   * This is a LinearLayout here, while the web view binding's field of the same name is a
   * FrameLayout. Each binding's typed lookup expects its own layout's type.
   */
  @NonNull
  public final LinearLayout webViewContainer;

  private ActivityWifiBrowerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding comTitle, @NonNull TextView tvAddr,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.tvAddr = tvAddr;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWifiBrowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWifiBrowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated without attaching, so bind always gets the new root. attachToParent
    // true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_wifi_brower, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWifiBrowerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // A ConstraintLayout root is assumed; otherwise the cast throws ClassCastException.
      return new ActivityWifiBrowerBinding((ConstraintLayout) rootView, binding_comTitle, tvAddr,
          webViewContainer);
    }
    // Reached only through a break, with id set to the view that was not found, e.g. R.id.tv_addr
    // if the address text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
