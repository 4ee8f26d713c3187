/*
 * Writes verbose log lines with "podlog:" prepended to the tag, but only while the private debug
 * flag is true, and that flag starts false.
 */
package com.lanviren.sun.misuss.pp.utils;

import android.util.Log;

public class PLog {
    private static boolean debug;
    private static String TAG = "podlog:";


    public static void v(String tag, String msg) {
        if (!debug) return;
        Log.v(PLog.TAG + tag, msg + "");
    }

    public static void info(String msg) {
        if (!debug) return;
        v(PLog.TAG + "", msg + "");
    }
}
