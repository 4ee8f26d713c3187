/*
 * Binds the fragment_all_video_tab layout: a ViewPager2, a TabLayout, two ImageButtons, three
 * TextViews and two RelativeLayouts under a RelativeLayout root. inflate creates the tree without
 * attaching it unless asked, then calls bind. bind resolves the nine children in a fixed order and
 * returns an instance only if all are found; the first absent ID becomes the message of a
 * NullPointerException. Since pager and tabLayout are both guaranteed non-null after bind, code
 * that pairs them does not need its own null checks.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.lanviren.sun.misuss.pp.R;

/**
 * CLASSNAME: FragmentAllVideoTabBinding
 * PACKAGE: com.lanviren.sun.misuss.pp.databinding
 */
public final class FragmentAllVideoTabBinding implements ViewBinding {
  /**
   * Set from a cast in bind, so the layout's root element must be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout blankBar;

  /**
   * Declared as a TextView despite its prefix, so only TextView methods apply to it.
   */
  @NonNull
  public final TextView ibtTopAdRemove;

  @NonNull
  public final ImageButton ibtTopFresh;

  @NonNull
  public final ImageButton ibtTopSwitchPaixu;

  /**
   * The androidx ViewPager2, not the older ViewPager; its adapter must be a RecyclerView.Adapter,
   * such as a FragmentStateAdapter.
   */
  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final RelativeLayout rtlVideoTopLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView topTxtTitle;

  @NonNull
  public final TextView videoNoticePermission;

  /**
   * Private: instances come only from bind, which checks every argument for null first.
   */
  private FragmentAllVideoTabBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout blankBar, @NonNull TextView ibtTopAdRemove,
      @NonNull ImageButton ibtTopFresh, @NonNull ImageButton ibtTopSwitchPaixu,
      @NonNull ViewPager2 pager, @NonNull RelativeLayout rtlVideoTopLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView topTxtTitle,
      @NonNull TextView videoNoticePermission) {
    this.rootView = rootView;
    this.blankBar = blankBar;
    this.ibtTopAdRemove = ibtTopAdRemove;
    this.ibtTopFresh = ibtTopFresh;
    this.ibtTopSwitchPaixu = ibtTopSwitchPaixu;
    this.pager = pager;
    this.rtlVideoTopLayout = rtlVideoTopLayout;
    this.tabLayout = tabLayout;
    this.topTxtTitle = topTxtTitle;
    this.videoNoticePermission = videoNoticePermission;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllVideoTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that has no parent and no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllVideoTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A fragment passes its container here with attachToParent false, because the fragment manager
    // attaches the returned root itself. Inflating with attach set to true would make
    // LayoutInflater return the container instead of the layout root.
    View root = inflater.inflate(R.layout.fragment_all_video_tab, parent, false);
    // With attachToParent true, parent must be non-null, since the root is added to it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllVideoTabBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID, which is then reported.
    int id;
    // Nine lookups, each setting id before it searches, so the reported ID always matches the
    // lookup that failed.
    missingId: {
      id = R.id.blank_bar;
      RelativeLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.ibt_top_ad_remove;
      TextView ibtTopAdRemove = ViewBindings.findChildViewById(rootView, id);
      if (ibtTopAdRemove == null) {
        break missingId;
      }

      id = R.id.ibt_top_fresh;
      ImageButton ibtTopFresh = ViewBindings.findChildViewById(rootView, id);
      if (ibtTopFresh == null) {
        break missingId;
      }

      id = R.id.ibt_top_switch_paixu;
      // findChildViewById searches the whole subtree below rootView, so nested views such as these
      // buttons are found as well as direct children.
      ImageButton ibtTopSwitchPaixu = ViewBindings.findChildViewById(rootView, id);
      if (ibtTopSwitchPaixu == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.rtl_video_top_layout;
      RelativeLayout rtlVideoTopLayout = ViewBindings.findChildViewById(rootView, id);
      if (rtlVideoTopLayout == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.top_txt_title;
      TextView topTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTxtTitle == null) {
        break missingId;
      }

      id = R.id.video_notice_permission;
      TextView videoNoticePermission = ViewBindings.findChildViewById(rootView, id);
      if (videoNoticePermission == null) {
        break missingId;
      }

      // All nine views were found; the cast of rootView is the last step that can fail.
      return new FragmentAllVideoTabBinding((RelativeLayout) rootView, blankBar, ibtTopAdRemove,
          ibtTopFresh, ibtTopSwitchPaixu, pager, rtlVideoTopLayout, tabLayout, topTxtTitle,
          videoNoticePermission);
    }
    // For example, if tab_layout is absent but every earlier ID is found, the message ends with
    // package:id/tab_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
