/*
 * Gives typed access to the dialog_upgrade layout: four TextViews, a FrameLayout and two plain
 * Views under a LinearLayout root. inflate builds the view tree and hands the root to bind. bind
 * resolves the seven children one by one with ViewBindings.findChildViewById and stops at the
 * first absent ID with a NullPointerException naming it. Callers then reach every view through the
 * public final fields and reach the root through getRoot.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

/**
 * CLASSNAME: DialogUpgradeBinding
 * PACKAGE: com.lanviren.sun.misuss.pp.databinding
 */
public final class DialogUpgradeBinding implements ViewBinding {
  /**
   * bind fills this by casting the root, so the layout's top element must be a LinearLayout or
   * binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView desc;

  /**
   * A FrameLayout rather than a plain View, so callers can add child views to it at run time.
   */
  @NonNull
  public final FrameLayout frameAdParent2;

  /**
   * line and line1 are separate lookups; both must be present even though only their View type is
   * used.
   */
  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView txtUpgradeNo;

  @NonNull
  public final TextView txtUpgradeYes;

  private DialogUpgradeBinding(@NonNull LinearLayout rootView, @NonNull TextView desc,
      @NonNull FrameLayout frameAdParent2, @NonNull View line, @NonNull View line1,
      @NonNull TextView title, @NonNull TextView txtUpgradeNo, @NonNull TextView txtUpgradeYes) {
    this.rootView = rootView;
    this.desc = desc;
    this.frameAdParent2 = frameAdParent2;
    this.line = line;
    this.line1 = line1;
    this.title = title;
    this.txtUpgradeNo = txtUpgradeNo;
    this.txtUpgradeYes = txtUpgradeYes;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is always false here so the returned View is the layout root, not the parent;
    // the optional attach follows as a separate step.
    View root = inflater.inflate(R.layout.dialog_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpgradeBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID, which is then reported.
    int id;
    // Lookups run in the order of the fields, so when several views are absent the first of desc,
    // frame_ad_parent2, line and so on is the one reported.
    missingId: {
      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.frame_ad_parent2;
      FrameLayout frameAdParent2 = ViewBindings.findChildViewById(rootView, id);
      if (frameAdParent2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.txt_upgrade_no;
      TextView txtUpgradeNo = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgradeNo == null) {
        break missingId;
      }

      id = R.id.txt_upgrade_yes;
      TextView txtUpgradeYes = ViewBindings.findChildViewById(rootView, id);
      if (txtUpgradeYes == null) {
        break missingId;
      }

      // Reached only when all seven views were found, so every field of the new instance is
      // non-null.
      return new DialogUpgradeBinding((LinearLayout) rootView, desc, frameAdParent2, line, line1,
          title, txtUpgradeNo, txtUpgradeYes);
    }
    // getResourceName turns the int ID into a readable name such as package:id/title, so the
    // message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
