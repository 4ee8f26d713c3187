/*
 * Inflates the activity_setting layout and exposes its shared title bar and a settings list on a
 * LinearLayout root. Inflation hands the root to bind, which requires both children and wraps the
 * title include in CommonTitleBinding. If either child is missing, bind throws a
 * NullPointerException naming it.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final RecyclerView rcySetting;

  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull CommonTitleBinding comTitle, @NonNull RecyclerView rcySetting) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.rcySetting = rcySetting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays detached and has no container layout params; the caller attaches getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params; addView attaches the root when the flag is set, and
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);

      id = R.id.rcy_setting;
      RecyclerView rcySetting = ViewBindings.findChildViewById(rootView, id);
      if (rcySetting == null) {
        break missingId;
      }

      // Both lookups passed; a root that is not a LinearLayout throws ClassCastException here.
      return new ActivitySettingBinding((LinearLayout) rootView, binding_comTitle, rcySetting);
    }
    // If com_title is missing, the error names it even when rcy_setting is missing too, since the
    // title is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
