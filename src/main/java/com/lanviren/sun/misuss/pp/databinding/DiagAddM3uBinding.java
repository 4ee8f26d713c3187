/*
 * Wraps the view tree of R.layout.diag_add_m3u, exposing two EditText and two TextView children of
 * a LinearLayout root. inflate creates the tree and passes it to bind. bind checks edit_m3u_link,
 * txt_add_m3u_name, txt_submit_close and txt_submit_m3u in that order and builds the binding only
 * when all four are found; otherwise it throws naming the first absent id.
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

public final class DiagAddM3uBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editM3uLink;

  @NonNull
  public final EditText txtAddM3uName;

  @NonNull
  public final TextView txtSubmitClose;

  @NonNull
  public final TextView txtSubmitM3u;

  private DiagAddM3uBinding(@NonNull LinearLayout rootView, @NonNull EditText editM3uLink,
      @NonNull EditText txtAddM3uName, @NonNull TextView txtSubmitClose,
      @NonNull TextView txtSubmitM3u) {
    this.rootView = rootView;
    this.editM3uLink = editM3uLink;
    this.txtAddM3uName = txtAddM3uName;
    this.txtSubmitClose = txtSubmitClose;
    this.txtSubmitM3u = txtSubmitM3u;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiagAddM3uBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiagAddM3uBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the layout root; parent, when given, only supplies
    // layout params, and attachment happens through addView just after.
    View root = inflater.inflate(R.layout.diag_add_m3u, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiagAddM3uBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.edit_m3u_link;
      // findChildViewById returns null when no view under rootView has the id; its result is cast
      // to the declared type on assignment, so a view of another class with this id throws
      // ClassCastException instead of taking the missing-view path.
      EditText editM3uLink = ViewBindings.findChildViewById(rootView, id);
      if (editM3uLink == null) {
        break missingId;
      }

      id = R.id.txt_add_m3u_name;
      EditText txtAddM3uName = ViewBindings.findChildViewById(rootView, id);
      if (txtAddM3uName == null) {
        break missingId;
      }

      id = R.id.txt_submit_close;
      TextView txtSubmitClose = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitClose == null) {
        break missingId;
      }

      id = R.id.txt_submit_m3u;
      TextView txtSubmitM3u = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitM3u == null) {
        break missingId;
      }

      return new DiagAddM3uBinding((LinearLayout) rootView, editM3uLink, txtAddM3uName,
          txtSubmitClose, txtSubmitM3u);
    }
    // getResourceName gives the package:type/entry form, so a missing first child yields a message
    // ending in id/edit_m3u_link.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
