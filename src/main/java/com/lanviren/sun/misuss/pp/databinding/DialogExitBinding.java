/*
 * Wraps the view tree of R.layout.dialog_exit: a LinearLayout root with six children, namely an
 * ImageView, three TextViews, a FrameLayout and a plain View. inflate creates the tree and hands
 * it to bind, which checks close, exit_confirm_cancel, exit_confirm_ok, frame_ad_parent, line and
 * title in that order. Every lookup must succeed before the instance is built, so a returned
 * binding has all six fields set.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class DialogExitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView exitConfirmCancel;

  @NonNull
  public final TextView exitConfirmOk;

  /**
   * Exposed as a FrameLayout so callers can add views into it; this class itself adds none.
   */
  @NonNull
  public final FrameLayout frameAdParent;

  @NonNull
  public final View line;

  @NonNull
  public final TextView title;

  private DialogExitBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView exitConfirmCancel, @NonNull TextView exitConfirmOk,
      @NonNull FrameLayout frameAdParent, @NonNull View line, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.exitConfirmCancel = exitConfirmCancel;
    this.exitConfirmOk = exitConfirmOk;
    this.frameAdParent = frameAdParent;
    this.line = line;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and a false flag, the root is inflated without container layout params
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExitBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.close;
      // Null means no view under rootView has id close; a view there of a non-ImageView class
      // throws ClassCastException at this assignment instead.
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.exit_confirm_cancel;
      TextView exitConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (exitConfirmCancel == null) {
        break missingId;
      }

      id = R.id.exit_confirm_ok;
      TextView exitConfirmOk = ViewBindings.findChildViewById(rootView, id);
      if (exitConfirmOk == null) {
        break missingId;
      }

      id = R.id.frame_ad_parent;
      FrameLayout frameAdParent = ViewBindings.findChildViewById(rootView, id);
      if (frameAdParent == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as View, so any class under id line passes, unlike the typed lookups around it.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogExitBinding((LinearLayout) rootView, close, exitConfirmCancel, exitConfirmOk,
          frameAdParent, line, title);
    }
    // When several children are absent, only the first in check order is named; for example, if
    // close and title are both missing, the message is about close.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
