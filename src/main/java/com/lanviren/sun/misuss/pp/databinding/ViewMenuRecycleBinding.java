/*
 * Binds the view_menu_recycle layout to nine typed child views: seven TextViews, a
 * NestedScrollView and a MarqueeTextView, under a RelativeLayout root. The inflate overloads only
 * read the layout, optionally add it to a parent, and delegate to bind, which is the one path that
 * builds an instance. bind checks the children in declaration order, from iv_sdcard to
 * txt_top_size. It stops with a NullPointerException naming the first ID it cannot find, so a
 * returned binding always has all nine fields set.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.MarqueeTextView;

public final class ViewMenuRecycleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * All seven iv-prefixed fields are typed TextView, so only TextView methods are available on
   * them without a cast.
   */
  @NonNull
  public final TextView ivSdcard;

  @NonNull
  public final TextView ivTopEncrypt;

  @NonNull
  public final TextView ivTopM3u;

  @NonNull
  public final TextView ivTopMenuFav;

  @NonNull
  public final TextView ivTopMusiz;

  @NonNull
  public final TextView ivTopRemoveAd;

  @NonNull
  public final TextView ivTopWifi;

  @NonNull
  public final NestedScrollView llTop1;

  @NonNull
  public final MarqueeTextView txtTopSize;

  /**
   * Private, so instances come only from bind, once all nine views are found.
   */
  private ViewMenuRecycleBinding(@NonNull RelativeLayout rootView, @NonNull TextView ivSdcard,
      @NonNull TextView ivTopEncrypt, @NonNull TextView ivTopM3u, @NonNull TextView ivTopMenuFav,
      @NonNull TextView ivTopMusiz, @NonNull TextView ivTopRemoveAd, @NonNull TextView ivTopWifi,
      @NonNull NestedScrollView llTop1, @NonNull MarqueeTextView txtTopSize) {
    this.rootView = rootView;
    this.ivSdcard = ivSdcard;
    this.ivTopEncrypt = ivTopEncrypt;
    this.ivTopM3u = ivTopM3u;
    this.ivTopMenuFav = ivTopMenuFav;
    this.ivTopMusiz = ivTopMusiz;
    this.ivTopRemoveAd = ivTopRemoveAd;
    this.ivTopWifi = ivTopWifi;
    this.llTop1 = llTop1;
    this.txtTopSize = txtTopSize;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuRecycleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout_* attributes are not applied
    // as LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuRecycleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is fixed so root is this layout's RelativeLayout; with true the inflater would return
    // parent and the cast in bind could fail.
    View root = inflater.inflate(R.layout.view_menu_recycle, parent, false);
    // A true attachToParent requires a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuRecycleBinding bind(@NonNull View rootView) {
    // Each step keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    // Example: with iv_sdcard through iv_top_remove_ad present but iv_top_wifi absent, the seventh
    // check breaks out, ll_top_1 and txt_top_size are never looked up, and the message names
    // iv_top_wifi.
    missingId: {
      id = R.id.iv_sdcard;
      TextView ivSdcard = ViewBindings.findChildViewById(rootView, id);
      if (ivSdcard == null) {
        break missingId;
      }

      id = R.id.iv_top_encrypt;
      TextView ivTopEncrypt = ViewBindings.findChildViewById(rootView, id);
      if (ivTopEncrypt == null) {
        break missingId;
      }

      id = R.id.iv_top_m3u;
      TextView ivTopM3u = ViewBindings.findChildViewById(rootView, id);
      if (ivTopM3u == null) {
        break missingId;
      }

      id = R.id.iv_top_menu_fav;
      TextView ivTopMenuFav = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMenuFav == null) {
        break missingId;
      }

      id = R.id.iv_top_musiz;
      TextView ivTopMusiz = ViewBindings.findChildViewById(rootView, id);
      if (ivTopMusiz == null) {
        break missingId;
      }

      id = R.id.iv_top_remove_ad;
      TextView ivTopRemoveAd = ViewBindings.findChildViewById(rootView, id);
      if (ivTopRemoveAd == null) {
        break missingId;
      }

      id = R.id.iv_top_wifi;
      TextView ivTopWifi = ViewBindings.findChildViewById(rootView, id);
      if (ivTopWifi == null) {
        break missingId;
      }

      id = R.id.ll_top_1;
      NestedScrollView llTop1 = ViewBindings.findChildViewById(rootView, id);
      if (llTop1 == null) {
        break missingId;
      }

      id = R.id.txt_top_size;
      MarqueeTextView txtTopSize = ViewBindings.findChildViewById(rootView, id);
      if (txtTopSize == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if rootView
      // is not a RelativeLayout.
      return new ViewMenuRecycleBinding((RelativeLayout) rootView, ivSdcard, ivTopEncrypt,
          ivTopM3u, ivTopMenuFav, ivTopMusiz, ivTopRemoveAd, ivTopWifi, llTop1, txtTopSize);
    }
    // Converts the ID left in id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
