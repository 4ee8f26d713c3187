/*
 * Binds the activity_mytheme layout and exposes its title bar, empty-state text and recycler list
 * through final fields. Inflation leads to bind, which checks each child in a fixed order and
 * wraps the title include with CommonTitleBinding. It either builds the complete binding or throws
 * a NullPointerException naming the first absent view.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityMythemeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView myfavRecycle;

  private ActivityMythemeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CommonTitleBinding comTitle, @NonNull TextView emptyView,
      @NonNull RecyclerView myfavRecycle) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.emptyView = emptyView;
    this.myfavRecycle = myfavRecycle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMythemeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is detached and gets no container layout params; the caller adds
    // getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMythemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mytheme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMythemeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The title is checked first, so if both it and empty_view are missing the error names
      // com_title.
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

      id = R.id.myfav_recycle;
      RecyclerView myfavRecycle = ViewBindings.findChildViewById(rootView, id);
      if (myfavRecycle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ActivityMythemeBinding((ConstraintLayout) rootView, binding_comTitle, emptyView,
          myfavRecycle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
