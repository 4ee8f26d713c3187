package com.lanviren.sun.misuss.pp.ui.player

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.util.Log

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Process-wide holder, so frames from the latest call stay in memory until the next call replaces
 * the list.
 */
object VideoPreUtils {
    private var retriever : MediaMetadataRetriever?=null
    var bitmaps= mutableListOf<Bitmap>()
    private val freshBmp = true
    fun getPreviewImages(
        url:String,
        size:Int,
        context:Context
    ) {
        // Runs on the IO dispatcher and returns at once; bitmaps fills in afterwards.
        CoroutineScope(Dispatchers.IO).launch {
            if (retriever == null) {
               retriever = MediaMetadataRetriever()
            }
            try {
                retriever!!.setDataSource(context, Uri.parse(url))
            } catch (e: Exception) {

            }
            bitmaps = mutableListOf()
            try {

                // one preview frame per second of video
                for (i in 0 until size - 1) {
                    if (freshBmp) {

                        // Loop index counts seconds, converted to microseconds: i = 3 gives
                        // 3,000,000 µs.
                        val timeUs = i * 1000 * 1000L
                        // PREVIOUS_SYNC snaps to the sync frame at or before the time, so
                        // neighbouring previews can repeat; null frames are skipped.
                        val bitmap2 =
                            retriever!!.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_PREVIOUS_SYNC)
                        bitmap2?.apply {
                            bitmaps.add(this)

                        }
                        Log.i("page_detail", "bitmaps[i]=${i}___${timeUs}")
                    }
                }
            } catch (e: Exception) {
                Log.i("page_detail", "异常情况 bitmaps[i]=${Log.getStackTraceString(e)}")
            }

        }
    }
}
