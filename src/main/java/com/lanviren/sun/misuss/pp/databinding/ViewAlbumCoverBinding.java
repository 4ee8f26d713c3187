/*
 * Binds the view_album_cover layout by inflating it straight into a required parent and then
 * binding that parent. The binding's root is therefore the caller's container rather than a view
 * of its own. bind finds ivCover, a RotatingAlbumCoverView, then ivDecor, and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.music.RotatingAlbumCoverView;

public final class ViewAlbumCoverBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RotatingAlbumCoverView ivCover;

  @NonNull
  public final ImageView ivDecor;

  private ViewAlbumCoverBinding(@NonNull View rootView,
      @NonNull RotatingAlbumCoverView ivCover, @NonNull ImageView ivDecor) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivDecor = ivDecor;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlbumCoverBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here at once with the message "parent", because this class offers no
    // parentless inflate.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so bind then searches parent's
    // children for ivCover and ivDecor.
    inflater.inflate(R.layout.view_album_cover, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAlbumCoverBinding bind(@NonNull View rootView) {
    // Each step keeps the ID being looked up so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.ivCover;
      RotatingAlbumCoverView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivDecor;
      ImageView ivDecor = ViewBindings.findChildViewById(rootView, id);
      if (ivDecor == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any View type works as the root.
      return new ViewAlbumCoverBinding(rootView, ivCover, ivDecor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
