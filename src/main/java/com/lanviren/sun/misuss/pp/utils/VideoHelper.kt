/*
 * String extensions sort file names into APK, video, image, audio or PDF by looking up a MIME type
 * from the extension. VideoHelper turns byte counts and millisecond durations into display strings
 * and parses such size strings back into bytes, with both directions sharing the same 1024-based
 * constants. It also recognizes video sources by stream scheme, extension list or resolver MIME
 * type. renameVideo checks that the file exists, builds the new name, confirms the MediaStore row
 * by id, updates it, and on Android Q and later clears IS_PENDING in a second update.
 */
package com.lanviren.sun.misuss.pp.utils

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.Window
import android.webkit.MimeTypeMap
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import java.io.File
import java.util.Locale

/**
 * Get the file type according to the file name
 */
fun String.fileMimeType(): String? {
    // The extension is lowercased so "CLIP.MP4" and "clip.mp4" resolve to the same MIME entry; an
    // extension the map does not know yields null.
    val extension = MimeTypeMap.getFileExtensionFromUrl(this) ?: return ""
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
}

/**
 * This is a plain case-insensitive suffix test on the whole string, with no MIME lookup.
 */
fun String.isApkFile() = lowercase(Locale.getDefault()).endsWith(".apk")

/**
 * fileMimeType runs twice here; a null result or a different top-level type gives false, and the
 * image, audio and PDF checks below work the same way.
 */
fun String.isVideoFile() = fileMimeType() != null && fileMimeType()!!.startsWith("video/")

fun String.isImageFile() = fileMimeType() != null && fileMimeType()!!.startsWith("image/")

fun String.isAudioFile() = fileMimeType() != null && fileMimeType()!!.startsWith("audio/")

fun String.isPdfFile() = fileMimeType() != null && fileMimeType()!!.startsWith("application/pdf")

/**
 * @description: Video helper methods
 */
object VideoHelper {
    // The Long literal keeps the 1024^4 product from overflowing Int.
    private const val BYTES_IN_TB = 1024L * 1024 * 1024 * 1024
    private const val BYTES_IN_GB = 1024L * 1024 * 1024
    private const val BYTES_IN_MB = 1024L * 1024
    private const val BYTES_IN_KB = 1024L

    // Entries have no leading dot: the URL check prepends one, and the File check compares them
    // against File.extension.
    val VIDEO_EXTENSIONS = arrayOf(
        "mp4", "3gpp", "avi", "3gpp2", "m3u8", "ts", "m2ts", "avi",
        "mov", "wmv", "flv", "mkv", "webm", "m4v", "3gp"
    )

    // Units are binary, so 1,572,864 bytes is at least one MB and below one GB, divides to 1.5 and
    // prints "1.5 MB"; zero or negative sizes give "0 B".
    fun formatFileSize(size: Long, decimals: Int = 1): String {
        if (size <= 0) return "0 B"

        return when {
            size >= BYTES_IN_TB -> formatSize(size / BYTES_IN_TB.toFloat(), "TB", decimals)
            size >= BYTES_IN_GB && size < BYTES_IN_TB -> {
                formatSize(size / BYTES_IN_GB.toFloat(), "GB", decimals)
            }

            size >= BYTES_IN_MB && size < BYTES_IN_GB -> {
                formatSize(size / BYTES_IN_MB.toFloat(), "MB", decimals)
            }

            size >= BYTES_IN_KB && size < BYTES_IN_MB -> {
                formatSize(size / BYTES_IN_KB.toFloat(), "KB", decimals)
            }

            // Sizes under 1024 bytes print as whole numbers without decimals, e.g. 512 gives "512
            // B".
            size < BYTES_IN_KB -> "$size B"
            else -> "$size B"
        }
    }

    // The span covers the text after the last space, which is the unit: for "1.5 MB" it runs from
    // index 4 to 6 and tints "MB" a semi-transparent black.
    fun formatFileSizeColored(context: Context, size: Long): SpannableString {
        val formattedSize = formatFileSize(size)
        val spannableString = SpannableString(formattedSize)

        val unitStartIndex = formattedSize.lastIndexOf(" ") + 1
        val unitEndIndex = formattedSize.length

        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#99000000")),
            unitStartIndex,
            unitEndIndex,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return spannableString
    }

    // decimals is spliced into the pattern, so 1 gives "%.1f %s"; String.format uses the default
    // locale, so the decimal separator follows it.
    private fun formatSize(size: Float, unit: String, decimals: Int): String {
        val format = "%." + decimals + "f %s"
        return String.format(format, size, unit)
    }

