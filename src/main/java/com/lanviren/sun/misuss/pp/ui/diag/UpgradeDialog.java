/*
 * Offers an app update by showing the update description with accept and decline buttons.
 * Accepting either opens the Google Play store page or starts a DownloadTask for the APK URL. The
 * download's progress callback installs the file once progress reaches 100, and its failure
 * callback shows the exception as a toast. setModelUpdate must be called before the view is built,
 * because both the description and the download URL come from that object.
 */
package com.lanviren.sun.misuss.pp.ui.diag;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.lanviren.sun.misuss.pp.application.GlobalApp;
import com.lanviren.sun.misuss.pp.databinding.DialogUpgradeBinding;
import com.lanviren.sun.misuss.pp.model.bean.ModelUpdate;
import com.lanviren.sun.misuss.pp.utils.AppUtil;
import com.lanviren.sun.misuss.pp.utils.PLog;
import com.lanviren.sun.misuss.pp.utils.upgrade.DnCallUi;
import com.lanviren.sun.misuss.pp.utils.upgrade.DownloadTask;
import com.lanviren.sun.misuss.pp.utils.upgrade.HelperInstall;

import es.dmoral.toasty.Toasty;

import java.io.File;

public class UpgradeDialog extends BaseDialog {
    private ModelUpdate modelUpdate;

    private DialogUpgradeBinding upgradeDialog;

    /**
     * Chooses the accept path: true sends the user to the store, false downloads directly. It
     * starts as true.
     */
    private boolean isGooglePlay = true;

    @Override
    public CleanStyleDialogViewHolder createDialogViewHolder() {
        upgradeDialog = DialogUpgradeBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        LinearLayout view = upgradeDialog.getRoot();

        setCancelable(true);
        CleanStyleDialogViewHolder viewHolder = new CleanStyleDialogViewHolder(view);

        upgradeDialog.txtUpgradeNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        upgradeDialog.txtUpgradeYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isGooglePlay) {
                    AppUtil.goGoolePlayMarket(getActivity());
                    // This branch returns without dismissing, so the dialog stays open after the
                    // store is opened.
                    return;
                }
                DownloadTask apkTask = new DownloadTask(getActivity());
                apkTask.setDdCall(new DnCallUi() {
                    @Override
                    public void downloadPro(int pro, File apkFileL) {
                        PLog.info("downloadPro===" + pro);
                        if (pro >= 100) {
                            // The application context is used because the dialog is dismissed
                            // right after the download starts, and its activity may be gone by
                            // then.
                            HelperInstall.installApp(GlobalApp.application, apkFileL);
                        }
                    }

                    @Override
                    public void downloadFail(Exception e) {
                        Toasty.info(getActivity(), "下载失败" + Log.getStackTraceString(e)).show();
                        PLog.info("downloadFail===" + Log.getStackTraceString(e));
                    }
                });
                // The task receives the URL from the update model; the progress and failure
                // callbacks arrive through the listener set above.
                apkTask.execute(modelUpdate.getApkUrl());
                // The dialog closes at once while the download continues; only the callbacks
                // report its outcome.
                dismiss();
            }
        });

        upgradeDialog.desc.setText(modelUpdate.getDesc());

        return viewHolder;
    }

    public void setModelUpdate(ModelUpdate modelUpdate) {
        this.modelUpdate = modelUpdate;
    }
}
