/*
 * An exit confirmation dialog that also shows a native ad in a frame. Cancel dismisses it, and the
 * close view hides just the ad frame and itself. Confirm finishes the host activity, clears and
 * releases StorageUtils and ends the process. The ad is loaded and shown as soon as the content
 * view is created.
 */
package com.lanviren.sun.misuss.pp.ui.diag;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.lanviren.sun.misuss.pp.R;
import com.lanviren.sun.misuss.pp.ads.mob.AdListener;
import com.lanviren.sun.misuss.pp.ads.mob.AdNativeDisplayer;
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils;

public class ExitDialog extends BaseDialog {
    private FrameLayout mAdParentFrame;
    private TextView mExitConfirmOk;
    private View mClose;
    AdNativeDisplayer adLoader = new AdNativeDisplayer();
    private long startTime;

    @Override
    public CleanStyleDialogViewHolder createDialogViewHolder() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_exit, null);
        setCancelable(true);
        CleanStyleDialogViewHolder holder = new CleanStyleDialogViewHolder(view);

        // Both views are looked up before the ad load below, which is given mAdParentFrame as its
        // container.
        mAdParentFrame = holder.findViewById(R.id.frame_ad_parent);
        mExitConfirmOk = holder.findViewById(R.id.exit_confirm_ok);

        holder.findViewById(R.id.exit_confirm_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        mClose = holder.findViewById(R.id.close);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the ad area is hidden; the dialog stays open.
                mAdParentFrame.setVisibility(View.GONE);
                mClose.setVisibility(View.GONE);
            }
        });
        mExitConfirmOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentActivity activity = getActivity();
                // getActivity returns null once the fragment is detached, and in that case the tap
                // does nothing.
                if (null != activity) {
                    activity.finish();
                    StorageUtils.getInstance().clearLast();
                    StorageUtils.release();
                    // System.exit runs last, after the activity finish and the StorageUtils
                    // cleanup have been requested.
                    System.exit(0);
                }
            }
        });
        adLoader.setForeFresh(true);
        // The listener's adDimiss is empty, so nothing happens here when the ad closes.
        adLoader.loadAndShow(requireActivity(), mAdParentFrame, new AdListener() {
            @Override
            public void adDimiss() {

            }
        });
        return holder;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Defers to BaseDialog.show, which removes this fragment before showing it.
        super.show(manager, tag);
    }
}
