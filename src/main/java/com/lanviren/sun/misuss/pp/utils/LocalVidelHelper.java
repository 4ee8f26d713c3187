/*
 * Builds a list of local video models from the external MediaStore files table, sorted by title.
 * Rows are kept when their MIME type matches mp4 or mpegurl, and each kept row becomes a
 * FileVideolModel with its name, path, size and a micro thumbnail bitmap. A null activity throws
 * IllegalArgumentException before any query. Each kept row costs two more provider calls: a
 * thumbnail lookup through managedQuery and a getThumbnail decode. Any exception inside the query
 * and loop is only logged, and the models gathered so far are returned.
 */
package com.lanviren.sun.misuss.pp.utils;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.util.Log;

import com.lanviren.sun.misuss.pp.model.bean.FileVideolModel;

import java.util.ArrayList;
import java.util.List;

public class LocalVidelHelper {


    public static List<FileVideolModel> getVideosInfo(Activity activity) {

        List<FileVideolModel> videos = new ArrayList<>();
        if (null == activity) {
            Log.i("pony_log", "context is null=");
            throw new IllegalArgumentException("context is null=");
        }

        Log.i("pony_log", "getVideosInfo begin===");
        String[] thumbColumns = new String[]{MediaStore.Video.Thumbnails.DATA, MediaStore.Video.Thumbnails.VIDEO_ID};
        String[] mediaColumns = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA, MediaStore.Video.Media.TITLE,
                MediaStore.Files.FileColumns.SIZE, MediaStore.Files.FileColumns.MIME_TYPE};
        try {
            // Queries every row of the external files table with no selection, ordered by title,
            // so non-video rows are read here and skipped in the loop below.
            Cursor cursor = activity.getContentResolver().query(
                    MediaStore.Files.getContentUri("external"), mediaColumns, null, null, MediaStore.Video.Media.TITLE);

            // A null cursor is only logged here; the loop below then throws on it, and the catch
            // returns the still empty list.
            if (null == cursor) {
                Log.i("pony_log", "cursor is null=");
            } else {
                Log.i("pony_log", "cursor.getCount()=" + cursor.getCount());
            }

            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                String name = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                // getColumnIndex returns -1 instead of throwing when the size column is absent,
                // unlike the other column lookups in this loop.
                int sizeColumn = cursor.getColumnIndex(MediaStore.Files.FileColumns.SIZE);

                // Substring match: a row is kept only when its MIME type contains
                // "audio/x-mpegurl" or "video/mp4"; folders, with no MIME type, are skipped.
                if (mimeType == null || !mimeType.contains("audio/x-mpegurl") && !mimeType.contains("video/mp4")) {
                    continue;
                }

                Log.i("pony_log", "_id=" + id);
                Log.i("pony_log", "title=" + name);
                Log.i("pony_log", "filePath=" + path);
                Log.i("pony_log", "mime_type=" + mimeType);

                // The row's _ID fills the single ? placeholder, so the thumbnail query matches
                // only entries whose VIDEO_ID equals this row's id.
                String[] selectionArgs = new String[]{
                        id
                };
                String thumbPath = null;
                // video id为image对应video的原id
                Cursor thumbCursor = activity.managedQuery(
                        MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, thumbColumns,
                        MediaStore.Video.Thumbnails.VIDEO_ID + "=?", selectionArgs, null);
                if (thumbCursor.moveToFirst()) {
                    thumbPath = cursor.getString(cursor
                            .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    Log.i("pony_log", "thumbPath=" + thumbPath);
                }

                // Reads the same _ID column again, this time as an int, because getThumbnail takes
                // a numeric id rather than the string used for the selection.
                int numericId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));

                // With dithering off and ARGB_8888 set, the micro thumbnail is decoded in full
                // 32-bit color.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inDither = false;
                // 这里设置Bitmap的解码模式
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                // 生成对应的缩略图，类型为MICRO_KIND
                Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(activity.getContentResolver(),
                        numericId, MediaStore.Video.Thumbnails.MICRO_KIND, options);

                FileVideolModel model = new FileVideolModel();
                model.setFileName(name);
                model.setFilePath(path);
                model.setSize(cursor.getString(sizeColumn));
                // The thumbnail field carries the decoded thumbnail bitmap.
                model.setThumbnail(bitmap);

                videos.add(model);
            }
            cursor.close();
        } catch (Exception e) {
            // Every failure in the query or the loop lands here, so callers get whatever models
            // were added before it, possibly none.
            Log.i("pony_log", "fail=" + Log.getStackTraceString(e));
        }
        return videos;
    }


}
