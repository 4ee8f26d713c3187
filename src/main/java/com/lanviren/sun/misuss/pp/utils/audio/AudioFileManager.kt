package com.lanviren.sun.misuss.pp.utils.audio

import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.lanviren.sun.misuss.pp.model.bean.AudioFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Reads the music of the device from MediaStore.
 */
class AudioFileManager(private val context: Context) {

    /** Every music row, by title; empty without read permission. */
    suspend fun getAudioFiles(): List<AudioFile> = withContext(Dispatchers.IO) {
        val audios = mutableListOf<AudioFile>()
        val projection = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.SIZE
        )
        try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
                "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, "${MediaStore.Audio.Media.TITLE} ASC"
            )?.use { c ->
                while (c.moveToNext()) {
                    val path = c.getString(3) ?: continue
                    audios.add(AudioFile(c.getLong(0), c.getString(1) ?: "", c.getString(2), path, c.getLong(4), c.getLong(5), c.getLong(6)))
                }
            }
        } catch (e: SecurityException) {
        }
        audios
    }

    /** The album art of an album id, or null when the id is not a number. */
    fun getAlbumArtUri(albumId: String): Uri? = albumId.toLongOrNull()?.let {
        ContentUris.withAppendedId(Uri.parse("content://media/external/audio/albumart"), it)
    }
}
