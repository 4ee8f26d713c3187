package com.lanviren.sun.misuss.pp.ui.private_diag;

import android.app.Dialog;
import android.content.Context;

import com.lanviren.sun.misuss.pp.R;

/**
 * The privacy agreement shown at first start. The content is set here, so callers can look up
 * tv_privacy_tips, btn_exit and btn_enter before show(). It cannot be cancelled: the user leaves
 * it only through one of the two buttons.
 */
public class PrivacyDialog extends Dialog {

    public PrivacyDialog(Context context) {
        super(context, R.style.PrivacyThemeDialog);
        setContentView(R.layout.dialog_privacy);
        setCancelable(false);
    }
}
