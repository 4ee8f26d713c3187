/*
 * Binds the activity_sdcard_permission layout and exposes a request button and a hint text on a
 * ConstraintLayout root. Both inflate overloads end in bind, which requires both children and
 * throws a NullPointerException naming the first one it cannot find.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivitySdcardPermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnRequestPermission;

  @NonNull
  public final TextView tvPermissionHint;

  private ActivitySdcardPermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnRequestPermission, @NonNull TextView tvPermissionHint) {
    this.rootView = rootView;
    this.btnRequestPermission = btnRequestPermission;
    this.tvPermissionHint = tvPermissionHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdcardPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdcardPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView attaches the view afterward when
    // requested, and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_sdcard_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdcardPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked before the hint, so if both are absent the error names
      // btn_request_permission.
      id = R.id.btn_request_permission;
      Button btnRequestPermission = ViewBindings.findChildViewById(rootView, id);
      if (btnRequestPermission == null) {
        break missingId;
      }

      id = R.id.tv_permission_hint;
      TextView tvPermissionHint = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionHint == null) {
        break missingId;
      }

      // Casting to ConstraintLayout means a layout with any other root type fails here with
      // ClassCastException.
      return new ActivitySdcardPermissionBinding((ConstraintLayout) rootView, btnRequestPermission,
          tvPermissionHint);
    }
    // Converts the numeric id left by the failed step to its readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
