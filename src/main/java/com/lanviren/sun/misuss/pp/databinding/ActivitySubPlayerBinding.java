/*
 * Binds the sub-player layout to typed references for every control it declares. inflate builds
 * the tree from R.layout.activity_sub_player and passes its root to bind. bind looks up each child
 * by ID in a fixed order and stops at the first one absent, reporting that ID in a
 * NullPointerException. If all are present, it builds the binding with the root cast to
 * FrameLayout. Callers then reach the controls through the public fields, and reach the root
 * through getRoot.
 */
package com.lanviren.sun.misuss.pp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.widget.stplayer.CustomTapView;
import com.lanviren.sun.misuss.pp.widget.xoplayer.CustomDramaSeekBar;

public final class ActivitySubPlayerBinding implements ViewBinding {
  /**
   * Holds the root given to bind, already cast to FrameLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Every public field is final and assigned once, from a lookup in bind. It keeps pointing at the
   * view found at binding time, even if that view is later removed from the tree.
   */
  @NonNull
  public final RelativeLayout b1;

  @NonNull
  public final RelativeLayout b2;

  @NonNull
  public final ImageButton btSpeedCache;

  @NonNull
  public final ImageButton btn1Next;

  /**
   * Declared as ImageView, while its neighbouring buttons are ImageButton. The btn1_pause element
   * therefore only has to be an ImageView, and ImageButton also qualifies because it extends
   * ImageView.
   */
  @NonNull
  public final ImageView btn1Pause;

  @NonNull
  public final ImageButton btn1Pre;

  @NonNull
  public final ImageButton btn1Speed;

  @NonNull
  public final ImageButton btnCycleModule;

  /**
   * Typed as TextView, like topBtnBeisu and topBtnMenu, so code changing these must use text-view
   * methods rather than image-button ones.
   */
  @NonNull
  public final TextView btnPip;

  /**
   * Uses the project's CustomTapView type. The lookup result is cast to this type on assignment in
   * bind, so an element of another class under center_touch_view throws ClassCastException instead
   * of binding.
   */
  @NonNull
  public final CustomTapView centerTouchView;

  @NonNull
  public final TextView currentTime;

  /**
   * Typed with the project's CustomDramaSeekBar. As with centerTouchView, the dramaSeekBar element
   * must be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final CustomDramaSeekBar dramaSeekBar;

  @NonNull
  public final TextView hintForward;

  @NonNull
  public final RelativeLayout layerBottom;

  @NonNull
  public final RelativeLayout layerTop;

  @NonNull
  public final LinearLayout llCenter;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final ImageButton lock1;

  /**
   * A media3 PlayerView. The binding only stores the reference; nothing here attaches a player to
   * it.
   */
  @NonNull
  public final PlayerView myPlayerView;

  @NonNull
  public final ImageButton topBack;

  @NonNull
  public final TextView topBtnBeisu;

  @NonNull
  public final ImageButton topBtnFav;

  @NonNull
  public final TextView topBtnMenu;

  @NonNull
  public final ImageButton topBtnRotate;

  @NonNull
  public final ImageButton topBtnScale;

  @NonNull
  public final ImageButton topBtnSlient;

  @NonNull
  public final ImageButton topBtnVoice;

  @NonNull
  public final LinearLayout topCenter;

  @NonNull
  public final ImageButton topDecode;

  @NonNull
  public final TextView topTxtTitle;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final RelativeLayout tt1;

  @NonNull
  public final RelativeLayout tt2;

