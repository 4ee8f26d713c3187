package com.lanviren.sun.misuss.pp.widget.stplayer

import android.provider.MediaStore
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

/**
 * Scans the MediaStore videos when built (so build it off the main thread): newest first, empty
 * without read permission.
 */
class VideoScannerHelper {
    val videoFiles = mutableListOf<VideoFile>()

    init {
        val projection = arrayOf(
            MediaStore.Video.Media._ID, MediaStore.Video.Media.DISPLAY_NAME, MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.SIZE, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.DATE_MODIFIED
        )
        try {
            GloalAppCtx.appCtx.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null,
                "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
            )?.use { c ->
                while (c.moveToNext()) {
                    val path = c.getString(2) ?: continue
                    // DATE_MODIFIED is in seconds; VideoFile keeps ms like File.lastModified.
                    videoFiles.add(VideoFile(c.getLong(0), c.getString(1) ?: "", path, c.getLong(3), c.getLong(4), c.getLong(5) * 1000, true))
                }
            }
        } catch (e: SecurityException) {
        }
    }
}
