/*
 * Wraps the view tree of R.layout.diag_adduser_network: a LinearLayout root with two EditText and
 * two TextView children. It looks up the same ids edit_m3u_link and txt_add_m3u_name that
 * DiagAddM3uBinding uses, but its two TextViews sit under txt_submit_cancel and txt_submit_user.
 * inflate builds the tree, and bind resolves the four children in declared order, returning an
 * instance only when all exist.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class DiagAdduserNetworkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editM3uLink;

  @NonNull
  public final EditText txtAddM3uName;

  @NonNull
  public final TextView txtSubmitCancel;

  @NonNull
  public final TextView txtSubmitUser;

  private DiagAdduserNetworkBinding(@NonNull LinearLayout rootView, @NonNull EditText editM3uLink,
      @NonNull EditText txtAddM3uName, @NonNull TextView txtSubmitCancel,
      @NonNull TextView txtSubmitUser) {
    this.rootView = rootView;
    this.editM3uLink = editM3uLink;
    this.txtAddM3uName = txtAddM3uName;
    this.txtSubmitCancel = txtSubmitCancel;
    this.txtSubmitUser = txtSubmitUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagAdduserNetworkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without layout params from any container and stays
    // detached until getRoot() is added to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagAdduserNetworkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.diag_adduser_network, parent, false);
    // Only a true attachToParent dereferences parent, so a null parent is accepted as long as the
    // flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagAdduserNetworkBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_m3u_link;
      EditText editM3uLink = ViewBindings.findChildViewById(rootView, id);
      if (editM3uLink == null) {
        break missingId;
      }

      id = R.id.txt_add_m3u_name;
      EditText txtAddM3uName = ViewBindings.findChildViewById(rootView, id);
      if (txtAddM3uName == null) {
        break missingId;
      }

      id = R.id.txt_submit_cancel;
      TextView txtSubmitCancel = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitCancel == null) {
        break missingId;
      }

      id = R.id.txt_submit_user;
      TextView txtSubmitUser = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitUser == null) {
        break missingId;
      }

      // The root cast comes last, after all four lookups, so a missing child is reported even when
      // the root is not a LinearLayout.
      return new DiagAdduserNetworkBinding((LinearLayout) rootView, editM3uLink, txtAddM3uName,
          txtSubmitCancel, txtSubmitUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
