/*
 * Binds the rename dialog layout: inflate loads it and bind checks that its one required text
 * field is present, failing with the missing view's name if not.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityDiagRenameBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final EditText editTextRename;

  private ActivityDiagRenameBinding(LinearLayout rootView, EditText editTextRename) {
    this.rootView = rootView;
    this.editTextRename = editTextRename;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityDiagRenameBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root by hand only when attachToParent is true, so parent may be
   * null only when the flag is false; otherwise parent.addView throws.
   */
  public static ActivityDiagRenameBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_diag_rename, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityDiagRenameBinding bind(View rootView) {
    int id;
    // The labeled block lets a failed lookup jump straight to the error path with id still holding
    // the missing view's ID.
    missingId: {
      id = R.id.edit_text_rename;
      EditText editTextRename = ViewBindings.findChildViewById(rootView, id);
      if (editTextRename == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException here.
      return new ActivityDiagRenameBinding((LinearLayout) rootView, editTextRename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
