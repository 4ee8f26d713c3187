/*
 * Binds the upload screen's layout to typed fields. inflate builds the tree from
 * R.layout.activity_upload and hands it to bind. bind looks up six required descendants by id,
 * wraps the title child in its own CommonTitleBinding, and returns a holder whose final fields
 * keep those views, or throws if any view is absent. Callers either inflate a fresh tree or bind
 * one that already exists.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityUploadBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adcontainer;

  /**
   * This is a nested binding, not a view. CommonTitleBinding.bind builds it over the child found
   * under R.id.com_title.
   */
  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final RecyclerView fileList;

  @NonNull
  public final LinearLayout mainLl;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout webViewContainer;

  private ActivityUploadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adcontainer,
      @NonNull CommonTitleBinding comTitle, @NonNull RecyclerView fileList,
      @NonNull LinearLayout mainLl, @NonNull TextView statusText,
      @NonNull LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.adcontainer = adcontainer;
    this.comTitle = comTitle;
    this.fileList = fileList;
    this.mainLl = mainLl;
    this.statusText = statusText;
    this.webViewContainer = webViewContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies layout parameters and root, not
    // parent, is what bind receives. When attachToParent is true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.adcontainer;
      FrameLayout adcontainer = ViewBindings.findChildViewById(rootView, id);
      if (adcontainer == null) {
        break missingId;
      }

      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);

      id = R.id.file_list;
      RecyclerView fileList = ViewBindings.findChildViewById(rootView, id);
      if (fileList == null) {
        break missingId;
      }

      id = R.id.main_ll;
      LinearLayout mainLl = ViewBindings.findChildViewById(rootView, id);
      if (mainLl == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here rather than a missing-view error.
      return new ActivityUploadBinding((LinearLayout) rootView, adcontainer, binding_comTitle,
          fileList, mainLl, statusText, webViewContainer);
    }
    // id still holds the last id tried; for example, a missing file_list leaves R.id.file_list.
    // getResourceName turns that id into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
