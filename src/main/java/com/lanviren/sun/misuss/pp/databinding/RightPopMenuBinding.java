/*
 * Binds the right_pop_menu layout, a LinearLayout root with two required TextViews found by
 * R.id.tv_fav_add and R.id.tv_fresh. inflate creates the tree and calls bind. bind returns a
 * filled object or throws a NullPointerException naming the first ID it could not find.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class RightPopMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvFavAdd;

  @NonNull
  public final TextView tvFresh;

  private RightPopMenuBinding(@NonNull LinearLayout rootView, @NonNull TextView tvFavAdd,
      @NonNull TextView tvFresh) {
    this.rootView = rootView;
    this.tvFavAdd = tvFavAdd;
    this.tvFresh = tvFresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RightPopMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent is allowed only with attachToParent false; with true, parent.addView is called
   * on it.
   */
  @NonNull
  public static RightPopMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.right_pop_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RightPopMenuBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_fav_add;
      TextView tvFavAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvFavAdd == null) {
        break missingId;
      }

      // Checked only after tv_fav_add was found, so when both are absent the message names
      // tv_fav_add.
      id = R.id.tv_fresh;
      TextView tvFresh = ViewBindings.findChildViewById(rootView, id);
      if (tvFresh == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another class.
      return new RightPopMenuBinding((LinearLayout) rootView, tvFavAdd, tvFresh);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
