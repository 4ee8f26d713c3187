/*
 * Binds the set_list_row layout. bind finds two ImageViews and a TextView under the LinearLayout
 * root by ID and keeps them, with the root, in final fields. Both inflate overloads end in bind.
 * The R.id.imv_fav constant is also looked up by the channel-row binding, but each bind searches
 * only within the root it is given, so the two layouts do not interfere.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class SetListRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imvFav;

  @NonNull
  public final ImageView setIcon;

  @NonNull
  public final TextView setListRowName;

  private SetListRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imvFav,
      @NonNull ImageView setIcon, @NonNull TextView setListRowName) {
    this.rootView = rootView;
    this.imvFav = imvFav;
    this.setIcon = setIcon;
    this.setListRowName = setListRowName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Requires parent when attachToParent is true. When a parent is given, its layout params are
   * applied to the root either way.
   */
  @NonNull
  public static SetListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.set_list_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetListRowBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    missingId: {
      id = R.id.imv_fav;
      ImageView imvFav = ViewBindings.findChildViewById(rootView, id);
      if (imvFav == null) {
        break missingId;
      }

      id = R.id.set_icon;
      ImageView setIcon = ViewBindings.findChildViewById(rootView, id);
      if (setIcon == null) {
        break missingId;
      }

      id = R.id.setListRowName;
      TextView setListRowName = ViewBindings.findChildViewById(rootView, id);
      if (setListRowName == null) {
        break missingId;
      }

      // Reached only when all three lookups returned a view. The root cast throws
      // ClassCastException if the layout's root is not a LinearLayout.
      return new SetListRowBinding((LinearLayout) rootView, imvFav, setIcon, setListRowName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
