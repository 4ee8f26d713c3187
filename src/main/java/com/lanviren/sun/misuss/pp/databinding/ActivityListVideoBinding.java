/*
 * Binds the video list screen: inflate loads activity_list_video detached, optionally adds it to
 * the parent, and hands the root to bind. bind resolves each view by ID in a fixed sequence and
 * turns the included title into its own CommonTitleBinding. When a lookup comes back null it jumps
 * out of the labeled block and reports that ID by resource name.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.MarqueeTextView;

/**
 * Binding for activity_list_video. The root must be a FrameLayout. Six views are required,
 * including the included title and top_info as a MarqueeTextView.
 */
public final class ActivityListVideoBinding implements ViewBinding {
  private final FrameLayout rootView;

  /**
   * Looked up as a FrameLayout, so the layout must declare ad_container as a FrameLayout or a
   * subclass of it.
   */
  public final FrameLayout adContainer;

  public final RelativeLayout blankBar;

  /**
   * Holds a nested binding built from the view found under com_title, not that view itself.
   */
  public final CommonTitleBinding comTitle;

  public final TextView emptyView;

  public final RecyclerView listRecycle;

  public final MarqueeTextView topInfo;

  private ActivityListVideoBinding(FrameLayout rootView, FrameLayout adContainer,
      RelativeLayout blankBar, CommonTitleBinding comTitle, TextView emptyView,
      RecyclerView listRecycle, MarqueeTextView topInfo) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.blankBar = blankBar;
    this.comTitle = comTitle;
    this.emptyView = emptyView;
    this.listRecycle = listRecycle;
    this.topInfo = topInfo;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityListVideoBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent as true with a null parent throws at parent.addView, so the flag needs
   * a real parent.
   */
  public static ActivityListVideoBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_list_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups run in the order ad_container, blank_bar, com_title, empty_view, list_recycle,
   * top_info. If empty_view and top_info are both missing, the message names empty_view because
   * the search stops at the first miss.
   */
  public static ActivityListVideoBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }
      id = R.id.blank_bar;
      RelativeLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      // Built before the later lookups, so if empty_view is missing the title binding is created
      // and then dropped.
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.list_recycle;
      RecyclerView listRecycle = ViewBindings.findChildViewById(rootView, id);
      if (listRecycle == null) {
        break missingId;
      }
      id = R.id.top_info;
      // The view under top_info must be a MarqueeTextView. Any other type fails at this assignment.
      MarqueeTextView topInfo = ViewBindings.findChildViewById(rootView, id);
      if (topInfo == null) {
        break missingId;
      }
      return new ActivityListVideoBinding((FrameLayout) rootView, adContainer, blankBar,
          binding_comTitle, emptyView, listRecycle, topInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
