package com.lanviren.sun.misuss.pp.utils.download

import android.content.Context
import com.lanviren.sun.misuss.stone.ext.IOCoroutineScope
import com.lanviren.sun.misuss.stone.ext.md5
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.async
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Cached playlists and TS segments are stored as flat files in one directory, each named by the
 * md5 of its URL.
 */
class M3U8CacheManager(private val context: Context) {

    private val cacheDir: File = File(context.cacheDir, "my_m3u8_downloader")
    private val TAG = "M3U8CacheManager:"
    /**
     * The directory is created once, when the manager is constructed, and later file writes rely
     * on it existing.
     */
    init {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
    }

    // 获取缓存文件的名称（基于 URL 的哈希值）
    fun getCacheKey(url: String): String {
        return url.md5() ?: ""
    }

    fun getLocalM3U8File(url: String): File {
        return File(cacheDir, "${getCacheKey(url)}.m3u8")
    }

    // 获取 TS 文件的本地路径
    fun getTsFile(url: String): File {
        return File(cacheDir, "${getCacheKey(url)}.ts")
    }

    // 检查 TS 文件是否已缓存
    fun isTsCached(url: String): Boolean {
        return getTsFile(url).exists()
    }

    // 缓存 TS 文件
    suspend fun cacheTs(url: String) {
        // Any existing file for this URL counts as cached, so no download is started.
        if (isTsCached(url)) {
            return
        }
         // The download is started on IOCoroutineScope and not awaited, so cacheTs returns before
         // the file is written.
         IOCoroutineScope.async<Any?> {
            try {
                val client = OkHttpClient()
                val request = Request.Builder().url(url).build()
                val response = client.newCall(request).execute()
                // An error page is no segment: nothing is kept, so a later request fetches again.
                if (!response.isSuccessful) return@async null
                val responseBody = response.body ?: return@async null
                val file = getTsFile(url)
                val fos = FileOutputStream(file)
                fos.use {
                    responseBody.byteStream().use { inputStream ->
                        inputStream.copyTo(it)
                    }
                }
            } catch (e: Exception) {
                // Any exception ends the download silently, and the caller gets no signal. A part
                // written before it is removed, so it does not count as cached.
                getTsFile(url).delete()
            }
        }
    }
}