    // The input must be a number and a unit separated by one space, e.g. "1.5 MB" gives 1.5 ×
    // 1,048,576 = 1,572,864; the unit is case-insensitive, and any other shape returns 0.
    fun parseFileSize(sizeStr: String): Long {
        return try {
            val parts = sizeStr.trim().split(" ")
            // Splitting on a single space means a doubled space produces three parts and returns
            // 0.
            if (parts.size != 2) return 0L

            // An unparsable number throws here and is turned into 0 by the catch below.
            val number = parts[0].toFloat()
            val unit = parts[1].uppercase()

            when (unit) {
                "B" -> number.toLong()
                "KB" -> (number * BYTES_IN_KB).toLong()
                "MB" -> (number * BYTES_IN_MB).toLong()
                "GB" -> (number * BYTES_IN_GB).toLong()
                "TB" -> (number * BYTES_IN_TB).toLong()
                else -> 0L
            }
        } catch (e: Exception) {
            0L
        }
    }

    // Sub-second parts are truncated and hours do not wrap at 24, e.g. 3,725,000 ms is 3725 s,
    // which becomes 1 h, 2 min, 5 s and prints "01:02:05".
    fun formatDuration(timeMs: Long, showHour: Boolean = false): String {
        if (timeMs <= 0) return "00:00"

        val totalSeconds = timeMs / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60

        // Hours are shown whenever they are nonzero, whatever showHour says; 65,000 ms prints
        // "01:05".
        return if (showHour || hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }
    }

    /**
     * Formats a duration given in seconds, like [formatDuration].
     */
    fun formatSeconds(seconds: Long, showHour: Boolean = false): String {
        return formatDuration(seconds * 1000, showHour)
    }

    /**
     * 将持续时间（以毫秒为单位）转换为用户友好的可读字符串。
     * 它以最大的相关单位（小时、分钟或秒）显示持续时间。
     *
     * 例如：
     * - 持续时间7,200,000 毫秒（2小时）：返回“2小时0分”
     * - 持续时间300,000毫秒（5分钟）：返回“5分0秒”
     * - 持续时间30,000毫秒（30秒）：返回“30秒”
     *
     * @param duration 持续时间（以毫秒为单位）。
     * @return 可读的持续时间字符串。
     */
    fun formatDurationFriendly(duration: Long): String {
        // Integer division truncates each unit, e.g. 3,725,000 ms gives sec 3725, min 62 and hour
        // 1, so the result is "1小时2分"; zero gives "0秒".
        val sec = duration / 1000
        val min = sec / 60
        val hour = min / 60
        return if (hour > 0) "${hour}小时${min % 60}分" else if (min > 0) "${min}分${sec % 60}秒" else "${sec}秒"
    }

    // Only the ".m3u" suffix matches, so a ".m3u8" URL returns false here.
    fun isM3uFile(url: String): Boolean {
        if (url.isEmpty()) return false
        val lowerCaseUrl = url.lowercase()
        return lowerCaseUrl.endsWith(".m3u")
    }

    fun isVideoFile(url: String): Boolean {
        if (url.isEmpty()) return false
        // This prefix test is case-sensitive, and any string starting with these letters counts as
        // video with no extension check.
        if (url.startsWith("rtmp") || url.startsWith("rtsp")) {
            return true
        }
        // An extension counts only where it ends the path, before any query.
        val lowerCasePath = url.lowercase().substringBefore('?')
        for (extension in VIDEO_EXTENSIONS) {
            if (lowerCasePath.endsWith(".$extension")) {
                return true
            }
        }
        return false
    }

    // This is narrower than isVideoFile: local paths return false even when they have a video
    // extension.
    fun isVideoUrl(url: String): Boolean {
        if (url.isEmpty()) return false
        if (url.startsWith("rtmp") || url.startsWith("rtsp")) {
            return true
        }
        // The "http" prefix, checked after lowercasing, also covers https.
        if (url.lowercase().startsWith("http")) {
            return isVideoFile(url)
        }
        return false
    }

    fun getFileName(url: String): String? {
        return Uri.parse(url).lastPathSegment
    }

    fun setScreenBrightness(brightness: Float, window: Window) {
        // The attributes are copied, changed and assigned back, because the window applies the new
        // brightness only on that assignment.
        val lp = window.attributes
        lp.screenBrightness = brightness
        window.attributes = lp
    }

