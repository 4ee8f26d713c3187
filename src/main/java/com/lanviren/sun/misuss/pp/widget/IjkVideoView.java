package com.lanviren.sun.misuss.pp.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * The old player's video view: plays one path or url through android.media.MediaPlayer on its
 * surface and reports to ijkplayer-style listeners, passing itself as the player. The player is
 * opened when both a path and the surface are there, and released with the surface.
 */
public class IjkVideoView extends SurfaceView implements IMediaPlayer, SurfaceHolder.Callback {
    /** Scale modes of setScaleUI and toggleScale. */
    private static final int FIT = 0, FILL = 1, WRAP = 2, MATCH = 3, FIT_16_9 = 4, FIT_4_3 = 5;

    private MediaPlayer player;
    private boolean prepared, hasSurface;
    private String path;
    private float speed = 1f;
    private int scale = MATCH;
    private OnPreparedListener onPrepared;
    private OnInfoListener onInfo;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;

    public IjkVideoView(Context context) {
        this(context, null);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setOnPreparedListener(OnPreparedListener l) {
        onPrepared = l;
    }

    public void setOnInfoListener(OnInfoListener l) {
        onInfo = l;
    }

    public void setOnCompletionListener(OnCompletionListener l) {
        onCompletion = l;
    }

    public void setOnErrorListener(OnErrorListener l) {
        onError = l;
    }

    public void setVideoPath(String path) {
        this.path = path;
        open();
    }

    private void open() {
        if (path == null || !hasSurface) return;
        stopPlayback();
        player = new MediaPlayer();
        player.setDisplay(getHolder());
        player.setOnPreparedListener(mp -> {
            prepared = true;
            requestLayout();
            if (onPrepared != null) onPrepared.onPrepared(this);
        });
        player.setOnVideoSizeChangedListener((mp, w, h) -> requestLayout());
        player.setOnInfoListener((mp, what, extra) -> onInfo != null && onInfo.onInfo(this, what, extra));
        player.setOnCompletionListener(mp -> {
            if (onCompletion != null) onCompletion.onCompletion(this);
        });
        // As with MediaPlayer, an error not handled here goes on to the completion listener.
        player.setOnErrorListener((mp, what, extra) -> onError != null && onError.onError(this, what, extra));
        try {
            player.setDataSource(path);
            player.prepareAsync();
        } catch (Exception e) {
            if (onError != null) onError.onError(this, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    /** Releases the player; a later surface or setVideoPath opens the path again. */
    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public void start() {
        if (!prepared) return;
        player.start();
        // Applied while playing, because a new speed on a paused MediaPlayer starts it.
        if (speed != 1f) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    public void pause() {
        if (isPlaying()) player.pause();
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    @Override
    public void seekTo(long msec) {
        if (prepared) player.seekTo((int) msec);
    }

    /** In milliseconds; -1 before the source is prepared. */
    public int getDuration() {
        return prepared ? player.getDuration() : -1;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    /** The video's width and height in pixels, 0 and 0 before they are known. */
    public int[] getWidthHeight() {
        return player == null ? new int[]{0, 0}
                : new int[]{player.getVideoWidth(), player.getVideoHeight()};
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        if (isPlaying()) player.setPlaybackParams(player.getPlaybackParams().setSpeed(speed));
    }

    /**
     * ijkplayer switched between its own and the system player here. MediaPlayer is the system
     * player, so there is nothing to switch.
     */
    public void setpPlayerKind(int kind) {
    }

    /** MediaPlayer picks hardware or software decoding itself, so the choice is not applied. */
    public void setHardKind(boolean hard) {
    }

    public void setScaleUI(int scale) {
        this.scale = scale;
        requestLayout();
    }

    /** Moves to the next scale mode and returns it. */
    public int toggleScale() {
        setScaleUI((scale + 1) % 6);
        return scale;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getDefaultSize(0, widthSpec), h = getDefaultSize(0, heightSpec);
        int[] video = getWidthHeight();
        if (video[0] > 0 && video[1] > 0 && scale != MATCH && w > 0 && h > 0) {
            if (scale == WRAP && video[0] <= w && video[1] <= h) {
                w = video[0];
                h = video[1];
            } else {
                float ratio = scale == FIT_16_9 ? 16f / 9 : scale == FIT_4_3 ? 4f / 3 : (float) video[0] / video[1];
                // FILL covers the view and is cropped by the parent; the others fit inside it.
                if ((w > h * ratio) == (scale == FILL)) h = (int) (w / ratio);
                else w = (int) (h * ratio);
            }
        }
        setMeasuredDimension(w, h);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        stopPlayback();
    }
}
