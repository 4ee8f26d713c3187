/*
 * Wraps one inflated new_item_channel_m3u layout in final fields, so callers reach its views
 * without repeated lookups. Its LinearLayout root holds an ID text, an image, a MarqueeTextView
 * name and two further ImageViews. Both inflate variants end in bind, which resolves the five
 * child IDs in a fixed order and only then calls the private constructor. getRoot returns the
 * LinearLayout for use as the displayed view. Because bind throws on the first absent ID, a layout
 * lacking any of these views cannot be bound.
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

public final class NewItemChannelM3uBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView channelListRowId;

  @NonNull
  public final ImageView channelListRowImg;

  @NonNull
  public final MarqueeTextView channelListRowName;

  @NonNull
  public final ImageView imvFav;

  @NonNull
  public final ImageView imvMenu;

  private NewItemChannelM3uBinding(@NonNull LinearLayout rootView,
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

  /**
   * Produces an unattached root. With a null parent the inflater has no parent to build layout
   * params from, so the caller must attach the root with its own params.
   */
  @NonNull
  public static NewItemChannelM3uBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. The inflater is always told not to attach, and
   * addView does it afterwards, so bind is handed the inflated root rather than the parent.
   */
  @NonNull
  public static NewItemChannelM3uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.new_item_channel_m3u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewItemChannelM3uBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    missingId: {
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
      // Assigning the lookup result to MarqueeTextView casts it. A plain TextView at this ID
      // therefore throws ClassCastException rather than taking the missing-view path.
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

      return new NewItemChannelM3uBinding((LinearLayout) rootView, channelListRowId,
          channelListRowImg, channelListRowName, imvFav, imvMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
