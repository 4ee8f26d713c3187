/*
 * A dialog that reads a link and hands it to the player behind an interstitial ad. On submit, a
 * background thread wraps the trimmed link in a ProgramModel and sends an analytics event to
 * Firebase. It then posts back to the main thread to show the interstitial, and only when the ad
 * listener reports dismissal does goNextPage open SubPlayerAct with the link. A toast and the
 * dismissal follow on the main Handler, which onDestroy clears.
 */
package com.lanviren.sun.misuss.pp.ui.diag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper;
import com.lanviren.sun.misuss.pp.ads.mob.AdListener;
import com.lanviren.sun.misuss.pp.application.GlobalApp;
import com.lanviren.sun.misuss.pp.databinding.DiagAdduserNetworkBinding;
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel;
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct;
import com.lanviren.sun.misuss.pp.utils.PLog;
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst;
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader;

import es.dmoral.toasty.Toasty;

import java.util.HashMap;

public class AddNetWorkUserDialog extends BaseDialog {
    private DiagAdduserNetworkBinding adduserNetworkBinding;

    private Handler mHandler = null;

    @Override
    public CleanStyleDialogViewHolder createDialogViewHolder() {
        mHandler = new Handler(Looper.getMainLooper());

        adduserNetworkBinding = DiagAdduserNetworkBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        View view = adduserNetworkBinding.getRoot();

        setCancelable(true);

        CleanStyleDialogViewHolder holder = new CleanStyleDialogViewHolder(view);
        adduserNetworkBinding.txtSubmitUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog dismisses whether or not the input was accepted: at once when empty,
                // after the player is opened otherwise (onDestroy drops mHandler and its posts).
                doAddUserNetworkLink();
            }
        });
        adduserNetworkBinding.txtSubmitCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // The ad is requested when the view is created, before any submit, so it may be ready by
        // the time showInterstitialAd is called.
        AdInterstitalHelper.INSTANCE.loadInterstitialAd(null);
        return holder;
    }

    @Override
    public void onStart() {
        super.onStart();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                adduserNetworkBinding.editM3uLink.setFocusable(true);
                adduserNetworkBinding.editM3uLink.requestFocus();
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(adduserNetworkBinding.editM3uLink, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    private void doAddUserNetworkLink() {
        String url = adduserNetworkBinding.editM3uLink.getText().toString();
        if (TextUtils.isEmpty(url)) {
            Toasty.info(GlobalApp.application, "请输入正确地址").show();
            dismissAllowingStateLoss();
        } else {
            // The event upload runs off the main thread; any Throwable in this block is logged,
            // and then neither the ad nor the player is shown.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        ProgramModel userModel = new ProgramModel();
                        userModel.url = url.trim();
                        HashMap maps = new HashMap<>();
                        maps.put("file_url", userModel.url);
                        FirebaseUploader.INSTANCE.sendEvent(EventUploadConst.INSTANCE.getEv_add_m3u_link(), maps);
                        /*go Next page*/
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // The player opens from the ad's dismiss callback, so nothing
                                // continues until the listener fires adDimiss.
                                AdInterstitalHelper.INSTANCE.showInterstitialAd(requireActivity(), new AdListener() {
                                    @Override
                                    public void adDimiss() {
                                        goNextPage(userModel);
                                    }
                                });
                            }
                        });

                    } catch (Throwable e) {
                        PLog.info("fail to :" + Log.getStackTraceString(e));
                    }
                }
            }).start();
        }

    }

    /**
     * mContext is the context stored in onAttach; the toast and dismissal are posted after the
     * start call, so they run on a later pass of the main loop.
     */
    private void goNextPage(ProgramModel userModel) {
        SubPlayerAct.Companion.start(mContext, userModel.url);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Toasty.info(GlobalApp.application, "添加成功").show();
                dismissAllowingStateLoss();
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the pending posts stops a queued toast, dismissal or ad task from running after
        // destroy.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
