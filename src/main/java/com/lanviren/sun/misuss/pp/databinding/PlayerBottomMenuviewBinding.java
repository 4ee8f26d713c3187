/*
 * Binds the player_bottom_menuview layout to typed fields: a LinearLayout root with six
 * ImageButtons, a SeekBar and two TextViews. Either inflate overload inflates the layout without
 * attaching it, optionally adds it to the parent, and calls bind. bind checks nine IDs one after
 * another and builds the object only when every lookup returned a view. The fields are final and
 * public, so each view is reached directly through its field, while the root stays private behind
 * getRoot.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;

public final class PlayerBottomMenuviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton exoCycle;

  @NonNull
  public final ImageButton exoNext;

  @NonNull
  public final ImageButton exoPause;

  @NonNull
  public final ImageButton exoPip;

  @NonNull
  public final ImageButton exoPre;

  @NonNull
  public final SeekBar exoSeekbar;

  @NonNull
  public final ImageButton exoXuanzhuan;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so instances come only from bind, which has already ensured that no argument is null.
   */
  private PlayerBottomMenuviewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton exoCycle, @NonNull ImageButton exoNext, @NonNull ImageButton exoPause,
      @NonNull ImageButton exoPip, @NonNull ImageButton exoPre, @NonNull SeekBar exoSeekbar,
      @NonNull ImageButton exoXuanzhuan, @NonNull TextView txtProgress,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.exoCycle = exoCycle;
    this.exoNext = exoNext;
    this.exoPause = exoPause;
    this.exoPip = exoPip;
    this.exoPre = exoPre;
    this.exoSeekbar = exoSeekbar;
    this.exoXuanzhuan = exoXuanzhuan;
    this.txtProgress = txtProgress;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerBottomMenuviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerBottomMenuviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the root takes its layout params from parent even if it is not
    // attached.
    View root = inflater.inflate(R.layout.player_bottom_menuview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerBottomMenuviewBinding bind(@NonNull View rootView) {
    // When the block is left early, id holds the ID of the first missing view.
    int id;
    // Each step overwrites id before its lookup. For example, a layout lacking only txt_total
    // passes eight lookups and throws on the ninth, with the message naming txt_total.
    missingId: {
      id = R.id.exo_cycle;
      ImageButton exoCycle = ViewBindings.findChildViewById(rootView, id);
      if (exoCycle == null) {
        break missingId;
      }

      id = R.id.exo_next;
      ImageButton exoNext = ViewBindings.findChildViewById(rootView, id);
      if (exoNext == null) {
        break missingId;
      }

      id = R.id.exo_pause;
      ImageButton exoPause = ViewBindings.findChildViewById(rootView, id);
      if (exoPause == null) {
        break missingId;
      }

      id = R.id.exo_pip;
      ImageButton exoPip = ViewBindings.findChildViewById(rootView, id);
      if (exoPip == null) {
        break missingId;
      }

      id = R.id.exo_pre;
      ImageButton exoPre = ViewBindings.findChildViewById(rootView, id);
      if (exoPre == null) {
        break missingId;
      }

      id = R.id.exo_seekbar;
      // The variable's type makes the lookup a cast. A view with exo_seekbar that is not a SeekBar
      // throws ClassCastException, not the missing-ID exception.
      SeekBar exoSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (exoSeekbar == null) {
        break missingId;
      }

      id = R.id.exo_xuanzhuan;
      ImageButton exoXuanzhuan = ViewBindings.findChildViewById(rootView, id);
      if (exoXuanzhuan == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = ViewBindings.findChildViewById(rootView, id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_total;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      return new PlayerBottomMenuviewBinding((LinearLayout) rootView, exoCycle, exoNext, exoPause,
          exoPip, exoPre, exoSeekbar, exoXuanzhuan, txtProgress, txtTotal);
    }
    // Reached only through a break; a successful run returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
