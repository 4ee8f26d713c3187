/*
 * Plays one video, a local file or a URL, passed in the intent, with fading title and bottom bars,
 * a seek bar with preview frames, speed and decoder dialogs, a favourite toggle, a repeat mode and
 * previous/next stepping through a file group. onCreate and onNewIntent both run initLoadParams,
 * which reads the extras, attaches the player listeners and starts loading the url, then wires the
 * buttons. When the player is prepared it starts, jumps to the saved position the first time,
 * turns the screen to match the video's shape and starts a seek-bar loop every 100 ms. That loop
 * also writes the current position to SPUtil under the url key. On completion the saved position
 * is reset and, unless repeat-one is set, the next file is opened through launchPlayer; onStop
 * cancels the loop and stops playback.
 */
package com.lanviren.sun.misuss.pp.ui.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.SeekBar;

import androidx.annotation.RequiresApi;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.application.GlobalApp;
import com.lanviren.sun.misuss.pp.data.ConstAll;
import com.lanviren.sun.misuss.pp.databinding.ActivityPlayerBinding;
import com.lanviren.sun.misuss.pp.db.ChannelRepository;
import com.lanviren.sun.misuss.pp.model.bean.MyFile;
import com.lanviren.sun.misuss.pp.model.bean.VideoFile;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;
import com.lanviren.sun.misuss.pp.model.event.EventCheckWidgetPlay;
import com.lanviren.sun.misuss.pp.ui.base.BaseAct;
import com.lanviren.sun.misuss.pp.utils.SPUtil;
import com.lanviren.sun.misuss.pp.utils.VideoUtils;
import com.lanviren.sun.misuss.pp.utils.animation.MyViewAnmation;
import com.lanviren.sun.misuss.pp.widget.IjkVideoView;
import com.lanviren.sun.misuss.pp.widget.MyChannelPopView;
import com.lanviren.sun.misuss.pp.widget.ToolerDiag;
import com.lanviren.sun.misuss.pp.widget.ToolerDiagListener;

