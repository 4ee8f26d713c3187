/*
 * Binds the player_title layout: its RelativeLayout root plus nine required children, namely a
 * MarqueeTextView, two TextViews and six ImageButtons. inflate builds the tree without attaching
 * it, adds it to parent if asked, and hands it to bind. bind resolves each ID in the order the
 * fields are declared and builds the object only after all lookups succeed. If any ID is absent,
 * bind throws before the constructor runs, naming the first missing ID.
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
import com.lanviren.sun.misuss.pp.widget.MarqueeTextView;

public final class PlayerTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MarqueeTextView exoItemTitle;

  @NonNull
  public final ImageButton exoScale;

  @NonNull
  public final ImageButton ibBackplay;

  @NonNull
  public final TextView ibBeisu;

  @NonNull
  public final ImageButton ibFav;

  @NonNull
  public final TextView ibJiema;

  @NonNull
  public final ImageButton ibJietuPic;

  @NonNull
  public final ImageButton imgbtnBack;

  @NonNull
  public final ImageButton imgbtnMenu;

  /**
   * All ten references are stored once and never replaced, so a binding stays tied to the tree it
   * was built from. Binding another inflated tree yields a separate object.
   */
  private PlayerTitleBinding(@NonNull RelativeLayout rootView, @NonNull MarqueeTextView exoItemTitle,
      @NonNull ImageButton exoScale, @NonNull ImageButton ibBackplay, @NonNull TextView ibBeisu,
      @NonNull ImageButton ibFav, @NonNull TextView ibJiema, @NonNull ImageButton ibJietuPic,
      @NonNull ImageButton imgbtnBack, @NonNull ImageButton imgbtnMenu) {
    this.rootView = rootView;
    this.exoItemTitle = exoItemTitle;
    this.exoScale = exoScale;
    this.ibBackplay = ibBackplay;
    this.ibBeisu = ibBeisu;
    this.ibFav = ibFav;
    this.ibJiema = ibJiema;
    this.ibJietuPic = ibJietuPic;
    this.imgbtnBack = imgbtnBack;
    this.imgbtnMenu = imgbtnMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * For callers with no parent. The root gets no layout params from a parent and must be attached
   * by the caller.
   */
  @NonNull
  public static PlayerTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, since parent.addView is called on it.
   * The inflater is always given false, so it returns the layout's root rather than parent.
   */
  @NonNull
  public static PlayerTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerTitleBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    missingId: {
      // The element with this ID must be an instance of MarqueeTextView. Another view class throws
      // ClassCastException at this assignment.
      id = R.id.exo_item_title;
      MarqueeTextView exoItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (exoItemTitle == null) {
        break missingId;
      }

      id = R.id.exo_scale;
      ImageButton exoScale = ViewBindings.findChildViewById(rootView, id);
      if (exoScale == null) {
        break missingId;
      }

      id = R.id.ib_backplay;
      ImageButton ibBackplay = ViewBindings.findChildViewById(rootView, id);
      if (ibBackplay == null) {
        break missingId;
      }

      // ib_beisu and ib_jiema are bound as TextView while their neighbours are ImageButton. The
      // elements with these IDs in the layout must stay TextView or a subclass, or the assignment
      // throws ClassCastException.
      id = R.id.ib_beisu;
      TextView ibBeisu = ViewBindings.findChildViewById(rootView, id);
      if (ibBeisu == null) {
        break missingId;
      }

      id = R.id.ib_fav;
      ImageButton ibFav = ViewBindings.findChildViewById(rootView, id);
      if (ibFav == null) {
        break missingId;
      }

      id = R.id.ib_jiema;
      TextView ibJiema = ViewBindings.findChildViewById(rootView, id);
      if (ibJiema == null) {
        break missingId;
      }

      id = R.id.ib_jietu_pic;
      ImageButton ibJietuPic = ViewBindings.findChildViewById(rootView, id);
      if (ibJietuPic == null) {
        break missingId;
      }

      id = R.id.imgbtn_back;
      ImageButton imgbtnBack = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnBack == null) {
        break missingId;
      }

      id = R.id.imgbtn_menu;
      ImageButton imgbtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgbtnMenu == null) {
        break missingId;
      }

      // The root cast happens last. A layout whose root is not a RelativeLayout therefore passes
      // every ID check and then fails with ClassCastException.
      return new PlayerTitleBinding((RelativeLayout) rootView, exoItemTitle, exoScale, ibBackplay,
          ibBeisu, ibFav, ibJiema, ibJietuPic, imgbtnBack, imgbtnMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
