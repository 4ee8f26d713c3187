/*
 * Inflates the activity_pwd layout and holds references to a row of four digit fields, their
 * container, a title label, a submit button, another row layout and the shared title bar.
 * Inflation passes through bind, which finds each child under the root in a set sequence. It
 * returns a complete binding or throws a NullPointerException carrying the missing view's resource
 * name, and the private constructor means no partly filled instance can exist.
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

import com.google.android.material.button.MaterialButton;
import com.lanviren.sun.misuss.pp.R;

public final class ActivityPwdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonTitleBinding comTitle;

  /**
   * digit1 to digit4 are separate EditText fields looked up one by one, so bind reports the
   * lowest-numbered one that is missing.
   */
  @NonNull
  public final EditText digit1;

  @NonNull
  public final EditText digit2;

  @NonNull
  public final EditText digit3;

  @NonNull
  public final EditText digit4;

  @NonNull
  public final LinearLayout passwordContainer;

  /**
   * Declared as MaterialButton, so the submitButton view in the layout must be that class or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topLl1;

  private ActivityPwdBinding(@NonNull LinearLayout rootView, @NonNull CommonTitleBinding comTitle,
      @NonNull EditText digit1, @NonNull EditText digit2, @NonNull EditText digit3,
      @NonNull EditText digit4, @NonNull LinearLayout passwordContainer,
      @NonNull MaterialButton submitButton, @NonNull TextView titleText,
      @NonNull LinearLayout topLl1) {
    this.rootView = rootView;
    this.comTitle = comTitle;
    this.digit1 = digit1;
    this.digit2 = digit2;
    this.digit3 = digit3;
    this.digit4 = digit4;
    this.passwordContainer = passwordContainer;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.topLl1 = topLl1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: there is no parent, so the caller must add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater fit the root's layout params to the parent
    // without attaching it; the optional addView does the attaching.
    View root = inflater.inflate(R.layout.activity_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPwdBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.com_title;
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      // The include is converted right away, so the constructor receives a CommonTitleBinding
      // rather than a View.
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);

      id = R.id.digit1;
      EditText digit1 = ViewBindings.findChildViewById(rootView, id);
      if (digit1 == null) {
        break missingId;
      }

      id = R.id.digit2;
      EditText digit2 = ViewBindings.findChildViewById(rootView, id);
      if (digit2 == null) {
        break missingId;
      }

      id = R.id.digit3;
      EditText digit3 = ViewBindings.findChildViewById(rootView, id);
      if (digit3 == null) {
        break missingId;
      }

      id = R.id.digit4;
      EditText digit4 = ViewBindings.findChildViewById(rootView, id);
      if (digit4 == null) {
        break missingId;
      }

      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.submitButton;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.top_ll1;
      LinearLayout topLl1 = ViewBindings.findChildViewById(rootView, id);
      if (topLl1 == null) {
        break missingId;
      }

      // All nine lookups passed; the root must be a LinearLayout for this cast.
      return new ActivityPwdBinding((LinearLayout) rootView, binding_comTitle, digit1, digit2,
          digit3, digit4, passwordContainer, submitButton, titleText, topLl1);
    }
    // id is left at the failed lookup. For example, when digit1 and digit2 exist but digit3 does
    // not, id is R.id.digit3 and the message ends with that view's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
