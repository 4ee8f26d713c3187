/*
 * Turns the left_nav_header layout into typed view references. inflate builds the view tree and
 * hands it to bind, which looks up three required child views by ID and stores them, together with
 * the root, in final fields. The root itself serves as headerMenuLeftRoot, so that field and
 * getRoot return the same RelativeLayout. A missing child stops binding with an exception naming
 * its ID, so callers either get every field filled or no object at all.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class LeftNavHeaderBinding implements ViewBinding {
  /**
   * This is the same object as headerMenuLeftRoot, because both come from the root passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout headerMenuLeftRoot;

  @NonNull
  public final ImageView icomImg;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView username;

  private LeftNavHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout headerMenuLeftRoot, @NonNull ImageView icomImg,
      @NonNull TextView txtVersion, @NonNull TextView username) {
    this.rootView = rootView;
    this.headerMenuLeftRoot = headerMenuLeftRoot;
    this.icomImg = icomImg;
    this.txtVersion = txtVersion;
    this.username = username;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeftNavHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeftNavHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root parent's layout
    // params without adding it. The attach step follows, so bind always receives the inflated root
    // rather than parent.
    View root = inflater.inflate(R.layout.left_nav_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeftNavHeaderBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    missingId: {
      // The root needs no ID lookup and is cast directly. A root that is not a RelativeLayout
      // throws ClassCastException here, before any child is checked.
      RelativeLayout headerMenuLeftRoot = (RelativeLayout) rootView;

      id = R.id.icom_img;
      ImageView icomImg = ViewBindings.findChildViewById(rootView, id);
      if (icomImg == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new LeftNavHeaderBinding((RelativeLayout) rootView, headerMenuLeftRoot, icomImg,
          txtVersion, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
