/*
 * Binds the three child views of the fragment_video layout, whose root is a RelativeLayout. The
 * inflate overloads inflate the layout and defer to bind. bind wraps the included com_title2 view
 * in a CommonTitleBinding, then finds the progress bar and the recycler, and throws naming the
 * first id it cannot find.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class FragmentVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CommonTitleBinding comTitle2;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView videoRecycler;

  private FragmentVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull CommonTitleBinding comTitle2, @NonNull ProgressBar progress,
      @NonNull RecyclerView videoRecycler) {
    this.rootView = rootView;
    this.comTitle2 = comTitle2;
    this.progress = progress;
    this.videoRecycler = videoRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is done separately so the returned view is
    // the layout root bind expects, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order com_title2, progress, videoRecycler. A break leaves id at the first
    // absent one, and that id's resource name forms the exception message.
    missingId: {
      id = R.id.com_title2;
      View comTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (comTitle2 == null) {
        break missingId;
      }
      CommonTitleBinding binding_comTitle2 = CommonTitleBinding.bind(comTitle2);

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.videoRecycler;
      RecyclerView videoRecycler = ViewBindings.findChildViewById(rootView, id);
      if (videoRecycler == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FragmentVideoBinding((RelativeLayout) rootView, binding_comTitle2, progress,
          videoRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
