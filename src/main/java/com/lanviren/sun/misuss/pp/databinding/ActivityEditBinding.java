/*
 * Gives typed access to the edit screen: inflate loads the layout, and bind finds the title
 * include, two text fields, a submit label and a container by ID. The results are exposed as final
 * fields. Lookups run in a fixed order and the first one that returns null ends the search, so the
 * thrown exception names just that view.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityEditBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A nested binding for the included title bar rather than a raw View.
   */
  public final CommonTitleBinding comTitle;

  public final EditText editLink;

  public final EditText editName;

  public final TextView txtSubmitUpdate;

  public final LinearLayout webViewContainer;

  private ActivityEditBinding(ConstraintLayout rootView, CommonTitleBinding comTitle,
      EditText editLink, EditText editName, TextView txtSubmitUpdate,
      LinearLayout webViewContainer) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.editLink = editLink;
    this.editName = editName;
    this.txtSubmitUpdate = txtSubmitUpdate;
    this.webViewContainer = webViewContainer;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityEditBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityEditBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the parent only supplies layout params; attaching
    // happens below.
    View root = inflater.inflate(R.layout.activity_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityEditBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      // The title view is wrapped right after it is found, before the remaining lookups; any
      // exception from CommonTitleBinding.bind is not caught here.
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);
      id = R.id.edit_link;
      EditText editLink = ViewBindings.findChildViewById(rootView, id);
      if (editLink == null) {
        break missingId;
      }
      id = R.id.edit_name;
      EditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }
      id = R.id.txt_submit_update;
      TextView txtSubmitUpdate = ViewBindings.findChildViewById(rootView, id);
      if (txtSubmitUpdate == null) {
        break missingId;
      }
      id = R.id.web_view_container;
      LinearLayout webViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (webViewContainer == null) {
        break missingId;
      }
      return new ActivityEditBinding((ConstraintLayout) rootView, binding_comTitle, editLink,
          editName, txtSubmitUpdate, webViewContainer);
    }
    // Reached only by a break. Here id holds the ID last assigned, which is the one whose lookup
    // returned null, and getResourceName turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
