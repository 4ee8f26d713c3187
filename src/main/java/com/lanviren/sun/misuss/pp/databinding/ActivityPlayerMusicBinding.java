/*
 * Inflates the activity_player_music screen and holds typed references to its thirteen required
 * children: labels, playback buttons, a seek bar, an album cover, a gradient background and the
 * common title bar. Every inflate call ends in bind, which resolves the children in the order
 * written and converts the title include into a CommonTitleBinding. It builds the instance only
 * when none is missing; otherwise it throws with the missing view's resource name.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.GradientBackgroundView;
import com.lanviren.sun.misuss.pp.widget.music.AlbumCoverView;
import com.lanviren.sun.misuss.pp.widget.xoplayer.CustomDramaSeekBar;

public final class ActivityPlayerMusicBinding implements ViewBinding {
  /**
   * Same object as the view handed to bind, and returned by getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView artistText;

  @NonNull
  public final GradientBackgroundView backgroundView;

  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final ImageButton loopButton;

  /**
   * Typed as AlbumCoverView, so the music_image view in the layout must be that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AlbumCoverView musicImage;

  @NonNull
  public final ImageButton nextButton;

  @NonNull
  public final ImageButton playPauseButton;

  @NonNull
  public final ImageButton prevButton;

  /**
   * Likewise, the seekBar view must be a CustomDramaSeekBar for bind's assignment to succeed.
   */
  @NonNull
  public final CustomDramaSeekBar seekBar;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final TextView songTitleText;

  @NonNull
  public final TextView totalTimeText;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private ActivityPlayerMusicBinding(@NonNull FrameLayout rootView, @NonNull TextView artistText,
      @NonNull GradientBackgroundView backgroundView, @NonNull CommonTitleBinding comTitle,
      @NonNull TextView currentTimeText, @NonNull ImageButton loopButton,
      @NonNull AlbumCoverView musicImage, @NonNull ImageButton nextButton,
      @NonNull ImageButton playPauseButton, @NonNull ImageButton prevButton,
      @NonNull CustomDramaSeekBar seekBar, @NonNull ImageButton shareButton,
      @NonNull TextView songTitleText, @NonNull TextView totalTimeText) {
    this.rootView = rootView;
    this.artistText = artistText;
    this.backgroundView = backgroundView;
    this.comTitle = comTitle;
    this.currentTimeText = currentTimeText;
    this.loopButton = loopButton;
    this.musicImage = musicImage;
    this.nextButton = nextButton;
    this.playPauseButton = playPauseButton;
    this.prevButton = prevButton;
    this.seekBar = seekBar;
    this.shareButton = shareButton;
    this.songTitleText = songTitleText;
    this.totalTimeText = totalTimeText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerMusicBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params and no attachment; the caller places getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayerMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; attachment happens through addView, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.activity_player_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayerMusicBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup, so a break leaves the failing id behind for the error
      // message.
      id = R.id.artistText;
      TextView artistText = ViewBindings.findChildViewById(rootView, id);
      if (artistText == null) {
        break missingId;
      }

      id = R.id.backgroundView;
      GradientBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      // Wrapping happens only after the title view is confirmed present, so null is never passed
      // to CommonTitleBinding.bind from here.
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);

      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.loopButton;
      ImageButton loopButton = ViewBindings.findChildViewById(rootView, id);
      if (loopButton == null) {
        break missingId;
      }

      id = R.id.music_image;
      AlbumCoverView musicImage = ViewBindings.findChildViewById(rootView, id);
      if (musicImage == null) {
        break missingId;
      }

      id = R.id.nextButton;
      ImageButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.playPauseButton;
      ImageButton playPauseButton = ViewBindings.findChildViewById(rootView, id);
      if (playPauseButton == null) {
        break missingId;
      }

      id = R.id.prevButton;
      ImageButton prevButton = ViewBindings.findChildViewById(rootView, id);
      if (prevButton == null) {
        break missingId;
      }

      id = R.id.seekBar;
      CustomDramaSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.songTitleText;
      TextView songTitleText = ViewBindings.findChildViewById(rootView, id);
      if (songTitleText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      // Reached only with all thirteen views present; the cast requires a FrameLayout root.
      return new ActivityPlayerMusicBinding((FrameLayout) rootView, artistText, backgroundView,
          binding_comTitle, currentTimeText, loopButton, musicImage, nextButton, playPauseButton,
          prevButton, seekBar, shareButton, songTitleText, totalTimeText);
    }
    // Example: with every view up to prevButton found but seekBar absent, id holds R.id.seekBar.
    // getResourceName then yields its full package:id/seekBar name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
