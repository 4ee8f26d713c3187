/*
 * Binds a five-entry bottom sheet layout, R.layout.bottom_sheet_layout, whose children are all
 * TextViews under a LinearLayout root. bind looks them up in a fixed order, and the first absent
 * one aborts with a NullPointerException naming its id. Otherwise all five become final public
 * fields. No nested bindings are involved, so the only failures are a missing id or a view of the
 * wrong type.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class BottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txtAddLocal;

  @NonNull
  public final TextView txtAddM3u;

  @NonNull
  public final TextView txtAddNetwork;

  @NonNull
  public final TextView txtCancel;

  @NonNull
  public final TextView txtDeleteM3u;

  private BottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView txtAddLocal, @NonNull TextView txtAddM3u, @NonNull TextView txtAddNetwork,
      @NonNull TextView txtCancel, @NonNull TextView txtDeleteM3u) {
    this.rootView = rootView;
    this.txtAddLocal = txtAddLocal;
    this.txtAddM3u = txtAddM3u;
    this.txtAddNetwork = txtAddNetwork;
    this.txtCancel = txtCancel;
    this.txtDeleteM3u = txtDeleteM3u;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root as a LinearLayout, narrower than ViewBinding's View, so callers can use it
    // without a cast.
    return rootView;
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned detached and parent may be null. Passing a
    // parent still gives the root matching layout parameters.
    View root = inflater.inflate(R.layout.bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.txt_add_local;
      // findChildViewById returns its generic type. A view under txt_add_local that is not a
      // TextView throws ClassCastException at this assignment and never reaches the null check.
      TextView txtAddLocal = ViewBindings.findChildViewById(rootView, id);
      if (txtAddLocal == null) {
        break missingId;
      }

      id = R.id.txt_add_m3u;
      TextView txtAddM3u = ViewBindings.findChildViewById(rootView, id);
      if (txtAddM3u == null) {
        break missingId;
      }

      id = R.id.txt_add_network;
      TextView txtAddNetwork = ViewBindings.findChildViewById(rootView, id);
      if (txtAddNetwork == null) {
        break missingId;
      }

      id = R.id.txt_cancel;
      TextView txtCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtCancel == null) {
        break missingId;
      }

      id = R.id.txt_delete_m3u;
      TextView txtDeleteM3u = ViewBindings.findChildViewById(rootView, id);
      if (txtDeleteM3u == null) {
        break missingId;
      }

      return new BottomSheetLayoutBinding((LinearLayout) rootView, txtAddLocal, txtAddM3u,
          txtAddNetwork, txtCancel, txtDeleteM3u);
    }
    // Lookups stop at the first gap. If both txt_cancel and txt_delete_m3u are missing, the
    // message names only txt_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
