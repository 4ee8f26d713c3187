/*
 * Binds the splash screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_splash and passes its root to bind. bind looks up each required child by ID
 * and either returns a binding or throws, naming the first ID it could not find. The root is a
 * FrameLayout, and container holds that same root object rather than a separate child.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivitySplashBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ProgressBar circularProgressBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView ivSplash;

  @NonNull
  public final RelativeLayout rlCenter;

  @NonNull
  public final TextView txtLaunch;

  /**
   * Private, so instances come only from bind, which has already found every one of these views
   * before calling it.
   */
  private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull ProgressBar circularProgressBar, @NonNull FrameLayout container,
      @NonNull ImageView ivSplash, @NonNull RelativeLayout rlCenter, @NonNull TextView txtLaunch) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.circularProgressBar = circularProgressBar;
    this.container = container;
    this.ivSplash = ivSplash;
    this.rlCenter = rlCenter;
    this.txtLaunch = txtLaunch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater with attach forced to false, so the root can take the
    // parent's layout params without being added to it. Adding happens separately below, which
    // means attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID left in id.
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      ProgressBar circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      // This one is not looked up: it reuses the root itself. A root that is not a FrameLayout
      // therefore throws ClassCastException here, not a missing-view error.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.iv_splash;
      ImageView ivSplash = ViewBindings.findChildViewById(rootView, id);
      if (ivSplash == null) {
        break missingId;
      }

      id = R.id.rl_center;
      RelativeLayout rlCenter = ViewBindings.findChildViewById(rootView, id);
      if (rlCenter == null) {
        break missingId;
      }

      id = R.id.txt_launch;
      TextView txtLaunch = ViewBindings.findChildViewById(rootView, id);
      if (txtLaunch == null) {
        break missingId;
      }

      return new ActivitySplashBinding((FrameLayout) rootView, adContainer, circularProgressBar,
          container, ivSplash, rlCenter, txtLaunch);
    }
    // Example: if ad_container is found but circularProgressBar is not, id still holds
    // R.id.circularProgressBar. getResourceName then returns that entry in package:type/entry form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
