/*
 * A dialog that takes a link typed by the user and, when the trimmed text is not empty, posts it
 * as a sticky EventAddUrl on the default EventBus and closes. An empty entry shows a hint and
 * keeps the dialog open. A main-thread Handler made in createDialogViewHolder focuses the field
 * and opens the keyboard shortly after onStart, and onDestroy clears that Handler.
 */
package com.lanviren.sun.misuss.pp.ui.diag;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.lanviren.sun.misuss.pp.application.GlobalApp;
import com.lanviren.sun.misuss.pp.databinding.DiagAddM3uBinding;
import com.lanviren.sun.misuss.pp.model.event.EventAddUrl;

import es.dmoral.toasty.Toasty;

import org.greenrobot.eventbus.EventBus;

public class AddInputDialog extends BaseDialog {
    private static final String TAG = "AddInputDialog";
    private DiagAddM3uBinding addM3uBinding;
    private Handler mHandler = null;

    @Override
    public CleanStyleDialogViewHolder createDialogViewHolder() {
        mHandler = new Handler(Looper.getMainLooper());
        addM3uBinding = DiagAddM3uBinding.inflate(LayoutInflater.from(getActivity()), null, false);
        View view = addM3uBinding.getRoot();
        setCancelable(true);
        CleanStyleDialogViewHolder holder = new CleanStyleDialogViewHolder(view);
        addM3uBinding.txtSubmitM3u.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = addM3uBinding.editM3uLink.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toasty.info(GlobalApp.application, "Please Input URL Link").show();
                } else {
                    EventAddUrl eventAddUrl = new EventAddUrl();
                    eventAddUrl.url = url;
                    // Sticky posting keeps the event on the bus, so a subscriber that registers
                    // after this dialog closes still receives it.
                    EventBus.getDefault().postSticky(eventAddUrl);
                    dismissAllowingStateLoss();
                }
            }
        });
        addM3uBinding.txtSubmitClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return holder;
    }


    @Override
    public void onStart() {
        super.onStart();
        // The focus and keyboard request runs 100 ms after onStart on the main looper, so it
        // touches the views on the UI thread.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addM3uBinding.editM3uLink.setFocusable(true);
                addM3uBinding.editM3uLink.requestFocus();
                InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(addM3uBinding.editM3uLink, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 100);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears every pending post so that the delayed focus task cannot run once the dialog is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mHandler = null;
    }
}
