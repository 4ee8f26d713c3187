/*
 * Binds the view_history layout, a RelativeLayout root holding a RotatingImageView and a
 * MarqueeTextView, so callers reach both through fields. Either inflate overload reads the layout
 * and passes its root to bind. bind looks up iv_play_home and then iv_play_name, and throws a
 * NullPointerException naming the first one missing.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.MarqueeTextView;
import com.lanviren.sun.misuss.pp.widget.music.RotatingImageView;

public final class ViewHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RotatingImageView ivPlayHome;

  /**
   * Typed as a MarqueeTextView, despite its prefix.
   */
  @NonNull
  public final MarqueeTextView ivPlayName;

  private ViewHistoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RotatingImageView ivPlayHome, @NonNull MarqueeTextView ivPlayName) {
    this.rootView = rootView;
    this.ivPlayHome = ivPlayHome;
    this.ivPlayName = ivPlayName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the RelativeLayout root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for LayoutParams, and attachment happens below. A true attachToParent
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.view_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHistoryBinding bind(@NonNull View rootView) {
    // Each step keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // If iv_play_home is found but iv_play_name is not, id ends as R.id.iv_play_name and the throw
    // below names it.
    missingId: {
      id = R.id.iv_play_home;
      RotatingImageView ivPlayHome = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayHome == null) {
        break missingId;
      }

      id = R.id.iv_play_name;
      MarqueeTextView ivPlayName = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ViewHistoryBinding((RelativeLayout) rootView, ivPlayHome, ivPlayName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
