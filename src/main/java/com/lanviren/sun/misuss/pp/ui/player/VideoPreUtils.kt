package com.lanviren.sun.misuss.pp.ui.player

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Process-wide holder, so frames from the latest call stay in memory until the next call replaces
 * the list.
 */
object VideoPreUtils {
    var bitmaps: MutableList<Bitmap> = mutableListOf()
    private val freshBmp = true
    fun getPreviewImages(
        url:String,
        size:Int,
        context:Context
    ) {
        // Runs on the IO dispatcher and returns at once; bitmaps fills in afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            // Each call has its own retriever and list, so a later call neither re-sources this
            // one's retriever nor receives its frames; the list is read from the main thread.
            val retriever = MediaMetadataRetriever()
            try {
                retriever.setDataSource(context, Uri.parse(url))
            } catch (e: Exception) {

            }
            val frames = Collections.synchronizedList(mutableListOf<Bitmap>())
            bitmaps = frames
            try {

                // one preview frame per second of video
                for (i in 0 until size) {
                    if (freshBmp) {

                        // Loop index counts seconds, converted to microseconds: i = 3 gives
                        // 3,000,000 µs.
                        val timeUs = i * 1000 * 1000L
                        // PREVIOUS_SYNC snaps to the sync frame at or before the time, so
                        // neighbouring previews can repeat; null frames are skipped.
                        val frame =
                            retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
                        frame?.apply {
                            frames.add(this)

                        }
                        Log.i("page_detail", "bitmaps[i]=${i}___${timeUs}")
                    }
                }
            } catch (e: Exception) {
                Log.i("page_detail", "异常情况 bitmaps[i]=${Log.getStackTraceString(e)}")
            }
            retriever.release()

        }
    }
}
