/*
 * Helpers for local video files: a suffix check on file names, two duration formatters,
 * MediaMetadataRetriever wrappers for size, duration, a detail summary or any single metadata key,
 * and a MediaStore path listing. Each retriever helper opens its own retriever, reads what it
 * needs and releases it in finally. Their failures are swallowed and turned into a fallback value
 * (an empty string, an empty array or a location-only text) instead of an exception.
 * getVideoDetail_MetaInfo builds on getVideoTime(File), which opens a second retriever on the same
 * file.
 */
package com.lanviren.sun.misuss.pp.utils;

import android.content.Context;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class VideoUtils {

    /**
     * Case-sensitive suffix test over five extensions: "clip.MP4" returns false, and a null path
     * throws NullPointerException.
     */
    public static boolean isVideo(String filePath) {

        boolean matches = false;
        if (filePath.endsWith(".ts") || filePath.endsWith(".m3u8") || filePath.endsWith(".mp4") ||
                filePath.endsWith(".mov") || filePath.endsWith(".flv")) {
            matches = true;
        }

        return matches;
    }


    // 时间格式化工具
    private static StringBuilder mFormatterBuilder;
    private static Formatter mFormatter;

    /**
     * Splits milliseconds into h:mm:ss, or mm:ss below one hour; integer division drops leftover
     * milliseconds. For example, 3725000 gives 3725 s, then 5 s, 2 min and 1 h, printed "1:02:05"
     * with the hour unpadded, while 65000 prints "01:05".
     */
    public static String stringForTime(int timeMs) {
        mFormatterBuilder = new StringBuilder();
        mFormatter = new Formatter(mFormatterBuilder, Locale.getDefault());
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;

        int minutes = (totalSeconds / 60) % 60;

        int hours = totalSeconds / 3600;

        mFormatterBuilder.setLength(0);

        return hours > 0 ? mFormatter.format("%d:%02d:%02d", hours, minutes, seconds).toString() : mFormatter.format("%02d:%02d", minutes, seconds).toString();
    }


    public static String getVideoDetail_MetaInfo(File file) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        StringBuilder sb = new StringBuilder();
        try {
            retr.setDataSource(file.getAbsolutePath());
            String width = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

            retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_NUM_TRACKS);
            // All extraction and parsing happen before the first append, so a missing or
            // non-numeric rotation, width or height throws into the catch, and the result then
            // holds only the location line.
            int rotation = Integer.parseInt(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));

            String orientation = "竖屏";
            // A rotation of 90 or 270 degrees shows the stored width as the height.
            if ((rotation % 180 == 0) == (Integer.parseInt(width) > Integer.parseInt(height))) {
                orientation = "横屏";
            }

            String bitrate = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
            String frameCount = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT);

            sb.append("分辨率: " + width + "x" + height + "\r\n");
            // Opens a second retriever on the same file to produce the duration text, which is
            // empty if that read fails.
            sb.append("视频时长: " + getVideoTime(file) + "\r\n");
            sb.append("视频方向: " + orientation + "\r\n");
            sb.append("比特率: " + bitrate + "\r\n");
            sb.append("帧率: " + frameCount + "\r\n");
            sb.append("位置: " + file.getAbsolutePath() + "\r\n");

        } catch (Exception e) {
            sb.append("位置: " + file.getAbsolutePath() + "\r\n");
        } finally {
            try {
                retr.release();
                retr.release();
            } catch (Exception e) {
            }
        }
        return sb.toString() + "";
    }

    /**
     * Same arithmetic as getVideoTime(File), applied to a given duration: 3725000 gives
     * "01:02:05", 65000 gives "00:01:05", 5000 gives "00:00:05", and anything under one second,
     * including 0, gives "00".
     */
    public static String getVideoTime(long durationMs) {

        try {
            int hour = (int) (durationMs / 3600000);
            int minute = (int) ((durationMs % 3600000) / 60000);
            int second = (int) ((durationMs % 3600000 % 60000) / 1000);
            if (hour > 0) {
                return String.format("%02d:%02d:%02d", hour, minute, second);
            } else if (minute > 0 && hour < 1) {
                return String.format("00:%02d:%02d", minute, second);
            } else if (second > 0 && minute < 1) {
                return String.format("00:00:%02d", second);
            } else {
                return String.format("%02d", second);
            }
        } catch (Exception e) {
        }
        return "";
    }

    // 获取视频的宽高
    public static int[] getVideoSize(Context ctx, Uri uri) {

        // Returns {width, height}, and the finally block still releases the retriever before that
        // return. If the source can't be opened or either value is missing or non-numeric,
        // parseInt throws and the caller gets an empty array, so check the length before indexing.
        MediaMetadataRetriever m = new MediaMetadataRetriever();
        try {
            m.setDataSource(ctx, uri);
            String width = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = m.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            int[] xy = new int[]{-1, -1};
            xy[0] = Integer.parseInt(width);
            xy[1] = Integer.parseInt(height);
            return xy;
        } catch (Exception e) {
        } finally {
            try {
                m.release();
                m.release();
            } catch (Exception e) {
            }
        }
        return new int[]{};
    }

    /**
     * Returns the raw string for the given retriever key, which can be null when the file lacks
     * that key; an empty string means opening or reading the file threw.
     */
    public static String getVideoMetaInfo(File file, int key_meta) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(file.getAbsolutePath());
            String metaInfo = retr.extractMetadata(key_meta);

            return metaInfo;
        } catch (Exception e) {

        } finally {
            try {
                retr.release();
                retr.release();
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Reads METADATA_KEY_DURATION and formats it the same way as getVideoTime(long); a missing
     * duration or an unreadable file gives an empty string.
     */
    public static String getVideoTime(File file) {
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(file.getAbsolutePath());
            long durationMs = Long.parseLong(retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));

            int hour = (int) (durationMs / 3600000);
            int minute = (int) ((durationMs % 3600000) / 60000);
            int second = (int) ((durationMs % 3600000 % 60000) / 1000);
            if (hour > 0) {
                return String.format("%02d:%02d:%02d", hour, minute, second);
            } else if (minute > 0 && hour < 1) {
                return String.format("00:%02d:%02d", minute, second);
            } else if (second > 0 && minute < 1) {
                return String.format("00:00:%02d", second);
            } else {
                return String.format("%02d", second);
            }
        } catch (Exception e) {

        } finally {
            try {
                retr.release();
                retr.release();
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * get video from contentResolver
     */
    public ArrayList<String> getVideosFromContentResolver(Context context) {
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        ArrayList<String> videoPaths = new ArrayList<>();
        //run sql
        String[] proj = {MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String videoPath = cursor.getString(cursor
                        .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                videoPaths.add(videoPath);
            }
            cursor.close();
        }
        return videoPaths;
    }
}
