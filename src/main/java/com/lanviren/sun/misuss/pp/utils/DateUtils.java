package com.lanviren.sun.misuss.pp.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats a time in ms with a SimpleDateFormat pattern, e.g. "yyyy/MM/dd".
     */
    public static String formatDate(long timeMs, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMs));
    }
}
