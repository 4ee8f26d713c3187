package com.lanviren.sun.misuss.pp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.net.URLConnection;

/**
 * Sharing through the system chooser.
 */
public class SystemCallUtils {
    /** The authority of MobileAppFileProvider in the manifest. */
    public static final String AUTHORITY = "com.lanviren.sun.misuss.pp.fileprovider";

    public static void shareBySys(String title, String desc, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, desc);
        startChooser(context, intent, title);
    }

    /**
     * Shares a local file (video or audio) through the file provider; a missing file does nothing.
     */
    public static void shareBySys_video(String title, File file, Context context) {
        if (file == null || !file.exists()) return;
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        String type = URLConnection.guessContentTypeFromName(file.getName());
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type != null ? type : "video/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startChooser(context, intent, title);
    }

    private static void startChooser(Context context, Intent intent, String title) {
        Intent chooser = Intent.createChooser(intent, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
