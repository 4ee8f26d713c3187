/*
 * Binds the video_list_row layout to typed references for eight child views and exposes its
 * RelativeLayout root through getRoot. The field set and lookup order match VideoGirdRowBinding
 * exactly; only the inflated layout differs, so the same code can fill the fields of either row.
 * bind is the only method that creates instances. It walks the IDs from cover_frmlay to
 * videosize_length and throws a NullPointerException for the first one that the root's children
 * lack.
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

public final class VideoListRowBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; its type forces the layout's top element to be a
   * RelativeLayout, or the cast in bind fails.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout coverFrmlay;

  @NonNull
  public final ImageView itemVideoMenu;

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
   * Private, so a binding can only be obtained through bind, after every lookup has succeeded.
   */
  private VideoListRowBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout coverFrmlay,
      @NonNull ImageView itemVideoMenu, @NonNull LinearLayout layerRight,
      @NonNull SimpleDraweeView videoIcon, @NonNull TextView videoName,
      @NonNull TextView videoSize, @NonNull TextView videoTime,
      @NonNull TextView videosizeLength) {
    this.rootView = rootView;
    this.coverFrmlay = coverFrmlay;
    this.itemVideoMenu = itemVideoMenu;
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

  @NonNull
  public static VideoListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the row's own layout_* attributes are not
    // converted into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so that root is the row itself. The optional addView below
    // then attaches it to parent.
    View root = inflater.inflate(R.layout.video_list_row, parent, false);
    // A true attachToParent with a null parent fails on the addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoListRowBinding bind(@NonNull View rootView) {
    // Each step keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Example: if only videosize_length is missing, the first seven lookups succeed, id ends as
    // R.id.videosize_length, the break skips the return, and no binding is created.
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

      // Reached only after all eight checks pass; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new VideoListRowBinding((RelativeLayout) rootView, coverFrmlay, itemVideoMenu,
          layerRight, videoIcon, videoName, videoSize, videoTime, videosizeLength);
    }
    // Turns the ID left in id into its resource name so the exception message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