    // The resolver MIME type is tried first, then the extension list; any exception gives false.
    fun isVideoFile(context: Context, file: File): Boolean {
        return try {
            // 先尝试通过MimeType判断
            val mimeType = getMimeType(context, file)
            if (mimeType != null && mimeType.startsWith("video/")) {
                return true
            }

            // 如果MimeType无法判断，再通过扩展名判断
            val extension = file.extension.lowercase()
            // File.extension is the text after the last dot in the name, so a name with no dot
            // never matches.
            extension in VIDEO_EXTENSIONS
        } catch (e: Exception) {
            false
        }
    }

    // A failed lookup returns null, so the caller falls back to the extension check.
    private fun getMimeType(context: Context, file: File): String? {
        return try {
            val uri = Uri.fromFile(file)
            context.contentResolver.getType(uri)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * rename video with MediaStore
     */
    fun renameVideo(context: Context, videoFile: VideoFile, newName: String): Boolean {
        return try {
            // On Q and later the row is addressed in the VOLUME_EXTERNAL collection; earlier
            // versions use the fixed external URI.
            val contentUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
            } else {
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }

            // 检查原文件是否存在
            val file = File(videoFile.path)
            // The path is checked on disk before MediaStore is touched.
            if (!file.exists()) {
                return false
            }

            // 构建新的文件名，确保包含扩展名
            val newFileName = "$newName.${file.extension}"
            // Rejecting separators stops the new name from pointing into another directory.
            if (newFileName.contains("/") || newFileName.contains("\\")) {
                // 检查文件名中是否包含非法字符
                return false
            }

            // 准备更新的值
            val values = ContentValues().apply {
                put(MediaStore.Video.Media.DISPLAY_NAME, newFileName)
                put(MediaStore.Video.Media.TITLE, newName)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    // The row is marked pending in this same update and cleared by the second
                    // update further down.
                    put(MediaStore.Video.Media.IS_PENDING, 1)
                    // If the file has no parent, RELATIVE_PATH is not set.
                    file.parent?.plus("/")?.let { parentPath ->
                        put(
                            MediaStore.Video.Media.RELATIVE_PATH, when {
                                // Keeps the folder under a standard root: ".../Movies/Clips" gives
                                // "Movies/Clips/". Any other parent falls back to "Movies".
                                parentPath.contains("/Movies/") -> "Movies/" + parentPath.substringAfter("/Movies/")
                                // The roots are tested in order, so a parent containing both
                                // "/Movies/" and "/DCIM/" maps under Movies;
                                // "/storage/emulated/0/DCIM/Camera/" gives "DCIM/Camera/".
                                parentPath.contains("/DCIM/") -> "DCIM/" + parentPath.substringAfter("/DCIM/")
                                parentPath.contains("/Download/") -> "Download/" + parentPath.substringAfter(
                                    "/Download/"
                                )

                                else -> "Movies"
                            }
                        )
                    }
                }
            }

            // The row is found by videoFile.id, not by its path.
            val updateUri = ContentUris.withAppendedId(contentUri, videoFile.id)

            // 使用查询确保文件确实存在
            val success = context.contentResolver.query(
                updateUri,
                arrayOf(MediaStore.Video.Media._ID),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // The update runs only when the query found the row, and it returns the number
                    // of rows changed.
                    val updated = context.contentResolver.update(updateUri, values, null, null)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && updated > 0) {
                        // Clearing the values makes the second update set only IS_PENDING = 0,
                        // leaving the new names in place.
                        values.clear()
                        values.put(MediaStore.Video.Media.IS_PENDING, 0)
                        context.contentResolver.update(updateUri, values, null, null)
                    }
                    // The result depends only on the first update; the count from the
                    // pending-clear update is ignored.
                    updated > 0
                } else {
                    false
                }
            } ?: false
            Log.v("dorename==", "success: ${success}")
            success
        } catch (e: Exception) {
            // Any exception from the query or the updates is logged and reported as false.
            Log.v("dorename==", "fail to rename: ${e.message}")
            false
        }
    }

    // These thresholds are checked in ascending order, e.g. 5,000,000 bytes is not below 1,048,576
    // but is below 10,485,760, so it gives "中等文件"; negative sizes fall into the first case.
    fun getFileSizeFriendly(size: Long): String {
        return when {
            size < BYTES_IN_KB -> "小于1KB"  // 小于1KB
            size < BYTES_IN_MB -> "小文件"  // <1MB
            size < BYTES_IN_MB * 10 -> "中等文件"  // <10MB
            size < BYTES_IN_MB * 100 -> "较大文件"  // <100MB
            else -> "大文件"    // >=100MB
        }
    }
}
