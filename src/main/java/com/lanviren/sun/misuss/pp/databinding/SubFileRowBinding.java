/*
 * Binds the sub_file_row layout to typed references for its nine child views, so callers use
 * fields instead of repeated findViewById calls. Either inflate overload reads the layout,
 * optionally adds it to a parent, and passes the row root to bind. bind looks up each child by ID
 * in a fixed order and builds the binding only when every one is found. The first lookup that
 * fails stops the chain and raises a NullPointerException naming that ID, so a returned binding
 * never holds a null field.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.drawee.view.SimpleDraweeView;
import com.lanviren.sun.misuss.pp.R;

public final class SubFileRowBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * RelativeLayout, so the layout's top element must be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout coverFrmlay;

  @NonNull
  public final ImageView itemVideoMenu;

  /**
   * Of the three video row bindings here, only this one binds this view; VideoGirdRowBinding and
   * VideoListRowBinding hold the other eight fields without it.
   */
  @NonNull
  public final ImageView ivPlayingWave;

  @NonNull
  public final LinearLayout layerRight;

  @NonNull
  public final SimpleDraweeView videoIcon;

  @NonNull
  public final TextView videoName;

  @NonNull
  public final TextView videoSize;

  @NonNull
  public final TextView videoTime;

  @NonNull
  public final TextView videosizeLength;

  /**
   * Private, so every instance comes from bind, which passes only views it has already found.
   */
  private SubFileRowBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout coverFrmlay,
      @NonNull ImageView itemVideoMenu, @NonNull ImageView ivPlayingWave,
      @NonNull LinearLayout layerRight, @NonNull SimpleDraweeView videoIcon,
      @NonNull TextView videoName, @NonNull TextView videoSize, @NonNull TextView videoTime,
      @NonNull TextView videosizeLength) {
    this.rootView = rootView;
    this.coverFrmlay = coverFrmlay;
    this.itemVideoMenu = itemVideoMenu;
    this.ivPlayingWave = ivPlayingWave;
    this.layerRight = layerRight;
    this.videoIcon = videoIcon;
    this.videoName = videoName;
    this.videoSize = videoSize;
    this.videoTime = videoTime;
    this.videosizeLength = videosizeLength;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not turned into LayoutParams for
   * any container; use the three-argument form when the row's parent is known.
   */
  @NonNull
  public static SubFileRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubFileRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build LayoutParams that suit it, and false is
    // fixed so the returned View is the row root; with true the inflater would return parent and
    // bind would receive that instead.
    View root = inflater.inflate(R.layout.sub_file_row, parent, false);
    // A true attachToParent needs a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubFileRowBinding bind(@NonNull View rootView) {
    // Each step keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that was not found. Example: if cover_frmlay, item_video_menu,
    // iv_playing_wave and layer_right are found but video_icon is not, id equals R.id.video_icon
    // when the block ends and the message names that resource.
    missingId: {
      id = R.id.cover_frmlay;
      FrameLayout coverFrmlay = ViewBindings.findChildViewById(rootView, id);
      if (coverFrmlay == null) {
        break missingId;
      }

      id = R.id.item_video_menu;
      ImageView itemVideoMenu = ViewBindings.findChildViewById(rootView, id);
      if (itemVideoMenu == null) {
        break missingId;
      }

      id = R.id.iv_playing_wave;
      ImageView ivPlayingWave = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingWave == null) {
        break missingId;
      }

      id = R.id.layer_right;
      LinearLayout layerRight = ViewBindings.findChildViewById(rootView, id);
      if (layerRight == null) {
        break missingId;
      }

      id = R.id.video_icon;
      SimpleDraweeView videoIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.videosize_length;
      TextView videosizeLength = ViewBindings.findChildViewById(rootView, id);
      if (videosizeLength == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the cast throws ClassCastException if
      // rootView is not a RelativeLayout.
      return new SubFileRowBinding((RelativeLayout) rootView, coverFrmlay, itemVideoMenu,
          ivPlayingWave, layerRight, videoIcon, videoName, videoSize, videoTime, videosizeLength);
    }
    // getResourceName turns the numeric ID into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
