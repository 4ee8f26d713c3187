/*
 * Holds typed references to the views of the fragment_home layout so callers avoid repeated
 * lookups. Both inflate overloads inflate the layout and pass its root to bind. bind looks up each
 * required child by id and either builds the instance through the private constructor or throws
 * naming the first missing id. Every reference is final and set once in that constructor, so an
 * instance always reflects the one view tree it was bound to.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.WrapRecyclerView;
import com.lanviren.sun.misuss.pp.widget.MarqueeTextView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout blankBar;

  @NonNull
  public final TextView btnLeftMenu;

  @NonNull
  public final TextView btnNetworkMenu;

  @NonNull
  public final LinearLayout btnOpenLayer;

  @NonNull
  public final Button btnOpenPermission;

  @NonNull
  public final WrapRecyclerView channelRecycler;

  @NonNull
  public final RelativeLayout homeTopBar;

  @NonNull
  public final ImageView ivLeftBack;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MarqueeTextView sonItemTitle;

  @NonNull
  public final TextView txtFresh;

  /**
   * Private, so an instance can only come from bind, which has already checked that every argument
   * was found in the tree.
   */
  private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout blankBar,
      @NonNull TextView btnLeftMenu, @NonNull TextView btnNetworkMenu,
      @NonNull LinearLayout btnOpenLayer, @NonNull Button btnOpenPermission,
      @NonNull WrapRecyclerView channelRecycler, @NonNull RelativeLayout homeTopBar,
      @NonNull ImageView ivLeftBack, @NonNull ProgressBar progress,
      @NonNull MarqueeTextView sonItemTitle, @NonNull TextView txtFresh) {
    this.rootView = rootView;
    this.blankBar = blankBar;
    this.btnLeftMenu = btnLeftMenu;
    this.btnNetworkMenu = btnNetworkMenu;
    this.btnOpenLayer = btnOpenLayer;
    this.btnOpenPermission = btnOpenPermission;
    this.channelRecycler = channelRecycler;
    this.homeTopBar = homeTopBar;
    this.ivLeftBack = ivLeftBack;
    this.progress = progress;
    this.sonItemTitle = sonItemTitle;
    this.txtFresh = txtFresh;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed while attachment is deferred, so LayoutInflater can build layout params
    // for the root but still returns the layout root itself. Passing true would return the parent,
    // which bind could not use.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    // A non-null parent is required whenever attachToParent is true, since addView is called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; on a failed lookup the break leaves this value
    // behind for the error message.
    int id;
    // Lookups run in a fixed order, and the first missing view breaks out of this labeled block
    // past the constructor. For example, if blank_bar and btn_left_menu exist but btn_network_menu
    // does not, id stays at R.id.btn_network_menu, that name is reported, and later views are
    // never checked.
    missingId: {
      id = R.id.blank_bar;
      RelativeLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.btn_left_menu;
      TextView btnLeftMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnLeftMenu == null) {
        break missingId;
      }

      id = R.id.btn_network_menu;
      TextView btnNetworkMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnNetworkMenu == null) {
        break missingId;
      }

      id = R.id.btn_open_layer;
      LinearLayout btnOpenLayer = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenLayer == null) {
        break missingId;
      }

      id = R.id.btn_open_permission;
      Button btnOpenPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenPermission == null) {
        break missingId;
      }

      id = R.id.channelRecycler;
      WrapRecyclerView channelRecycler = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycler == null) {
        break missingId;
      }

      id = R.id.home_top_bar;
      RelativeLayout homeTopBar = ViewBindings.findChildViewById(rootView, id);
      if (homeTopBar == null) {
        break missingId;
      }

      id = R.id.iv_left_back;
      ImageView ivLeftBack = ViewBindings.findChildViewById(rootView, id);
      if (ivLeftBack == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.son_item_title;
      MarqueeTextView sonItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (sonItemTitle == null) {
        break missingId;
      }

      id = R.id.txt_fresh;
      TextView txtFresh = ViewBindings.findChildViewById(rootView, id);
      if (txtFresh == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragmentHomeBinding((LinearLayout) rootView, blankBar, btnLeftMenu,
          btnNetworkMenu, btnOpenLayer, btnOpenPermission, channelRecycler, homeTopBar,
          ivLeftBack, progress, sonItemTitle, txtFresh);
    }
    // Turns the leftover numeric id into its full resource name so the message points at the
    // layout entry rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
