package com.lanviren.sun.misuss.pp.utils.audio

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import java.io.File
import java.nio.ByteBuffer
import kotlin.concurrent.thread

/**
 * Copies the audio track of a video, without re-encoding, into an .m4a file in the app's Music
 * folder.
 */
object VideoToAudio {

    /** Works on a background thread; callback gets the output path and success on the main thread. */
    fun excuteExtractAudio(path: String, callback: (String, Boolean) -> Unit) {
        val dir = GloalAppCtx.appCtx.getExternalFilesDir(Environment.DIRECTORY_MUSIC) ?: GloalAppCtx.appCtx.filesDir
        val out = File(dir, File(path).nameWithoutExtension + ".m4a")
        thread {
            val ok = try {
                extract(path, out.absolutePath)
            } catch (e: Exception) {
                false
            }
            if (!ok) out.delete()
            Handler(Looper.getMainLooper()).post { callback(out.absolutePath, ok) }
        }
    }

    private fun extract(src: String, dst: String): Boolean {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(src)
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return false
            val format = extractor.getTrackFormat(track)
            extractor.selectTrack(track)
            muxer = MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val outTrack = muxer.addTrack(format)
            muxer.start()
            val size = if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
            val buffer = ByteBuffer.allocate(size)
            val info = MediaCodec.BufferInfo()
            while (true) {
                val read = extractor.readSampleData(buffer, 0)
                if (read < 0) break
                val flags = if (extractor.sampleFlags and MediaExtractor.SAMPLE_FLAG_SYNC != 0) MediaCodec.BUFFER_FLAG_KEY_FRAME else 0
                info.set(0, read, extractor.sampleTime, flags)
                muxer.writeSampleData(outTrack, buffer, info)
                extractor.advance()
            }
            muxer.stop()
            return true
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
