package com.lanviren.sun.misuss.pp.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.lanviren.sun.misuss.pp.R;

/**
 * Builds a confirm dialog or a single-choice list dialog around a ToolerDiagListener; build, then
 * show() and, from the listener, dimiss().
 */
public class ToolerDiag {
    private final Context context;
    private AlertDialog dialog;

    public ToolerDiag(Context context) {
        this.context = context;
    }

    public ToolerDiag buildDiag(String title, String msg, ToolerDiagListener listener) {
        dialog = builder(title, listener).setMessage(msg).create();
        return this;
    }

    /**
     * checked is the index shown as selected; each pick calls clickSingleChoice at once.
     */
    public ToolerDiag buildSingle(String title, String[] items, int checked, ToolerDiagListener listener) {
        dialog = builder(title, listener)
                .setSingleChoiceItems(items, checked, (d, which) -> listener.clickSingleChoice(which))
                .create();
        return this;
    }

    private AlertDialog.Builder builder(String title, ToolerDiagListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setPositiveButton(R.string.btntype_sure, (d, which) -> listener.clickOk())
                .setNegativeButton(R.string.btntype_cancel, (d, which) -> listener.clickNo());
    }

    public void show() {
        if (dialog != null) dialog.show();
    }

    public void dimiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
