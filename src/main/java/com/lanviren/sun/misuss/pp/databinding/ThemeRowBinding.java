/*
 * Binds the theme_row layout, whose root is a LinearLayout, to its four child views: two
 * FrameLayouts, an ImageView and a TextView. The inflate overloads read the layout and pass the
 * row root to bind. bind checks the children in the order th_bottom, th_ted, th_title, th_top and
 * throws a NullPointerException naming the first one that is absent.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ThemeRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout thBottom;

  @NonNull
  public final ImageView thTed;

  @NonNull
  public final TextView thTitle;

  @NonNull
  public final FrameLayout thTop;

  private ThemeRowBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout thBottom,
      @NonNull ImageView thTed, @NonNull TextView thTitle, @NonNull FrameLayout thTop) {
    this.rootView = rootView;
    this.thBottom = thBottom;
    this.thTed = thTed;
    this.thTitle = thTitle;
    this.thTop = thTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThemeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies LayoutParams here. Attaching is left to the next step so that bind gets
    // the row root rather than parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.theme_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeRowBinding bind(@NonNull View rootView) {
    // Each step keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Any failed lookup leaves this labeled block with id set to the missing view. If th_bottom
    // and th_ted exist but th_title does not, the message names th_title, and th_top is never
    // looked up.
    missingId: {
      id = R.id.th_bottom;
      FrameLayout thBottom = ViewBindings.findChildViewById(rootView, id);
      if (thBottom == null) {
        break missingId;
      }

      id = R.id.th_ted;
      ImageView thTed = ViewBindings.findChildViewById(rootView, id);
      if (thTed == null) {
        break missingId;
      }

      id = R.id.th_title;
      TextView thTitle = ViewBindings.findChildViewById(rootView, id);
      if (thTitle == null) {
        break missingId;
      }

      id = R.id.th_top;
      FrameLayout thTop = ViewBindings.findChildViewById(rootView, id);
      if (thTop == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ThemeRowBinding((LinearLayout) rootView, thBottom, thTed, thTitle, thTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
