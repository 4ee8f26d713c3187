/*
 * Binds the equalizer layout, whose only required child is an EqualizerView; bind fails with the
 * missing ID's name if it is absent.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerView;

public final class ActivityEqualizerBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Typed as EqualizerView, so the view under that ID must be of that class or the assignment in
   * bind throws ClassCastException.
   */
  public final EqualizerView equalizerView;

  private ActivityEqualizerBinding(LinearLayout rootView, EqualizerView equalizerView) {
    this.rootView = rootView;
    this.equalizerView = equalizerView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityEqualizerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, since the root is added with
   * parent.addView after inflating.
   */
  public static ActivityEqualizerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_equalizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEqualizerBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.equalizerView;
      EqualizerView equalizerView = ViewBindings.findChildViewById(rootView, id);
      if (equalizerView == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout.
      return new ActivityEqualizerBinding((LinearLayout) rootView, equalizerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
