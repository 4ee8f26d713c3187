/*
 * Binds the video menu layout, R.layout.bottom_video_menulayout. bind resolves one cancel TextView
 * and eight AppCompatTextView entries by id, in declaration order. It returns a holder with all
 * nine as final fields, or throws on the first id not found. inflate creates the tree and defers
 * to bind, so both entry points share the same checks. The root must be a LinearLayout.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class BottomVideoMenulayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a plain TextView, unlike the eight menu entries, so the view under txt_cancel only
   * needs to be some TextView.
   */
  @NonNull
  public final TextView txtCancel;

  /**
   * Each videoMenu field must map to an AppCompatTextView or a subclass of it. A plain TextView
   * under its id fails the typed lookup with ClassCastException.
   */
  @NonNull
  public final AppCompatTextView videoMenuAddMylist;

  @NonNull
  public final AppCompatTextView videoMenuDelete;

  @NonNull
  public final AppCompatTextView videoMenuExtraAudio;

  @NonNull
  public final AppCompatTextView videoMenuInfo;

  @NonNull
  public final AppCompatTextView videoMenuPlay;

  @NonNull
  public final AppCompatTextView videoMenuPrivate;

  @NonNull
  public final AppCompatTextView videoMenuRename;

  @NonNull
  public final AppCompatTextView videoMenuShare;

  /**
   * The constructor is private, so instances come only from bind, which has checked every argument
   * for null before calling it.
   */
  private BottomVideoMenulayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtCancel, @NonNull AppCompatTextView videoMenuAddMylist,
      @NonNull AppCompatTextView videoMenuDelete, @NonNull AppCompatTextView videoMenuExtraAudio,
      @NonNull AppCompatTextView videoMenuInfo, @NonNull AppCompatTextView videoMenuPlay,
      @NonNull AppCompatTextView videoMenuPrivate, @NonNull AppCompatTextView videoMenuRename,
      @NonNull AppCompatTextView videoMenuShare) {
    this.rootView = rootView;
    this.txtCancel = txtCancel;
    this.videoMenuAddMylist = videoMenuAddMylist;
    this.videoMenuDelete = videoMenuDelete;
    this.videoMenuExtraAudio = videoMenuExtraAudio;
    this.videoMenuInfo = videoMenuInfo;
    this.videoMenuPlay = videoMenuPlay;
    this.videoMenuPrivate = videoMenuPrivate;
    this.videoMenuRename = videoMenuRename;
    this.videoMenuShare = videoMenuShare;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomVideoMenulayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomVideoMenulayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give root matching layout parameters without attaching it.
    // Adding happens here only when asked, and then needs parent to be non-null.
    View root = inflater.inflate(R.layout.bottom_video_menulayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomVideoMenulayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // txt_cancel is checked first, so its absence is reported even if menu entries are missing
      // too.
      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.video_menu_add_mylist;
      AppCompatTextView videoMenuAddMylist = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuAddMylist == null) {
        break missingId;
      }

      id = R.id.video_menu_delete;
      AppCompatTextView videoMenuDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuDelete == null) {
        break missingId;
      }

      id = R.id.video_menu_extra_audio;
      AppCompatTextView videoMenuExtraAudio = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuExtraAudio == null) {
        break missingId;
      }

      id = R.id.video_menu_info;
      AppCompatTextView videoMenuInfo = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuInfo == null) {
        break missingId;
      }

      id = R.id.video_menu_play;
      AppCompatTextView videoMenuPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuPlay == null) {
        break missingId;
      }

      id = R.id.video_menu_private;
      AppCompatTextView videoMenuPrivate = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuPrivate == null) {
        break missingId;
      }

      id = R.id.video_menu_rename;
      AppCompatTextView videoMenuRename = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuRename == null) {
        break missingId;
      }

      id = R.id.video_menu_share;
      AppCompatTextView videoMenuShare = ViewBindings.findChildViewById(rootView, id);
      if (videoMenuShare == null) {
        break missingId;
      }

      // Arguments follow the constructor's order. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      return new BottomVideoMenulayoutBinding((LinearLayout) rootView, txtCancel, videoMenuAddMylist,
          videoMenuDelete, videoMenuExtraAudio, videoMenuInfo, videoMenuPlay, videoMenuPrivate,
          videoMenuRename, videoMenuShare);
    }
    // Example: if video_menu_share, the last lookup, is absent, id still holds
    // R.id.video_menu_share after eight successful lookups, and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
