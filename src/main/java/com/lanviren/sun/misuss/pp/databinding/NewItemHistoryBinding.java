/*
 * Binds the new_item_history layout. inflate inflates it and passes the root to bind, which
 * fetches six required child views by ID: a FrameLayout, a nested LinearLayout, an ImageView and
 * three TextViews. bind then passes them, with the root, to the private constructor. Lookups run
 * in declaration order and stop at the first absent one, whose resource name goes into a
 * NullPointerException message. The resulting object only holds references and keeps no other
 * state.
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

public final class NewItemHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout coverFrmlay;

  @NonNull
  public final LinearLayout layerRight;

  @NonNull
  public final ImageView videoIcon;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoSize;

  @NonNull
  public final TextView videoTime;

  private NewItemHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout coverFrmlay, @NonNull LinearLayout layerRight,
      @NonNull ImageView videoIcon, @NonNull TextView videoName, @NonNull TextView videoSize,
      @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.coverFrmlay = coverFrmlay;
    this.layerRight = layerRight;
    this.videoIcon = videoIcon;
    this.videoName = videoName;
    this.videoSize = videoSize;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewItemHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewItemHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_item_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemHistoryBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.cover_frmlay;
      FrameLayout coverFrmlay = ViewBindings.findChildViewById(rootView, id);
      if (coverFrmlay == null) {
        break missingId;
      }

      id = R.id.layer_right;
      LinearLayout layerRight = ViewBindings.findChildViewById(rootView, id);
      if (layerRight == null) {
        break missingId;
      }

      // Order decides the diagnostic. If video_icon and video_size are both absent, the message
      // names video_icon, because its check runs first and leaves id set to it.
      id = R.id.video_icon;
      ImageView videoIcon = ViewBindings.findChildViewById(rootView, id);
      if (videoIcon == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.video_size;
      TextView videoSize = ViewBindings.findChildViewById(rootView, id);
      if (videoSize == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only here, after all six lookups succeed. A root of
      // another type therefore surfaces as ClassCastException instead of a missing-ID error.
      return new NewItemHistoryBinding((LinearLayout) rootView, coverFrmlay, layerRight, videoIcon,
          videoName, videoSize, videoTime);
    }
    // getResourceName turns the numeric ID into a package:id/entry string. For example, it ends in
    // id/video_time when that view is absent, so the message shows the layout ID rather than a raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
