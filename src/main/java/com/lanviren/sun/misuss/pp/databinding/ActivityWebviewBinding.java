/*
 * Binds the web view screen's layout. inflate builds the tree from R.layout.activity_webview, and
 * bind checks three required descendants, wrapping the title child in a CommonTitleBinding. It
 * then returns a holder whose final fields keep those views, and a missing id throws
 * NullPointerException naming it.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the R.id.comm_title child. This layout uses comm_title, while the upload
   * and wifi bindings look up com_title.
   */
  @NonNull
  public final CommonTitleBinding commTitle;

  @NonNull
  public final FrameLayout webViewContainer;

  @NonNull
  public final WebView webview;

  private ActivityWebviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding commTitle, @NonNull FrameLayout webViewContainer,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.commTitle = commTitle;
    this.webViewContainer = webViewContainer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only sets root's layout parameters. Attaching is the separate step below,
    // and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.comm_title;
      View commTitle = ViewBindings.findChildViewById(rootView, id);
      if (commTitle == null) {
        break missingId;
      }
      // Binding the title here means a title layout missing its own children fails inside
      // CommonTitleBinding.bind, naming that class's id, before web_view_container is checked.
      CommonTitleBinding binding_commTitle = CommonTitleBinding.bind(commTitle);

      id = R.id.web_view_container;
      FrameLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new ActivityWebviewBinding((ConstraintLayout) rootView, binding_commTitle,
          webViewContainer, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
