/*
 * Binds the M3U screen, giving typed access to an add button, the channel RecyclerView, the title
 * include and two text views. bind looks each one up by ID under a LinearLayout root and wraps the
 * title in CommonTitleBinding. The first ID whose lookup returns null is turned into its resource
 * name and thrown as a NullPointerException, so no binding with a missing view is returned.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityM3uBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button btnAddM3u;

  public final RecyclerView channelRecycle;

  public final CommonTitleBinding comTitle;

  /**
   * emptyView and noData are separate required views with their own IDs, empty_view and no_data.
   */
  public final TextView emptyView;

  public final TextView noData;

  private ActivityM3uBinding(LinearLayout rootView, Button btnAddM3u,
      RecyclerView channelRecycle, CommonTitleBinding comTitle, TextView emptyView,
      TextView noData) {
    this.rootView = rootView;
    this.btnAddM3u = btnAddM3u;
    this.channelRecycle = channelRecycle;
    this.comTitle = comTitle;
    this.emptyView = emptyView;
    this.noData = noData;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment; use the three-argument form to get layout
   * params from a real parent.
   */
  public static ActivityM3uBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityM3uBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_m3u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityM3uBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_add_m3u;
      Button btnAddM3u = ViewBindings.findChildViewById(rootView, id);
      if (btnAddM3u == null) {
        break missingId;
      }
      id = R.id.channel_recycle;
      RecyclerView channelRecycle = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycle == null) {
        break missingId;
      }
      // Example: with btn_add_m3u and channel_recycle present but com_title absent, the break here
      // skips the remaining checks and the message names com_title.
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);
      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }
      id = R.id.no_data;
      TextView noData = ViewBindings.findChildViewById(rootView, id);
      if (noData == null) {
        break missingId;
      }
      return new ActivityM3uBinding((LinearLayout) rootView, btnAddM3u, channelRecycle,
          binding_comTitle, emptyView, noData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