  /**
   * Private, and called only from bind, with arguments in the order the fields are declared. Many
   * parameters share a type, such as ImageButton and TextView. Two swapped arguments would still
   * compile and would quietly bind the wrong views to those fields.
   */
  private ActivitySubPlayerBinding(@NonNull FrameLayout rootView, @NonNull RelativeLayout b1,
      @NonNull RelativeLayout b2, @NonNull ImageButton btSpeedCache,
      @NonNull ImageButton btn1Next, @NonNull ImageView btn1Pause, @NonNull ImageButton btn1Pre,
      @NonNull ImageButton btn1Speed, @NonNull ImageButton btnCycleModule, @NonNull TextView btnPip,
      @NonNull CustomTapView centerTouchView, @NonNull TextView currentTime,
      @NonNull CustomDramaSeekBar dramaSeekBar, @NonNull TextView hintForward,
      @NonNull RelativeLayout layerBottom, @NonNull RelativeLayout layerTop,
      @NonNull LinearLayout llCenter, @NonNull ProgressBar loading, @NonNull ImageButton lock1,
      @NonNull PlayerView myPlayerView, @NonNull ImageButton topBack, @NonNull TextView topBtnBeisu,
      @NonNull ImageButton topBtnFav, @NonNull TextView topBtnMenu,
      @NonNull ImageButton topBtnRotate, @NonNull ImageButton topBtnScale,
      @NonNull ImageButton topBtnSlient, @NonNull ImageButton topBtnVoice,
      @NonNull LinearLayout topCenter, @NonNull ImageButton topDecode,
      @NonNull TextView topTxtTitle, @NonNull TextView totalTime, @NonNull RelativeLayout tt1,
      @NonNull RelativeLayout tt2) {
    this.rootView = rootView;
    this.b1 = b1;
    this.b2 = b2;
    this.btSpeedCache = btSpeedCache;
    this.btn1Next = btn1Next;
    this.btn1Pause = btn1Pause;
    this.btn1Pre = btn1Pre;
    this.btn1Speed = btn1Speed;
    this.btnCycleModule = btnCycleModule;
    this.btnPip = btnPip;
    this.centerTouchView = centerTouchView;
    this.currentTime = currentTime;
    this.dramaSeekBar = dramaSeekBar;
    this.hintForward = hintForward;
    this.layerBottom = layerBottom;
    this.layerTop = layerTop;
    this.llCenter = llCenter;
    this.loading = loading;
    this.lock1 = lock1;
    this.myPlayerView = myPlayerView;
    this.topBack = topBack;
    this.topBtnBeisu = topBtnBeisu;
    this.topBtnFav = topBtnFav;
    this.topBtnMenu = topBtnMenu;
    this.topBtnRotate = topBtnRotate;
    this.topBtnScale = topBtnScale;
    this.topBtnSlient = topBtnSlient;
    this.topBtnVoice = topBtnVoice;
    this.topCenter = topCenter;
    this.topDecode = topDecode;
    this.topTxtTitle = topTxtTitle;
    this.totalTime = totalTime;
    this.tt1 = tt1;
    this.tt2 = tt2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, even when attachToParent is true. This keeps the inflater from
    // adding the root, so the addView below is the only place it gets attached.
    View root = inflater.inflate(R.layout.activity_sub_player, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubPlayerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its ID left in id.
    int id;
    // Each step writes its ID to id before the lookup. A break therefore leaves behind exactly the
    // ID that failed. Because lookups stop at the first miss, only one absent ID is reported, even
    // when several are missing.
    missingId: {
      id = R.id.b1;
      RelativeLayout b1 = ViewBindings.findChildViewById(rootView, id);
      if (b1 == null) {
        break missingId;
      }

      id = R.id.b2;
      RelativeLayout b2 = ViewBindings.findChildViewById(rootView, id);
      if (b2 == null) {
        break missingId;
      }

      id = R.id.bt_speed_cache;
      ImageButton btSpeedCache = ViewBindings.findChildViewById(rootView, id);
      if (btSpeedCache == null) {
        break missingId;
      }

      id = R.id.btn1_next;
      ImageButton btn1Next = ViewBindings.findChildViewById(rootView, id);
      if (btn1Next == null) {
        break missingId;
      }

      id = R.id.btn1_pause;
      ImageView btn1Pause = ViewBindings.findChildViewById(rootView, id);
      if (btn1Pause == null) {
        break missingId;
      }

      id = R.id.btn1_pre;
      ImageButton btn1Pre = ViewBindings.findChildViewById(rootView, id);
      if (btn1Pre == null) {
        break missingId;
      }

      id = R.id.btn1_speed;
      ImageButton btn1Speed = ViewBindings.findChildViewById(rootView, id);
      if (btn1Speed == null) {
        break missingId;
      }

      id = R.id.btn_cycle_module;
      ImageButton btnCycleModule = ViewBindings.findChildViewById(rootView, id);
      if (btnCycleModule == null) {
        break missingId;
      }

      id = R.id.btn_pip;
      TextView btnPip = ViewBindings.findChildViewById(rootView, id);
      if (btnPip == null) {
        break missingId;
      }

      id = R.id.center_touch_view;
      CustomTapView centerTouchView = ViewBindings.findChildViewById(rootView, id);
      if (centerTouchView == null) {
        break missingId;
      }

      id = R.id.currentTime;
      TextView currentTime = ViewBindings.findChildViewById(rootView, id);
      if (currentTime == null) {
        break missingId;
      }

      id = R.id.dramaSeekBar;
      CustomDramaSeekBar dramaSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dramaSeekBar == null) {
        break missingId;
      }

      id = R.id.hint_forward;
      TextView hintForward = ViewBindings.findChildViewById(rootView, id);
      if (hintForward == null) {
        break missingId;
      }

      id = R.id.layer_bottom;
      RelativeLayout layerBottom = ViewBindings.findChildViewById(rootView, id);
      if (layerBottom == null) {
        break missingId;
      }

      id = R.id.layer_top;
      RelativeLayout layerTop = ViewBindings.findChildViewById(rootView, id);
      if (layerTop == null) {
        break missingId;
      }

      id = R.id.ll_center;
      LinearLayout llCenter = ViewBindings.findChildViewById(rootView, id);
      if (llCenter == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.lock1;
      ImageButton lock1 = ViewBindings.findChildViewById(rootView, id);
      if (lock1 == null) {
        break missingId;
      }

      id = R.id.my_player_view;
      PlayerView myPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (myPlayerView == null) {
        break missingId;
      }

      id = R.id.top_back;
      ImageButton topBack = ViewBindings.findChildViewById(rootView, id);
      if (topBack == null) {
        break missingId;
      }

      id = R.id.top_btn_beisu;
      TextView topBtnBeisu = ViewBindings.findChildViewById(rootView, id);
      if (topBtnBeisu == null) {
        break missingId;
      }

      id = R.id.top_btn_fav;
      ImageButton topBtnFav = ViewBindings.findChildViewById(rootView, id);
      if (topBtnFav == null) {
        break missingId;
      }

      id = R.id.top_btn_menu;
      TextView topBtnMenu = ViewBindings.findChildViewById(rootView, id);
      if (topBtnMenu == null) {
        break missingId;
      }

      id = R.id.top_btn_rotate;
      ImageButton topBtnRotate = ViewBindings.findChildViewById(rootView, id);
      if (topBtnRotate == null) {
        break missingId;
      }

      id = R.id.top_btn_scale;
      ImageButton topBtnScale = ViewBindings.findChildViewById(rootView, id);
      if (topBtnScale == null) {
        break missingId;
      }

      id = R.id.top_btn_slient;
      ImageButton topBtnSlient = ViewBindings.findChildViewById(rootView, id);
      if (topBtnSlient == null) {
        break missingId;
      }

      id = R.id.top_btn_voice;
      ImageButton topBtnVoice = ViewBindings.findChildViewById(rootView, id);
      if (topBtnVoice == null) {
        break missingId;
      }

      id = R.id.top_center;
      LinearLayout topCenter = ViewBindings.findChildViewById(rootView, id);
      if (topCenter == null) {
        break missingId;
      }

      id = R.id.top_decode;
      ImageButton topDecode = ViewBindings.findChildViewById(rootView, id);
      if (topDecode == null) {
        break missingId;
      }

      id = R.id.top_txt_title;
      TextView topTxtTitle = ViewBindings.findChildViewById(rootView, id);
      if (topTxtTitle == null) {
        break missingId;
      }

      id = R.id.totalTime;
      TextView totalTime = ViewBindings.findChildViewById(rootView, id);
      if (totalTime == null) {
        break missingId;
      }

      id = R.id.tt1;
      RelativeLayout tt1 = ViewBindings.findChildViewById(rootView, id);
      if (tt1 == null) {
        break missingId;
      }

      id = R.id.tt2;
      RelativeLayout tt2 = ViewBindings.findChildViewById(rootView, id);
      if (tt2 == null) {
        break missingId;
      }

      // Reached only after every lookup has returned a view. The FrameLayout cast happens only
      // here, so a root of another class with all its children present throws ClassCastException
      // at this point.
      return new ActivitySubPlayerBinding((FrameLayout) rootView, b1, b2, btSpeedCache, btn1Next,
          btn1Pause, btn1Pre, btn1Speed, btnCycleModule, btnPip, centerTouchView, currentTime,
          dramaSeekBar, hintForward, layerBottom, layerTop, llCenter, loading, lock1, myPlayerView,
          topBack, topBtnBeisu, topBtnFav, topBtnMenu, topBtnRotate, topBtnScale, topBtnSlient,
          topBtnVoice, topCenter, topDecode, topTxtTitle, totalTime, tt1, tt2);
    }
    // Example: if b1 and b2 are found but bt_speed_cache is not, id holds R.id.bt_speed_cache and
    // the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
