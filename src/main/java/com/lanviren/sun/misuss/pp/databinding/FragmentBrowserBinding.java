/*
 * Binds the fragment_browser layout: two RecyclerViews, two RelativeLayouts and six TextViews
 * under a ConstraintLayout root. Both inflate overloads produce the root and delegate to bind.
 * bind searches for each of the ten IDs in field order and either returns an instance with all
 * fields set or throws for the first ID it cannot find. The layout's IDs mix camelCase and
 * snake_case styles, but every field name is camelCase, so look at R.id rather than at the field
 * name when a lookup fails.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

/**
 * CLASSNAME: FragmentBrowserBinding
 * PACKAGE: com.lanviren.sun.misuss.pp.databinding
 */
public final class FragmentBrowserBinding implements ViewBinding {
  /**
   * bind casts the passed root to ConstraintLayout, so binding a view with another root class
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both RecyclerViews are bound only as views; each still needs its own LayoutManager and adapter
   * before it shows items.
   */
  @NonNull
  public final RecyclerView aiRecyclerView;

  @NonNull
  public final RelativeLayout blankBar;

  @NonNull
  public final TextView ivTopAdRemove;

  @NonNull
  public final RelativeLayout menuRight;

  @NonNull
  public final RecyclerView navigationRecyclerView;

  /**
   * A TextView despite its name, so it offers no text-input layout behaviour through this type.
   */
  @NonNull
  public final TextView searchInputLayout;

  @NonNull
  public final TextView tvAi;

  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvTitleBrw;

  /**
   * Private: the only path to an instance is bind, after all ten lookups succeed.
   */
  private FragmentBrowserBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aiRecyclerView, @NonNull RelativeLayout blankBar,
      @NonNull TextView ivTopAdRemove, @NonNull RelativeLayout menuRight,
      @NonNull RecyclerView navigationRecyclerView, @NonNull TextView searchInputLayout,
      @NonNull TextView tvAi, @NonNull TextView tvDownload, @NonNull TextView tvHelp,
      @NonNull TextView tvTitleBrw) {
    this.rootView = rootView;
    this.aiRecyclerView = aiRecyclerView;
    this.blankBar = blankBar;
    this.ivTopAdRemove = ivTopAdRemove;
    this.menuRight = menuRight;
    this.navigationRecyclerView = navigationRecyclerView;
    this.searchInputLayout = searchInputLayout;
    this.tvAi = tvAi;
    this.tvDownload = tvDownload;
    this.tvHelp = tvHelp;
    this.tvTitleBrw = tvTitleBrw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout params come from no container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params but not attached here, so the call returns the layout
    // root itself; the caller chooses whether to attach.
    View root = inflater.inflate(R.layout.fragment_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBrowserBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID, which is then reported.
    int id;
    // Ten lookups; setting id before each one keeps the reported ID in step with the lookup that
    // failed.
    missingId: {
      id = R.id.aiRecyclerView;
      RecyclerView aiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (aiRecyclerView == null) {
        break missingId;
      }

      id = R.id.blank_bar;
      RelativeLayout blankBar = ViewBindings.findChildViewById(rootView, id);
      if (blankBar == null) {
        break missingId;
      }

      id = R.id.iv_top_ad_remove;
      TextView ivTopAdRemove = ViewBindings.findChildViewById(rootView, id);
      if (ivTopAdRemove == null) {
        break missingId;
      }

      id = R.id.menu_right;
      RelativeLayout menuRight = ViewBindings.findChildViewById(rootView, id);
      if (menuRight == null) {
        break missingId;
      }

      // If the layout holds two views with the same ID, the search returns the first one it meets,
      // and only that one is bound.
      id = R.id.navigationRecyclerView;
      RecyclerView navigationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (navigationRecyclerView == null) {
        break missingId;
      }

      id = R.id.searchInputLayout;
      TextView searchInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchInputLayout == null) {
        break missingId;
      }

      id = R.id.tv_ai;
      TextView tvAi = ViewBindings.findChildViewById(rootView, id);
      if (tvAi == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_help;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tv_title_brw;
      TextView tvTitleBrw = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBrw == null) {
        break missingId;
      }

      // Every lookup succeeded; the ConstraintLayout cast is the final step that can still fail.
      return new FragmentBrowserBinding((ConstraintLayout) rootView, aiRecyclerView, blankBar,
          ivTopAdRemove, menuRight, navigationRecyclerView, searchInputLayout, tvAi, tvDownload,
          tvHelp, tvTitleBrw);
    }
    // The int ID is resolved to a name, for example package:id/navigationRecyclerView, so the
    // message shows the missing view. If the ID is not in the resources at all, getResourceName
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
