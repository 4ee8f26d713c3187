package com.lanviren.sun.misuss.pp.utils.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.lanviren.sun.misuss.pp.utils.SystemCallUtils;

import java.io.File;

public class HelperInstall {

    /**
     * Hands a downloaded apk to the system installer through the file provider.
     */
    public static void installApp(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists()) return;
        Uri uri = FileProvider.getUriForFile(context, SystemCallUtils.AUTHORITY, apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
