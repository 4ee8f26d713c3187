/*
 * Binds the subscription screen layout to typed view references. inflate builds the tree from
 * R.layout.activity_subscribe and passes its root to bind. bind finds each required child by ID
 * and throws on the first one missing. The root is a LinearLayout, and root2 is that same root
 * object rather than a looked-up child, so rootView and root2 always refer to one view.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class ActivitySubscribeBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as root2, so changes made through either field
   * affect the single root view.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blankBar;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final Button btnStartTrial;

  @NonNull
  public final TextView btnmenu;

  @NonNull
  public final LinearLayout cpLl;

  @NonNull
  public final TextView ivBasicCheck;

  @NonNull
  public final LinearLayout layoutTitle;

  /**
   * Not found by ID: bind fills it with the root itself, cast to LinearLayout.
   */
  @NonNull
  public final LinearLayout root2;

  /**
   * Both RecyclerView fields are only references; this binding sets no adapter or layout manager
   * on either one.
   */
  @NonNull
  public final RecyclerView rvBenefits;

  @NonNull
  public final RecyclerView rvSubscriptionPlans;

  @NonNull
  public final RelativeLayout topActionLay;

  @NonNull
  public final LinearLayout topSearchLayer;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDescPay;

  /**
   * Private, so instances come only from bind. There, rootView and root2 receive the same
   * argument, and every other argument has been checked for null.
   */
  private ActivitySubscribeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout blankBar,
      @NonNull Button btnBack, @NonNull Button btnStartTrial, @NonNull TextView btnmenu,
      @NonNull LinearLayout cpLl, @NonNull TextView ivBasicCheck, @NonNull LinearLayout layoutTitle,
      @NonNull LinearLayout root2, @NonNull RecyclerView rvBenefits,
      @NonNull RecyclerView rvSubscriptionPlans, @NonNull RelativeLayout topActionLay,
      @NonNull LinearLayout topSearchLayer, @NonNull TextView tvDesc,
      @NonNull TextView tvDescPay) {
    this.rootView = rootView;
    this.blankBar = blankBar;
    this.btnBack = btnBack;
    this.btnStartTrial = btnStartTrial;
    this.btnmenu = btnmenu;
    this.cpLl = cpLl;
    this.ivBasicCheck = ivBasicCheck;
    this.layoutTitle = layoutTitle;
    this.root2 = root2;
    this.rvBenefits = rvBenefits;
    this.rvSubscriptionPlans = rvSubscriptionPlans;
    this.topActionLay = topActionLay;
    this.topSearchLayer = topSearchLayer;
    this.tvDesc = tvDesc;
    this.tvDescPay = tvDescPay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubscribeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params to the inflater but is never attached by it. Attachment is
    // left to the addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_subscribe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubscribeBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID left in id.
    int id;
    // id is rewritten before each lookup, so after a break it names the first view not found.
    // Lookups after that one are never tried.
    missingId: {
      id = R.id.blank_bar;
      LinearLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.btn_back;
      Button btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnStartTrial;
      Button btnStartTrial = ViewBindings.findChildViewById(rootView, id);
      if (btnStartTrial == null) {
        break missingId;
      }

      id = R.id.btnmenu;
      TextView btnmenu = ViewBindings.findChildViewById(rootView, id);
      if (btnmenu == null) {
        break missingId;
      }

      id = R.id.cp_ll;
      LinearLayout cpLl = ViewBindings.findChildViewById(rootView, id);
      if (cpLl == null) {
        break missingId;
      }

      id = R.id.ivBasicCheck;
      TextView ivBasicCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivBasicCheck == null) {
        break missingId;
      }

      id = R.id.layoutTitle;
      LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      // Cast before the remaining lookups. A root that is not a LinearLayout throws
      // ClassCastException here, even if later views such as rvBenefits would have been missing
      // too.
      LinearLayout root2 = (LinearLayout) rootView;

      id = R.id.rvBenefits;
      RecyclerView rvBenefits = ViewBindings.findChildViewById(rootView, id);
      if (rvBenefits == null) {
        break missingId;
      }

      id = R.id.rvSubscriptionPlans;
      RecyclerView rvSubscriptionPlans = ViewBindings.findChildViewById(rootView, id);
      if (rvSubscriptionPlans == null) {
        break missingId;
      }

      id = R.id.top_action_lay;
      RelativeLayout topActionLay = ViewBindings.findChildViewById(rootView, id);
      if (topActionLay == null) {
        break missingId;
      }

      id = R.id.top_search_layer;
      LinearLayout topSearchLayer = ViewBindings.findChildViewById(rootView, id);
      if (topSearchLayer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_desc_pay;
      TextView tvDescPay = ViewBindings.findChildViewById(rootView, id);
      if (tvDescPay == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The first and ninth arguments are the same root
      // view.
      return new ActivitySubscribeBinding((LinearLayout) rootView, blankBar, btnBack, btnStartTrial,
          btnmenu, cpLl, ivBasicCheck, layoutTitle, root2, rvBenefits, rvSubscriptionPlans,
          topActionLay, topSearchLayer, tvDesc, tvDescPay);
    }
    // Example: if every view up to rvBenefits is found but rvSubscriptionPlans is absent, id holds
    // R.id.rvSubscriptionPlans, and the thrown message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
