/*
 * Typed view references for the activity_player layout. inflate always inflates without attaching
 * and adds the root to the parent only on request, then passes it to bind. bind looks up each
 * required child by id and builds nested bindings for the included bottom menu and title layouts.
 * The first id it cannot find ends the lookup with a NullPointerException that names that
 * resource.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.IjkVideoView;

public final class ActivityPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar mprogress;

  @NonNull
  public final PlayerBottomMenuviewBinding playerBottomMenuview;

  @NonNull
  public final PlayerTitleBinding playerTitle;

  /**
   * The same object as rootView, because bind casts rootView for both constructor arguments.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final ImageView videoPre;

  @NonNull
  public final TextView videoPreTimeTxt;

  @NonNull
  public final IjkVideoView videoView;

  private ActivityPlayerBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar mprogress,
      @NonNull PlayerBottomMenuviewBinding playerBottomMenuview,
      @NonNull PlayerTitleBinding playerTitle, @NonNull FrameLayout root,
      @NonNull ImageView videoPre, @NonNull TextView videoPreTimeTxt,
      @NonNull IjkVideoView videoView) {
    this.rootView = rootView;
    this.mprogress = mprogress;
    this.playerBottomMenuview = playerBottomMenuview;
    this.playerTitle = playerTitle;
    this.root = root;
    this.videoPre = videoPre;
    this.videoPreTimeTxt = videoPreTimeTxt;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so no parent layout params are applied to the inflated root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than the parent; when attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.activity_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the first missing view
    // for the error message below.
    missingId: {
      id = R.id.mprogress;
      ProgressBar mprogress = ViewBindings.findChildViewById(rootView, id);
      if (mprogress == null) {
        break missingId;
      }

      id = R.id.player_bottom_menuview;
      View playerBottomMenuview = ViewBindings.findChildViewById(rootView, id);
      if (playerBottomMenuview == null) {
        break missingId;
      }
      // The nested bind checks the included layout's own children and can throw for them in the
      // same way.
      PlayerBottomMenuviewBinding binding_playerBottomMenuview = PlayerBottomMenuviewBinding.bind(playerBottomMenuview);

      id = R.id.player_title;
      View playerTitle = ViewBindings.findChildViewById(rootView, id);
      if (playerTitle == null) {
        break missingId;
      }
      PlayerTitleBinding binding_playerTitle = PlayerTitleBinding.bind(playerTitle);

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.video_pre;
      ImageView videoPre = ViewBindings.findChildViewById(rootView, id);
      if (videoPre == null) {
        break missingId;
      }

      id = R.id.video_pre_time_txt;
      TextView videoPreTimeTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoPreTimeTxt == null) {
        break missingId;
      }

      id = R.id.video_view;
      IjkVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivityPlayerBinding((FrameLayout) rootView, mprogress,
          binding_playerBottomMenuview, binding_playerTitle, root, videoPre, videoPreTimeTxt,
          videoView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
