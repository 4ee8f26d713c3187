/*
 * Binds the title bar layout, R.layout.common_title. The screen bindings in this package reach it
 * through bind on their title child. bind takes the root itself as titleLayout, then requires a
 * back button, a right button and title text by id, throwing on the first one missing. Because the
 * root serves as both rootView and titleLayout, the two fields always refer to the same
 * RelativeLayout.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class CommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up by id: bind sets it to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final ImageButton topImgbtnBack;

  @NonNull
  public final ImageButton topImgbtnRight;

  @NonNull
  public final TextView topTxtTitle;

  private CommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout titleLayout,
      @NonNull ImageButton topImgbtnBack, @NonNull ImageButton topImgbtnRight,
      @NonNull TextView topTxtTitle) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.topImgbtnBack = topImgbtnBack;
    this.topImgbtnRight = topImgbtnRight;
    this.topTxtTitle = topTxtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.common_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonTitleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a RelativeLayout throws
      // ClassCastException and never reaches the missing-id message.
      RelativeLayout titleLayout = (RelativeLayout) rootView;

      id = R.id.top_imgbtn_back;
      // When another binding calls bind, rootView is that binding's title child, so the search
      // covers only the title bar's own descendants.
      ImageButton topImgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (topImgbtnBack == null) {
        break missingId;
      }

      id = R.id.top_imgbtn_right;
      ImageButton topImgbtnRight = ViewBindings.findChildViewById(rootView, id);
      if (topImgbtnRight == null) {
        break missingId;
      }

      id = R.id.top_txt_title;
      TextView topTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTxtTitle == null) {
        break missingId;
      }

      return new CommonTitleBinding((RelativeLayout) rootView, titleLayout, topImgbtnBack,
          topImgbtnRight, topTxtTitle);
    }
    // id is always assigned by this point: apart from the return, the only way out of the block is
    // a break taken after an id has been set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
