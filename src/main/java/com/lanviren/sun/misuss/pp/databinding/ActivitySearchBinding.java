/*
 * Inflates the activity_search layout and keeps typed references to a search field, several
 * buttons, an image inside a frame, a count label, a progress bar and a WebView. Creation runs
 * through bind, which finds twelve required children in order and takes root2 as the root itself.
 * It returns the populated binding or throws a NullPointerException naming the first missing id.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Same object as root2; both refer to the view passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blankBar;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnmenu;

  @NonNull
  public final Button btnpaste;

  @NonNull
  public final EditText editSearch;

  @NonNull
  public final FrameLayout ivDownloadLayer;

  @NonNull
  public final ImageView ivDownloadRight;

  @NonNull
  public final ProgressBar progressWebview;

  /**
   * Not a separate child: bind sets it to the root view, so it is identical to getRoot() and needs
   * no lookup.
   */
  @NonNull
  public final LinearLayout root2;

  @NonNull
  public final TextView snfCount;

  @NonNull
  public final RelativeLayout topActionLay;

  @NonNull
  public final LinearLayout topSearchLayer;

  /**
   * Looked up last, so it is reported missing only when every other child was found.
   */
  @NonNull
  public final WebView webview;

  private ActivitySearchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blankBar,
      @NonNull Button btnBack, @NonNull Button btnmenu, @NonNull Button btnpaste,
      @NonNull EditText editSearch, @NonNull FrameLayout ivDownloadLayer,
      @NonNull ImageView ivDownloadRight, @NonNull ProgressBar progressWebview,
      @NonNull LinearLayout root2, @NonNull TextView snfCount,
      @NonNull RelativeLayout topActionLay, @NonNull LinearLayout topSearchLayer,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.blankBar = blankBar;
    this.btnBack = btnBack;
    this.btnmenu = btnmenu;
    this.btnpaste = btnpaste;
    this.editSearch = editSearch;
    this.ivDownloadLayer = ivDownloadLayer;
    this.ivDownloadRight = ivDownloadRight;
    this.progressWebview = progressWebview;
    this.root2 = root2;
    this.snfCount = snfCount;
    this.topActionLay = topActionLay;
    this.topSearchLayer = topSearchLayer;
    this.webview = webview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the addView below rather than by the inflater, so parent must
    // be non-null when it is true.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.blank_bar;
      LinearLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnmenu;
      Button btnmenu = ViewBindings.findChildViewById(rootView, id);
      if (btnmenu == null) {
        break missingId;
      }

      id = R.id.btnpaste;
      Button btnpaste = ViewBindings.findChildViewById(rootView, id);
      if (btnpaste == null) {
        break missingId;
      }

      id = R.id.edit_search;
      // edit_search must be an EditText in the layout; a different widget class there causes
      // ClassCastException on this assignment.
      EditText editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.iv_download_layer;
      FrameLayout ivDownloadLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadLayer == null) {
        break missingId;
      }

      id = R.id.iv_download_right;
      ImageView ivDownloadRight = ViewBindings.findChildViewById(rootView, id);
      if (ivDownloadRight == null) {
        break missingId;
      }

      id = R.id.progress_webview;
      ProgressBar progressWebview = ViewBindings.findChildViewById(rootView, id);
      if (progressWebview == null) {
        break missingId;
      }

      // The root is cast directly instead of searched for, so this step can never break. If the
      // root is not a LinearLayout, the ClassCastException is thrown here, before the remaining
      // lookups run.
      LinearLayout root2 = (LinearLayout) rootView;

      id = R.id.snf_count;
      TextView snfCount = ViewBindings.findChildViewById(rootView, id);
      if (snfCount == null) {
        break missingId;
      }

      id = R.id.top_action_lay;
      RelativeLayout topActionLay = ViewBindings.findChildViewById(rootView, id);
      if (topActionLay == null) {
        break missingId;
      }

      id = R.id.top_search_layer;
      LinearLayout topSearchLayer = ViewBindings.findChildViewById(rootView, id);
      if (topSearchLayer == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      // The same cast is repeated; reaching this point means all twelve lookups succeeded.
      return new ActivitySearchBinding((LinearLayout) rootView, blankBar, btnBack, btnmenu,
          btnpaste, editSearch, ivDownloadLayer, ivDownloadRight, progressWebview, root2, snfCount,
          topActionLay, topSearchLayer, webview);
    }
    // Example: if btn_back exists but btnmenu does not, id holds R.id.btnmenu and the message ends
    // in its full package:id/btnmenu resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
