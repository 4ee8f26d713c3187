/*
 * Binds a channel list row, R.layout.channel_list_row. bind finds a row id TextView, an image, a
 * name MarqueeTextView and two icon ImageViews, then returns a holder with them as final fields.
 * The first id not found ends the lookups with a NullPointerException naming it. inflate builds
 * the row and hands it to bind, so both paths share one set of checks.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.MarqueeTextView;

public final class ChannelListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelListRowId;

  @NonNull
  public final ImageView channelListRowImg;

  @NonNull
  public final MarqueeTextView channelListRowName;

  /**
   * imv_fav and imv_menu are plain ImageViews, so any ImageView subclass at those ids also passes.
   */
  @NonNull
  public final ImageView imvFav;

  @NonNull
  public final ImageView imvMenu;

  /**
   * Only bind calls this, after every lookup has returned non-null.
   */
  private ChannelListRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView channelListRowId, @NonNull ImageView channelListRowImg,
      @NonNull MarqueeTextView channelListRowName, @NonNull ImageView imvFav,
      @NonNull ImageView imvMenu) {
    this.rootView = rootView;
    this.channelListRowId = channelListRowId;
    this.channelListRowImg = channelListRowImg;
    this.channelListRowName = channelListRowName;
    this.imvFav = imvFav;
    this.imvMenu = imvMenu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate with attachToRoot false returns root itself, which bind needs; with attachToRoot
    // true, LayoutInflater would return the parent instead.
    View root = inflater.inflate(R.layout.channel_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelListRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // Lookup order decides which id the error names, and channelListRowId is tried first.
      id = R.id.channelListRowId;
      TextView channelListRowId = ViewBindings.findChildViewById(rootView, id);
      if (channelListRowId == null) {
        break missingId;
      }

      id = R.id.channelListRowImg;
      ImageView channelListRowImg = ViewBindings.findChildViewById(rootView, id);
      if (channelListRowImg == null) {
        break missingId;
      }

      id = R.id.channelListRowName;
      // The view under channelListRowName must be a MarqueeTextView. A plain TextView there fails the
      // assignment with ClassCastException.
      MarqueeTextView channelListRowName = ViewBindings.findChildViewById(rootView, id);
      if (channelListRowName == null) {
        break missingId;
      }

      id = R.id.imv_fav;
      ImageView imvFav = ViewBindings.findChildViewById(rootView, id);
      if (imvFav == null) {
        break missingId;
      }

      id = R.id.imv_menu;
      ImageView imvMenu = ViewBindings.findChildViewById(rootView, id);
      if (imvMenu == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new ChannelListRowBinding((LinearLayout) rootView, channelListRowId, channelListRowImg,
          channelListRowName, imvFav, imvMenu);
    }
    // Example: a row lacking imv_menu passes four lookups and breaks with id = R.id.imv_menu, so
    // the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
