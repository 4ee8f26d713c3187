package com.lanviren.sun.misuss.pp.model.bean

/**
 * One MediaStore audio row: duration in ms, size in bytes; artist may be empty and is then filled
 * in by the list adapter.
 */
data class AudioFile(
    val id: Long,
    val title: String,
    var artist: String?,
    val path: String,
    val albumId: Long,
    val duration: Long,
    val size: Long
)
