package com.lanviren.sun.misuss.pp.model.bean

import java.io.File
import java.io.Serializable

/**
 * One local video: its MediaStore id, display name, absolute path, size in bytes, duration in ms,
 * last-modified time in ms, and whether it was taken as a video.
 */
data class VideoFile(
    val id: Long,
    val title: String,
    val path: String,
    val size: Long,
    val duration: Long,
    val dateModified: Long,
    val isVideo: Boolean
) : Serializable {
    val file: File get() = File(path)
}
