/*
 * View binding for the view_top_menu layout, whose root is a TopMenuView and which keeps no child
 * fields. Both inflate overloads end in bind, which casts the root view and wraps it, and getRoot
 * returns that same view.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.TopMenuView;

public final class ViewTopMenuBinding implements ViewBinding {
  @NonNull
  private final TopMenuView rootView;

  private ViewTopMenuBinding(@NonNull TopMenuView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TopMenuView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so when attachToParent is
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.view_top_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopMenuBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not a TopMenuView.
    return new ViewTopMenuBinding((TopMenuView) rootView);
  }
}
