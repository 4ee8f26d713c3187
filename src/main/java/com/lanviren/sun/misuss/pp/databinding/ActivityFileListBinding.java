/*
 * Binds the file list screen: a title include, two RecyclerViews and a top LinearLayout are found
 * by ID under a LinearLayout root. bind checks them one at a time and stops at the first null,
 * whose ID becomes the one named in the exception. Otherwise all four are passed to the private
 * constructor.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityFileListBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CommonTitleBinding comTitle;

  /**
   * The two lists are told apart only by their IDs, recyclerView and recyclerView_folder. Swapping
   * those IDs in the layout swaps which list each field gets, with no error.
   */
  public final RecyclerView recyclerView;

  public final RecyclerView recyclerViewFolder;

  public final LinearLayout topLl1;

  private ActivityFileListBinding(LinearLayout rootView, CommonTitleBinding comTitle,
      RecyclerView recyclerView, RecyclerView recyclerViewFolder, LinearLayout topLl1) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.recyclerView = recyclerView;
    this.recyclerViewFolder = recyclerViewFolder;
    this.topLl1 = topLl1;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attachment, so the root's layout
   * attributes get no parent to produce layout params from.
   */
  public static ActivityFileListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityFileListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_file_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFileListBinding bind(View rootView) {
    int id;
    missingId: {
      // Example: if both com_title and top_ll1 are missing, the search stops here and the message
      // names only com_title.
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }
      id = R.id.recyclerView_folder;
      RecyclerView recyclerViewFolder = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewFolder == null) {
        break missingId;
      }
      id = R.id.top_ll1;
      LinearLayout topLl1 = ViewBindings.findChildViewById(rootView, id);
      if (topLl1 == null) {
        break missingId;
      }
      return new ActivityFileListBinding((LinearLayout) rootView, binding_comTitle, recyclerView,
          recyclerViewFolder, topLl1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
