/*
 * Binds the fragment_set layout's views to typed fields, including a nested binding for an
 * included title layout. Both inflate overloads end in bind, which checks fourteen child ids in a
 * fixed order. It either passes them to the private constructor or throws with the resource name
 * of the first missing one. The included title view is found as a plain View and wrapped at once
 * by CommonTitleBinding.bind, so callers reach its children through comTitle rather than through
 * the root.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class FragmentSetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adcontainer;

  @NonNull
  public final RelativeLayout blankBar;

  /**
   * Typed as a binding rather than a view because com_title is an included layout; it wraps the
   * view bind found under that id.
   */
  @NonNull
  public final CommonTitleBinding comTitle;

  @NonNull
  public final LinearLayout headerLayer;

  @NonNull
  public final TextView noFav;

  @NonNull
  public final TextView noHistory;

  @NonNull
  public final RecyclerView rvlistFav;

  @NonNull
  public final RecyclerView rvlistHis;

  @NonNull
  public final RecyclerView rvlistLatestAdd;

  @NonNull
  public final TextView setName;

  @NonNull
  public final TextView setVersion;

  @NonNull
  public final TextView ttAdd;

  @NonNull
  public final TextView ttFav;

  @NonNull
  public final TextView ttRecently;

  private FragmentSetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adcontainer,
      @NonNull RelativeLayout blankBar, @NonNull CommonTitleBinding comTitle,
      @NonNull LinearLayout headerLayer, @NonNull TextView noFav, @NonNull TextView noHistory,
      @NonNull RecyclerView rvlistFav, @NonNull RecyclerView rvlistHis,
      @NonNull RecyclerView rvlistLatestAdd, @NonNull TextView setName,
      @NonNull TextView setVersion, @NonNull TextView ttAdd, @NonNull TextView ttFav,
      @NonNull TextView ttRecently) {
    this.rootView = rootView;
    this.adcontainer = adcontainer;
    this.blankBar = blankBar;
    this.comTitle = comTitle;
    this.headerLayer = headerLayer;
    this.noFav = noFav;
    this.noHistory = noHistory;
    this.rvlistFav = rvlistFav;
    this.rvlistHis = rvlistHis;
    this.rvlistLatestAdd = rvlistLatestAdd;
    this.setName = setName;
    this.setVersion = setVersion;
    this.ttAdd = ttAdd;
    this.ttFav = ttFav;
    this.ttRecently = ttRecently;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so no container-derived layout params are applied to the
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater derive layout params while still
    // returning the layout root that bind needs; attaching is then done by hand.
    View root = inflater.inflate(R.layout.fragment_set, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is the single exit for every failed lookup: a break jumps past the return
    // with id still holding the id that was not found.
    missingId: {
      id = R.id.adcontainer;
      FrameLayout adcontainer = ViewBindings.findChildViewById(rootView, id);
      if (adcontainer == null) {
        break missingId;
      }

      id = R.id.blank_bar;
      RelativeLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.com_title;
      // Looked up as a plain View because it is only handed straight to the nested binding.
      View comTitle = ViewBindings.findChildViewById(rootView, id);
      if (comTitle == null) {
        break missingId;
      }
      // Wrapping happens partway through the sequence; if a later id such as no_fav is missing,
      // this nested binding is discarded along with the other partial results.
      CommonTitleBinding binding_comTitle = CommonTitleBinding.bind(comTitle);

      id = R.id.headerLayer;
      LinearLayout headerLayer = ViewBindings.findChildViewById(rootView, id);
      if (headerLayer == null) {
        break missingId;
      }

      id = R.id.no_fav;
      TextView noFav = ViewBindings.findChildViewById(rootView, id);
      if (noFav == null) {
        break missingId;
      }

      id = R.id.no_history;
      TextView noHistory = ViewBindings.findChildViewById(rootView, id);
      if (noHistory == null) {
        break missingId;
      }

      id = R.id.rvlist_fav;
      RecyclerView rvlistFav = ViewBindings.findChildViewById(rootView, id);
      if (rvlistFav == null) {
        break missingId;
      }

      id = R.id.rvlist_his;
      RecyclerView rvlistHis = ViewBindings.findChildViewById(rootView, id);
      if (rvlistHis == null) {
        break missingId;
      }

      id = R.id.rvlist_latest_add;
      RecyclerView rvlistLatestAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvlistLatestAdd == null) {
        break missingId;
      }

      id = R.id.set_name;
      TextView setName = ViewBindings.findChildViewById(rootView, id);
      if (setName == null) {
        break missingId;
      }

      id = R.id.set_version;
      TextView setVersion = ViewBindings.findChildViewById(rootView, id);
      if (setVersion == null) {
        break missingId;
      }

      id = R.id.tt_add;
      TextView ttAdd = ViewBindings.findChildViewById(rootView, id);
      if (ttAdd == null) {
        break missingId;
      }

      id = R.id.tt_fav;
      TextView ttFav = ViewBindings.findChildViewById(rootView, id);
      if (ttFav == null) {
        break missingId;
      }

      id = R.id.tt_recently;
      TextView ttRecently = ViewBindings.findChildViewById(rootView, id);
      if (ttRecently == null) {
        break missingId;
      }

      // Reached only when all fourteen views were found; a root that is not a LinearLayout fails
      // here with ClassCastException.
      return new FragmentSetBinding((LinearLayout) rootView, adcontainer, blankBar,
          binding_comTitle, headerLayer, noFav, noHistory, rvlistFav, rvlistHis, rvlistLatestAdd,
          setName, setVersion, ttAdd, ttFav, ttRecently);
    }
    // Example: if rvlist_his is the first absent id, id still equals R.id.rvlist_his and the
    // message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