import es.dmoral.toasty.Toasty;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PlayerDetailAct extends BaseAct {

    private static String TAG = "page_detail:";
    private List<ProgramModel> allModels;

    private IjkVideoView videoView;
    private View loading;
    private String url = "";
    private String title = "";
    private ActivityPlayerBinding playerBinding;
    /**
     * Tracks the orientation last requested through changePortOrLand, so the rotate button can
     * flip to the other one.
     */
    private boolean isLandFull = false;
    private boolean isstop_progress = false;

    /**
     * True while the user holds the seek-bar thumb; updateSeekBar then neither moves the thumb nor
     * saves the position, so the thumb doesn't jump under the finger.
     */
    private boolean mIsDragging = false;
    /**
     * Makes the saved position apply only at the first prepare of this activity instance;
     * initLoadParams does not set it back to true.
     */
    private boolean isFirstEnter = true;
    /**
     * Auto-hides the bars only after the first prepare; onStop clears it, so a later prepare
     * leaves the bars as they are.
     */
    private boolean isFirstHide = true;

    /**
     * Repeat mode read from SPUtil: 1 plays on to the next file, 0 repeats the current one, and 1
     * is used when nothing is stored.
     */
    int defaultcycle;
    private int DEFAULT_CYCLE_PLAY = 1;
    public static final int CHECK_PROGRESS = 17;
    /**
     * Index into the speed labels in showSpeedDiag, preselected when the dialog opens; 2 is "1.0
     * X", normal speed.
     */
    private int last_speed = 2;
    /**
     * Index into the decoder labels in showDecodeDiag, preselected when the dialog opens and
     * updated on each choice.
     */
    private int last_decode = 0;

    /**
     * Seek-bar progress and max are both in milliseconds of the video, because updateSeekBar sets
     * max to the duration and progress to the current position.
     */
    private SeekBar.OnSeekBarChangeListener mSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromuser) {
            if (!fromuser) {
                // We're not interested in programmatically generated changes to
                // the slider position.
                return;
            }
            // Shows a preview only once dragging is already true, which onStartTrackingTouch sets
            // before the first user change arrives.
            if (mIsDragging) {
                updatePreImage(true, progress);
            }

            // Seeks on every user change during a drag, not only on release, so the video follows
            // the thumb.
            if (fromuser) {
                mIsDragging = true;
                videoView.seekTo(progress);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            mIsDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            mIsDragging = false;

            // Hides the preview 200 ms after release, not at once; the times argument is not read
            // when show is false.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    updatePreImage(false, 1);
                }
            }, 200);
        }
    };

    /**
     * Sets the bars to GONE once the fade-out ends, so faded bars take no space and no touches.
     */
    private Animation.AnimationListener animationListener_hide = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            playerBinding.playerTitle.getRoot().setVisibility(View.GONE);
            playerBinding.playerBottomMenuview.getRoot().setVisibility(View.GONE);
        }
    };
    private Animation.AnimationListener animationListener_show = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            playerBinding.playerTitle.getRoot().setVisibility(View.VISIBLE);
            playerBinding.playerBottomMenuview.getRoot().setVisibility(View.VISIBLE);
        }
    };

    /**
     * Set from the KEY_IS_LAND extra and only forces landscape at load; the prepared listener
     * turns the screen again from the real video size.
     */
    private boolean isLandVideo = false;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        playerBinding = ActivityPlayerBinding.inflate(getLayoutInflater());
        setContentView(playerBinding.getRoot());
        // Makes the status bar opaque black.
        getWindow().setStatusBarColor(Color.parseColor("#FF000000"));
        initLoadParams(getIntent());
    }

    /**
     * Runs initParams first because initView loads url and reads the scale saved for it, and
     * initView before renderUIData because the scale button's listener uses the videoView field
     * set in initView.
     */
    private void initLoadParams(Intent intent) {
        initParams(intent);
        initView();
        renderUIData();
        if (isLandVideo) {
            changePortOrLand(true);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Closes the file-list popup from the last load before the new intent reloads the screen,
        // unless the activity is already finishing.
        if (myChannelPopView != null && myChannelPopView.isShowing()) {
            if (!PlayerDetailAct.this.isFinishing()) {
                myChannelPopView.dismiss();
            }
        }
        initLoadParams(intent);

    }

    /**
     * A missing extra leaves url or title null; isLandVideo falls back to false.
     */
    private void initParams(Intent intent) {
        url = intent.getStringExtra("KEY_URL");
        title = intent.getStringExtra("KEY_TITLE");
        isLandVideo = intent.getBooleanExtra("KEY_IS_LAND", false);
        // A failing read of the group extra is swallowed, and childs then keeps its earlier value.
        try {
            childs = (MyFile) getIntent().getSerializableExtra("KEY_GROUP_CHILDS");
        } catch (Exception ex) {
            //don't handler
        }
        // Next and previous step from the opened file's place in its group.
        if (childs != null) {
            List<VideoFile> files = childs.getFiles();
            // Example: file paths [a, b, c] with url b set currentIndexPlay to 1. With duplicates
            // the last match wins; with no match the index keeps its earlier value.
            for (int i = 0; i < files.size(); i++) {
                if (files.get(i).getPath().equals(url)) currentIndexPlay = i;
            }
        }
    }


    private void renderUIData() {

        // Chooses the favourite icon from whether the repository already holds an entry for this
        // url.
        ProgramModel myfav = new ChannelRepository(GlobalApp.application).hasFave(url);
        if (myfav != null) {
            playerBinding.playerTitle.ibFav.setImageResource(R.mipmap.item_fav_ted);
        } else {
            playerBinding.playerTitle.ibFav.setImageResource(R.mipmap.item_fav_normal);
        }
        playerBinding.playerBottomMenuview.exoPre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeNextData(false);
            }
        });
        playerBinding.playerBottomMenuview.exoNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeNextData(true);
            }
        });

        // Any stored value other than 1 shows the repeat-one icon.
        defaultcycle = (int) SPUtil.get(getBaseContext(), ConstAll.KEY_Pref_cycle_play, DEFAULT_CYCLE_PLAY);
        if (defaultcycle == 1) {
            playerBinding.playerBottomMenuview.exoCycle.setImageResource(R.mipmap.it_play_cycle_all);
        } else {
            playerBinding.playerBottomMenuview.exoCycle.setImageResource(R.mipmap.it_play_cycle_1);
        }
        playerBinding.playerBottomMenuview.exoCycle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rereads the stored mode instead of trusting defaultcycle, then writes the other
                // mode: 0 becomes 1 and any other value becomes 0. onCompletion reads the same
                // key.
                defaultcycle = (int) SPUtil.get(getBaseContext(), ConstAll.KEY_Pref_cycle_play, DEFAULT_CYCLE_PLAY);
                if (defaultcycle == 0) {
                    SPUtil.put(getBaseContext(), ConstAll.KEY_Pref_cycle_play, 1);
                    playerBinding.playerBottomMenuview.exoCycle.setImageResource(R.mipmap.it_play_cycle_all);
                } else {
                    SPUtil.put(getBaseContext(), ConstAll.KEY_Pref_cycle_play, 0);
                    playerBinding.playerBottomMenuview.exoCycle.setImageResource(R.mipmap.it_play_cycle_1);
                }
            }
        });
        // Toggles playback from the player's live state, and the icon shows the action the next
        // tap will take.
        playerBinding.playerBottomMenuview.exoPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playerBinding.videoView.isPlaying()) {
                    playerBinding.videoView.pause();
                    playerBinding.playerBottomMenuview.exoPause.setImageResource(R.mipmap.icon_play);
                } else {
                    playerBinding.videoView.start();
                    playerBinding.playerBottomMenuview.exoPause.setImageResource(R.mipmap.icon_pause);
                }
            }
        });
        playerBinding.playerTitle.imgbtnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopMenu(v);
            }
        });
        // The picture-in-picture button appears only on devices that report the feature.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            playerBinding.playerBottomMenuview.exoPip.setVisibility(View.VISIBLE);
        } else {
            playerBinding.playerBottomMenuview.exoPip.setVisibility(View.GONE);
        }

        playerBinding.playerBottomMenuview.exoPip.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void onClick(View v) {
                // Hides the bars before entering picture-in-picture; onPictureInPictureModeChanged
                // hides and restores them as the mode changes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    showTopAndBotttom(true);
                    enterPictureInPictureMode();
                }
            }
        });
        playerBinding.playerTitle.exoItemTitle.setText(title);
        playerBinding.videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch hides visible bars and shows hidden ones. Returning
                // false lets the event continue to the view.
                if (playerBinding.playerTitle.getRoot().getVisibility() == View.VISIBLE) {
                    showTopAndBotttom(true);
                } else {
                    showTopAndBotttom(false);
                }
                return false;
            }
        });
        playerBinding.playerTitle.imgbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayerDetailAct.this.onBackPressed();
            }
        });
        playerBinding.playerTitle.exoScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // toggleScale returns the new scale mode, which is saved per url and read back in
                // initView when this url loads again.
                int i = videoView.toggleScale();
                SPUtil.put(getBaseContext(), "KEY_USER_SCALE" + url, i);
            }
        });
        playerBinding.playerTitle.ibBeisu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSpeedDiag();
            }
        });
        playerBinding.playerTitle.ibJiema.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDecodeDiag();
            }
        });
        playerBinding.playerTitle.ibFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Queries the repository again on each tap, so the toggle follows the stored
                // state, not the icon.
                ProgramModel myfav = new ChannelRepository(GlobalApp.application).hasFave(url);
                if (myfav != null) {
                    playerBinding.playerTitle.ibFav.setImageResource(R.mipmap.item_fav_normal);
                    Toasty.success(getBaseContext(), "收藏已取消").show();
                    new ChannelRepository(GlobalApp.application).deleteChannel(myfav);
                } else {
                    // A new favourite is built from the current url and title with its fav flag
                    // and fromType set to 1, inserted, then updated.
                    ProgramModel programModel = new ProgramModel(url, title, "");
                    programModel.setFav(1);
                    programModel.fromType = 1;
                    playerBinding.playerTitle.ibFav.setImageResource(R.mipmap.item_fav_ted);
                    new ChannelRepository(GlobalApp.application).insertChannelBatch(programModel);
                    new ChannelRepository(GlobalApp.application).updateChannel(programModel);
                    Toasty.success(getBaseContext(), "添加我的收藏成功").show();
                }
            }
        });
        playerBinding.playerBottomMenuview.exoXuanzhuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLandFull) {
                    changePortOrLand(false);
                } else {
                    changePortOrLand(true);
                }
            }
        });
    }

    private ToolerDiag toolerDiag;

    /**
     * hide true fades both bars from alpha 1 to 0 and the hide listener sets them to GONE; false
     * fades them from 0 to 1 and the show listener sets them to VISIBLE.
     */
    private void showTopAndBotttom(boolean hide) {
        if (hide) {
            MyViewAnmation.setViewAlpha(playerBinding.playerBottomMenuview.getRoot(),
                    1.0f, 0.0f, animationListener_hide);
            MyViewAnmation.setViewAlpha(playerBinding.playerTitle.getRoot(),
                    1.0f, 0.0f, animationListener_hide);
        } else {
            MyViewAnmation.setViewAlpha(playerBinding.playerBottomMenuview.getRoot(),
                    0.0f, 1.0f, animationListener_show);
            MyViewAnmation.setViewAlpha(playerBinding.playerTitle.getRoot(),
                    0.0f, 1.0f, animationListener_show);
        }
    }

    private void showSpeedDiag() {
        // The dialog's position maps by index to a speed in clickSingleChoice, so this order must
        // match that chain.
        String[] arrs = {"0.5", "0.75", "1.0 X", "1.25 X", "1.5 X", "2.0 X"};
        toolerDiag = new ToolerDiag(PlayerDetailAct.this).buildSingle("选择倍速",
                arrs, last_speed, new ToolerDiagListener() {
                    @Override
                    public void clickNo() {
                    }

                    @Override
                    public void clickOk() {
                        toolerDiag.dimiss();
                    }

                    @Override
                    public void clickSingleChoice(int position) {
                        // The speed takes effect as soon as a row is picked; OK only closes the
                        // dialog. Example: position 3 sets 1.25f, labels the button "x1.25" and
                        // shows the 1.25 toast.
                        last_speed = position;
                        String text = "";
                        String text_toast = "";
                        // A position outside 0 to 5 changes no speed and sets an empty label and
                        // toast.
                        if (position == 0) {
                            videoView.setSpeed(0.5f);
                            text = "x0.5";
                            text_toast = "已切换到 0.5倍速";
                        } else if (position == 1) {
                            videoView.setSpeed(0.75f);
                            text = "x0.75 ";
                            text_toast = "已切换到 0.75倍速";
                        } else if (position == 2) {
                            videoView.setSpeed(1.0f);
                            text = "x1.0 ";
                            text_toast = "已切换到 1.0倍速";
                        } else if (position == 3) {
                            videoView.setSpeed(1.25f);
                            text = "x1.25";
                            text_toast = "已切换到 1.25倍速";
                        } else if (position == 4) {
                            videoView.setSpeed(1.5f);
                            text = "x1.50 ";
                            text_toast = "已切换到 1.50倍速";
                        } else if (position == 5) {
                            videoView.setSpeed(2.0f);
                            text = "x2.0 ";
                            text_toast = "已切换到 2.0倍速";
                        }
                        playerBinding.playerTitle.ibBeisu.setText(text);
                        Toasty.success(getBaseContext(), text_toast).show();
                    }
                });
        toolerDiag.show();
    }

    /**
     * The dialog closes as soon as a row is picked, and the choice takes effect on the current
     * videoView.
     */
    private void showDecodeDiag() {
        String[] arrs = {"系统解码", "软解码","硬解码"};
        toolerDiag = new ToolerDiag(PlayerDetailAct.this).buildSingle("设置解码方式",
                arrs, last_decode, new ToolerDiagListener() {
                    @Override
                    public void clickNo() {
                    }

                    @Override
                    public void clickOk() {
                        toolerDiag.dimiss();
                    }

                    @Override
                    public void clickSingleChoice(int position) {
                        last_decode = position;
                        toolerDiag.dimiss();
                        // Row 0 calls setpPlayerKind, while rows 1 and 2 call setHardKind with
                        // false and true.
                        if (position == 0) {
                            videoView.setpPlayerKind(21);
                        } else if (position == 1) {
                            videoView.setHardKind(false);
                        } else if (position == 2) {
                            videoView.setHardKind(true);
                        }
                    }
                });
        toolerDiag.show();
    }

    private MyChannelPopView myChannelPopView;

    /**
     * A second tap while the popup shows only closes it; otherwise a new popup is built each time.
     */
    private void showPopMenu(View view) {
        if (myChannelPopView != null && myChannelPopView.isShowing()) {
            myChannelPopView.dismiss();
            return;
        }
        myChannelPopView = new MyChannelPopView(PlayerDetailAct.this);
        //设置二级列表
        myChannelPopView.initData(childs==null?new ArrayList<VideoFile>():childs.getFiles());
        Drawable drawable = getBaseContext().getResources().getDrawable(R.drawable.dialog_privacy_bg);
        myChannelPopView.setBackgroundDrawable(drawable);
        myChannelPopView.showAsDropDown(view);
    }

    private MyFile childs;

    /**
     * isLand true records landscape, requests landscape and sets the window to fullscreen; false
     * clears fullscreen and requests portrait.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void changePortOrLand(boolean isLand) {
        if (isLand) {
            isLandFull = true;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            isLandFull = false;
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    private void initView() {
        loading = playerBinding.mprogress;
        videoView = playerBinding.videoView;
        // Listeners are attached before setVideoPath at the end of this method, so the first
        // prepare and info events reach them.
        videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                if (mp != null) {
                    try {
                        mp.start();
                        // Records the playing url and title under fixed keys; onCompletion clears
                        // the url key again.
                        SPUtil.put(getBaseContext(), "KEY_LAST_PLAY_URL", url);
                        SPUtil.put(getBaseContext(), "KEY_LAST_PLAY_TITLE", title);
                        try {
                            if (isFirstEnter) {
                                isFirstEnter = false;
                                // The saved position is milliseconds under the url key, written by
                                // updateSeekBar. Zero or a missing value starts from the
                                // beginning, and a stored value of another type fails the cast and
                                // is swallowed.
                                Integer last_pro = (Integer) SPUtil.get(getBaseContext(), url, 0);
                                if (last_pro > 0) {
                                    mp.seekTo(last_pro);
                                }
                            }
                        } catch (Exception ex) {
                        }
                        String videoTime = VideoUtils.getVideoTime(videoView.getDuration());
                        // Example: a 1920 by 1080 video turns the screen to landscape; a square or
                        // taller video turns it to portrait.
                        if (videoView.getWidthHeight()[0] > videoView.getWidthHeight()[1]) {
                            changePortOrLand(true);
                        } else {
                            changePortOrLand(false);
                        }
                        playerBinding.playerBottomMenuview.txtTotal.setText(videoTime);
                        // Asks for duration / 1000 + 1 previews. Example: 65400 ms gives 66.
                        // updatePreImage later looks frames up by whole seconds of progress.
                        VideoPreUtils.INSTANCE.getPreviewImages(url, videoView.getDuration() / 1000 + 1, getBaseContext());
                        // Starts the 100 ms seek-bar loop. Each prepare calls this again.
                        updateSeekBar();
                    } catch (Exception ex) {
                    } finally {
                        // Posts the sticky event even if a step above threw, since finally runs
                        // either way.
                        EventBus.getDefault().postSticky(new EventCheckWidgetPlay());
                    }
                }
                // The spinner hides whether or not mp was null.
                loading.setVisibility(View.GONE);
                // Hides the bars 1.5 s after the first prepare so the video is seen clear;
                // isFirstHide keeps later prepares from doing it again.
                if (isFirstHide) {
                    isFirstHide = false;
                    uiHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showTopAndBotttom(true);
                        }
                    }, 1500);
                }
            }
        });
        videoView.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
            public boolean onInfo(IMediaPlayer iMediaPlayer, int what, int extra) {
                // The spinner shows while buffering and hides when rendering starts or buffering
                // ends. Track-lag events are only logged.
                switch (what) {
                    // 正在渲染的时候,隐藏加载动画
                    case IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        Log.d("__c_iO1__", "MEDIA_INFO_VIDEO_RENDERING_START==");
                        loading.setVisibility(View.GONE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_START:
                        Log.d("__c_iO1__", "MEDIA_INFO_BUFFERING_START==");
                        loading.setVisibility(View.VISIBLE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_BUFFERING_END:
                        Log.d("__c_iO1__", "MEDIA_INFO_BUFFERING_END==");
                        loading.setVisibility(View.GONE);
                        break;
                    case IMediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING:  // Ijk 帧 卡顿
                        Log.d("__c_iO1__", "MEDIA_INFO_VIDEO_TRACK_LAGGING==");
                        break;
                }
                // Returns true for every info code.
                return true;
            }
        });
        videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                // With repeat-one (0) the player restarts the same file; otherwise the next one plays.
                int play_cycle_kind = (int) SPUtil.get(getBaseContext(), ConstAll.KEY_Pref_cycle_play, DEFAULT_CYCLE_PLAY);
                if (play_cycle_kind == 0) {
                    iMediaPlayer.start();
                }
                // Resets the saved position to 0 so this file starts over next time; updateSeekBar
                // does not save the end position, so this 0 stays.
                SPUtil.put(getBaseContext(), url, 0);
                SPUtil.put(getBaseContext(), "KEY_LAST_PLAY_URL", "");
                EventBus.getDefault().postSticky(new EventCheckWidgetPlay());
                // In play-all mode this moves forward through the group; on the last file
                // changeNextData shows its toast and playback stops.
                if (play_cycle_kind != 0) {
                    changeNextData(true);
                }
            }
        });
        videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
                return false;
            }
        });
        // The scale saved by the scale button for this url, or 3 when none is stored.
        int aSpect_ration = (int) SPUtil.get(getBaseContext(), "KEY_USER_SCALE" + url, 3);
        videoView.setScaleUI(aSpect_ration);
        // Only urls not starting with "http" are read from disk for the total time; the prepared
        // listener sets it again from the player. A null url skips this.
        if (url != null && !url.startsWith("http")) {
            File file = new File(this.url);
            String videoTime = VideoUtils.getVideoTime(file);
            playerBinding.playerBottomMenuview.txtTotal.setText(videoTime);
        }
        playerBinding.playerBottomMenuview.exoSeekbar.setOnSeekBarChangeListener(mSeekBarChangeListener);

        // Every load starts with setHardKind(true), whatever decoder was last picked in
        // showDecodeDiag.
        videoView.setHardKind(true);
        // Stops a file still playing from an earlier load before the new path is set.
        if (videoView.isPlaying()) videoView.stopPlayback();
        videoView.setVideoPath(url);
    }

    /**
     * currentIndexPlay starts at the opened file's place in childs (see initParams) and is moved
     * here. Null childs throws inside the try, so nothing happens.
     */
    private void changeNextData(boolean isnext) {
        try {
            List<VideoFile> files = childs.getFiles();
            if (isnext) {
                currentIndexPlay = currentIndexPlay + 1;
                // Example: with 3 files and index 2, next makes 3, which is not below 3, so only a
                // toast shows. The index stays at 3, so a later previous goes to index 2.
                if (currentIndexPlay >= files.size()) {
                    Toasty.success(getBaseContext(), "Have no data").show();
                    return;
                } else {
                    Toasty.success(getBaseContext(), "Playe Next Data").show();
                    File file = files.get(currentIndexPlay).getFile();
                    // Opens the file through launchPlayer, which gives only the title and path.
                    // The base context works because launchPlayer adds FLAG_ACTIVITY_NEW_TASK.
                    launchPlayer(getBaseContext(), file.getName(), file.getAbsolutePath());
                }
            } else {
                currentIndexPlay = currentIndexPlay - 1;
                // Going back from index 0 clamps the index to 0 and only shows a toast.
                if (currentIndexPlay < 0) {
                    currentIndexPlay = 0;
                    Toasty.success(getBaseContext(), "Have no Date").show();
                    return;
                } else {
                    Toasty.success(getBaseContext(), "Play Pre Data").show();
                    File file = files.get(currentIndexPlay).getFile();
                    launchPlayer(getBaseContext(), file.getName(), file.getAbsolutePath());
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Index into childs' files for the file now playing; set in initParams and moved by
     * changeNextData.
     */
    private int currentIndexPlay = 0;
    /**
     * Runs its work on the UI thread. times is a position in milliseconds, and the preview frame
     * comes from whole seconds. Example: 12345 ms shows the frame at index 12 and the time text
     * for 12345.
     */
    private void updatePreImage(boolean show, int times) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!show) {
                    playerBinding.videoPre.setVisibility(View.GONE);
                    playerBinding.videoPreTimeTxt.setVisibility(View.GONE);
                } else {
                    try {
                        playerBinding.videoPreTimeTxt.setVisibility(View.VISIBLE);
                        playerBinding.videoPreTimeTxt.setText(VideoUtils.stringForTime(times));
                        // A frame not yet made or out of range leaves the preview as it was,
                        // either through the null check or the swallowed exception.
                        Bitmap bitmap = VideoPreUtils.INSTANCE.getBitmaps().get(times / 1000);
                        if (bitmap != null) {
                            playerBinding.videoPre.setImageBitmap(bitmap);
                            if (playerBinding.videoPre.getVisibility() != View.VISIBLE) {
                                playerBinding.videoPre.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ex) {
                    }
                }
            }
        });
    }

    /**
     * A single Runnable instance, so removeCallbacks in onStop can cancel the pending tick.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateSeekBar();
        }
    };

    /**
     * Reschedules itself every 100 ms in both branches, so before the duration is known (0) it
     * keeps polling until the video has a length.
     */
    private void updateSeekBar() {
        if (videoView != null && videoView.getDuration() > 0) {
            // Sets the max on every tick, so a duration that arrives or changes late still lines
            // up with the progress.
            playerBinding.playerBottomMenuview.exoSeekbar.setMax(videoView.getDuration());
            if (!mIsDragging) {
                int currentPosition = videoView.getCurrentPosition();
                playerBinding.playerBottomMenuview.exoSeekbar.setProgress(currentPosition);
                playerBinding.playerBottomMenuview.txtProgress.setText(VideoUtils.stringForTime(currentPosition));
                // Writes the resume position under the url key on every tick. This is the value
                // read at the first prepare. A file stopped at its end keeps the 0 that
                // onCompletion wrote.
                if (currentPosition < videoView.getDuration()) {
                    SPUtil.put(getBaseContext(), url, currentPosition);
                }
            }
            playerBinding.playerBottomMenuview.exoSeekbar.postDelayed(runnable, 100);
        } else {
            playerBinding.playerBottomMenuview.exoSeekbar.postDelayed(runnable, 100);
        }
    }

    /**
     * Hides both bars while in picture-in-picture and shows them again on return, even if they
     * were faded out before.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        try {
            if (isInPictureInPictureMode) {
                playerBinding.playerBottomMenuview.getRoot().setVisibility(View.GONE);
                playerBinding.playerTitle.getRoot().setVisibility(View.GONE);
            } else {
                playerBinding.playerBottomMenuview.getRoot().setVisibility(View.VISIBLE);
                playerBinding.playerTitle.getRoot().setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
    }

    @Override
    public void onUserLeaveHint() {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // 当前屏幕为横屏
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // 当前屏幕为竖屏
        }
    }

    /**
     * A null context falls back to the application. Only title and url are put, so the new load
     * reads KEY_IS_LAND as false.
     */
    public static void launchPlayer(Context context, String name, String path) {
        if (context == null) {
            context = GlobalApp.application;
        }
        Intent intent = new Intent(context, PlayerDetailAct.class);
        // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the
        // application or base context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("KEY_TITLE", name);
        intent.putExtra("KEY_URL", path);
        context.startActivity(intent);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (videoView != null) {
            // Stops the seek-bar loop before stopping playback; the last position saved by a tick
            // stays in SPUtil for the next first prepare.
            playerBinding.playerBottomMenuview.exoSeekbar.removeCallbacks(runnable);
            videoView.stopPlayback();
            isstop_progress = true;
        }
        // Stops the 1.5 s auto-hide from running on a prepare after the screen returns.
        isFirstHide = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the binding; any callback that reaches it afterwards finds it null.
        playerBinding = null;
        isstop_progress = true;
    }
}
