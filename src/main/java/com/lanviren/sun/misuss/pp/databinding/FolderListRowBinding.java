/*
 * Binds the folder_list_row layout: two ImageViews, a FrameLayout and three TextViews under a
 * RelativeLayout root. The inflate overloads inflate the layout and delegate to bind. bind checks
 * each ID in turn and either returns a fully populated instance or throws for the first ID it
 * cannot find. Because a row layout may be inflated many times, each call returns a new binding
 * tied to its own view tree.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

/**
 * CLASSNAME: FolderListRowBinding
 * PACKAGE: com.lanviren.sun.misuss.pp.databinding
 */
public final class FolderListRowBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind's cast requires the layout root to be a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoIcon;

  /**
   * Typed as FrameLayout even though its name reads like an image, so ImageView methods are not
   * available on it.
   */
  @NonNull
  public final FrameLayout ivVideoIconLayer;

  @NonNull
  public final ImageView ivVideoMenu;

  @NonNull
  public final TextView redPop;

  @NonNull
  public final TextView txtFolderCount;

  @NonNull
  public final TextView txtFolderName;

  private FolderListRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivVideoIcon,
      @NonNull FrameLayout ivVideoIconLayer, @NonNull ImageView ivVideoMenu,
      @NonNull TextView redPop, @NonNull TextView txtFolderCount, @NonNull TextView txtFolderName) {
    this.rootView = rootView;
    this.ivVideoIcon = ivVideoIcon;
    this.ivVideoIconLayer = ivVideoIconLayer;
    this.ivVideoMenu = ivVideoMenu;
    this.redPop = redPop;
    this.txtFolderCount = txtFolderCount;
    this.txtFolderName = txtFolderName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderListRowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so any layout_width or layout_height on the row's root is not turned
    // into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a list, pass the list container as parent with attachToParent false: the root then gets
    // layout params from it, and a RecyclerView adds the row itself. Adding the row here as well
    // would give the view two parents, which Android rejects.
    View root = inflater.inflate(R.layout.folder_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderListRowBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its ID, which is then reported.
    int id;
    // Six lookups in field order; the first null one leaves this block with id set.
    missingId: {
      id = R.id.iv_video_icon;
      ImageView ivVideoIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIcon == null) {
        break missingId;
      }

      id = R.id.iv_video_icon_layer;
      FrameLayout ivVideoIconLayer = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoIconLayer == null) {
        break missingId;
      }

      id = R.id.iv_video_menu;
      ImageView ivVideoMenu = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoMenu == null) {
        break missingId;
      }

      id = R.id.red_pop;
      TextView redPop = ViewBindings.findChildViewById(rootView, id);
      if (redPop == null) {
        break missingId;
      }

      id = R.id.txt_folder_count;
      TextView txtFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderCount == null) {
        break missingId;
      }

      id = R.id.txt_folder_name;
      TextView txtFolderName = ViewBindings.findChildViewById(rootView, id);
      if (txtFolderName == null) {
        break missingId;
      }

      // Reached only with all six views found; the root cast is the last step that can still fail.
      return new FolderListRowBinding((RelativeLayout) rootView, ivVideoIcon, ivVideoIconLayer,
          ivVideoMenu, redPop, txtFolderCount, txtFolderName);
    }
    // Resolves the failing int ID to its resource name, for example package:id/red_pop when
    // red_pop is the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
