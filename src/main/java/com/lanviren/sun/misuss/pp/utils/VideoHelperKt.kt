@file:JvmName("VideoHelperKt")

package com.lanviren.sun.misuss.pp.utils

import android.webkit.MimeTypeMap
import java.util.Locale

/**
 * Get the file type according to the file name
 */
fun String.fileMimeType(): String? {
    // The extension is taken from URL form, so a query or fragment is ignored.
    val extension = MimeTypeMap.getFileExtensionFromUrl(this) ?: return ""
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase(Locale.getDefault()))
}

fun String.isApkFile() = lowercase(Locale.getDefault()).endsWith(".apk")

/**
 * Null means no known type, which is never treated as video.
 */
fun String.isVideoFile() = fileMimeType() != null && fileMimeType()!!.startsWith("video/")

fun String.isImageFile() = fileMimeType() != null && fileMimeType()!!.startsWith("image/")

fun String.isAudioFile() = fileMimeType() != null && fileMimeType()!!.startsWith("audio/")

fun String.isPdfFile() = fileMimeType() != null && fileMimeType()!!.startsWith("application/pdf")
