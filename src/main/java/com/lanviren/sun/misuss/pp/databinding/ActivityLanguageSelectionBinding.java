/*
 * Binds the language selection screen, exposing a confirm button, a language RecyclerView, a top
 * blank layout and two text views. inflate always inflates detached and then calls bind, so a
 * caller that already holds the view can call bind directly with the same checks. bind tries the
 * five IDs in order. On the first miss it throws a NullPointerException carrying that ID's
 * resource name instead of returning a binding with null fields.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

/**
 * Every public field is final and set once by the private constructor, so a binding returned by
 * bind has no null views.
 */
public final class ActivityLanguageSelectionBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final Button confirmButton;

  public final RecyclerView languageRecyclerView;

  public final LinearLayout topblank;

  public final TextView tvSkip;

  public final TextView tvTitle;

  private ActivityLanguageSelectionBinding(LinearLayout rootView, Button confirmButton,
      RecyclerView languageRecyclerView, LinearLayout topblank, TextView tvSkip, TextView tvTitle) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.languageRecyclerView = languageRecyclerView;
    this.topblank = topblank;
    this.tvSkip = tvSkip;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityLanguageSelectionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityLanguageSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLanguageSelectionBinding bind(View rootView) {
    int id;
    missingId: {
      // Each assignment to id comes before its lookup, so if the lookup fails id already names the
      // view to report.
      id = R.id.confirmButton;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }
      id = R.id.languageRecyclerView;
      RecyclerView languageRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (languageRecyclerView == null) {
        break missingId;
      }
      id = R.id.topblank;
      LinearLayout topblank = ViewBindings.findChildViewById(rootView, id);
      if (topblank == null) {
        break missingId;
      }
      id = R.id.tv_skip;
      TextView tvSkip = ViewBindings.findChildViewById(rootView, id);
      if (tvSkip == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }
      // The root must be a LinearLayout; any other root type throws ClassCastException instead of
      // the missing-view error.
      return new ActivityLanguageSelectionBinding((LinearLayout) rootView, confirmButton,
          languageRecyclerView, topblank, tvSkip, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
