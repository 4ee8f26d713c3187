/*
 * Wraps the view tree of R.layout.diag_play_bottom_layout, holding a LinearLayout root, a
 * RecyclerView and a TextView. inflate builds the tree and hands it to bind, which looks up
 * channel_recycle before tv_more. bind returns an instance only when both are present, and names
 * the first id not found in the thrown NullPointerException.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class DiagPlayBottomLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView channelRecycle;

  @NonNull
  public final TextView tvMore;

  private DiagPlayBottomLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView channelRecycle, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.channelRecycle = channelRecycle;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagPlayBottomLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagPlayBottomLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diag_play_bottom_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagPlayBottomLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.channel_recycle;
      // Only looked up here; this class attaches no adapter to the RecyclerView.
      RecyclerView channelRecycle = ViewBindings.findChildViewById(rootView, id);
      if (channelRecycle == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      // A null here after channel_recycle succeeded still breaks out, so the message names
      // tv_more.
      if (tvMore == null) {
        break missingId;
      }

      return new DiagPlayBottomLayoutBinding((LinearLayout) rootView, channelRecycle, tvMore);
    }
    // Reached only through a break; getResourceName turns the int id into its package:id/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
