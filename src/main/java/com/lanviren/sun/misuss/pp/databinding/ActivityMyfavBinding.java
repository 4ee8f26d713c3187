/*
 * Inflates the activity_myfav layout and keeps typed references to its ad container, title bar,
 * empty-state text and list. Both inflate overloads funnel into bind, which can also be called on
 * an existing root. bind resolves every required child in turn and either returns a fully
 * populated instance or throws, so no field is ever left null.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivityMyfavBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final RecyclerView myfavRecycle;

  private ActivityMyfavBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adContainer,
      @NonNull CommonTitleBinding comTitle, @NonNull TextView emptyView,
      @NonNull RecyclerView myfavRecycle) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.comTitle = comTitle;
    this.emptyView = emptyView;
    this.myfavRecycle = myfavRecycle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyfavBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyfavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is left to the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_myfav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyfavBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      // The included title is stored as its own binding, not as the raw view.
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

      return new ActivityMyfavBinding((FrameLayout) rootView, adContainer, binding_comTitle,
          emptyView, myfavRecycle);
    }
    // Only a break reaches here, and id still holds the lookup that failed. With ad_container and
    // com_title found but empty_view absent, the message carries empty_view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
