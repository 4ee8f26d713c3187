/*
 * Shows a play button for resuming playback. The button is hidden when no last play URL is stored
 * and no music service is held, shows a static play icon when only the URL exists, and shows a
 * rotating placeholder when the service exists. Every constructor inflates the layout and runs
 * checkShowPlay, which can be called again to refresh the button. A click opens the running
 * service's player intent, or otherwise starts SubPlayerAct with the stored URL.
 */
package com.lanviren.sun.misuss.pp.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.databinding.ViewHistoryBinding;
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct;
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler;
import com.lanviren.sun.misuss.pp.utils.SPUtil;

public class HistoryView extends RelativeLayout {
    private ViewHistoryBinding binding;
    private boolean isInitView;
    private Context mctx;

    public HistoryView(Context context) {
        super(context);
        mctx = context;
        initView();
    }

    public HistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mctx = context;
        initView();
    }

    public HistoryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mctx = context;
        initView();
    }

    public HistoryView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mctx = context;
        initView();
    }

    private void initView() {
        // Prevents the binding from being inflated into this layout a second time.
        if (!isInitView) {
            binding = ViewHistoryBinding.inflate((LayoutInflater) mctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, true);
            isInitView = true;
        }
        checkShowPlay();
    }

    public void checkShowPlay() {
        // A Throwable from anywhere in this block is swallowed, which leaves the button in
        // whatever state it had reached.
        try {
            String lastUrlWatching = (String) SPUtil.get(mctx, "KEY_LAST_PLAY_URL", "");
            String lastTitle = (String) SPUtil.get(mctx, "KEY_LAST_PLAY_TITLE", "");

            if (TextUtils.isEmpty(lastUrlWatching)) {
                binding.ivPlayHome.setVisibility(GONE);
            } else {
                binding.ivPlayHome.setVisibility(VISIBLE);
                binding.ivPlayHome.setImageResource(R.mipmap.ic_widget_play);
            }

            // This check comes after the URL check, so a running service overrides a hidden or
            // static button.
            if (TempServiceHoler.INSTANCE.getMusicService() != null) {
                binding.ivPlayHome.setImageResource(R.drawable.ic_music_place_holder);
                binding.ivPlayHome.setVisibility(VISIBLE);
                binding.ivPlayHome.startRotation();
            } else {
                binding.ivPlayHome.stopRotation();
            }

            binding.ivPlayHome.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TempServiceHoler.INSTANCE.getMusicService() != null) {
                        Intent playerIntent = TempServiceHoler.INSTANCE.getMusicService().getPlayerIntent();
                        // Starting an activity from a context that is not an Activity needs a new
                        // task, and mctx may be such a context.
                        playerIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mctx.startActivity(playerIntent);
                    } else {
                        // Uses the URL read when checkShowPlay last ran rather than reading it
                        // again, so it can be empty if the service was present then and has gone
                        // since.
                        SubPlayerAct.Companion.start(mctx, lastUrlWatching);
                    }
                }
            });
        } catch (Throwable e) {
        }

    }
}
