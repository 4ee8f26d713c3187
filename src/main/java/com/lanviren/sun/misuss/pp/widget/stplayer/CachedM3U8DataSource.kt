/*
 * Chooses where each media read comes from. When speed mode is off for the last played URL, every
 * request goes to the wrapped source. When it is on, URLs ending in .ts are served from a cached
 * local file if one exists; otherwise they are read from the wrapped source while a background
 * download caches them. open picks the delegate and stores it, and read, getUri and close then
 * forward to that delegate, so open must run first.
 */
package com.lanviren.sun.misuss.pp.widget.stplayer

import android.content.Context
import android.net.Uri
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.TransferListener
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.download.M3U8CacheManager
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.ext.IOCoroutineScope
import kotlinx.coroutines.async

class CachedM3U8DataSource(
    private val context: Context,
    private val cacheManager: M3U8CacheManager,
    private val defaultDataSource: DataSource
) : DataSource {
    /**
     * Delegate chosen by the latest open; null before any open, so read then returns -1 and getUri
     * returns null.
     */
    private var currentDataSource: DataSource? = null

    override fun open(dataSpec: DataSpec): Long {
        val url = dataSpec.uri.toString()
       // The speed-mode check uses the stored last played URL, not the URL of this request.
       var lastPlayUrl= SPUtil[GloalAppCtx.appCtx,"KEY_LAST_PLAY_URL",""]
        if(!UserPrefMemory.getSpeedModu(lastPlayUrl.toString())){
            // 默认使用原始数据源
            currentDataSource = defaultDataSource
            return defaultDataSource.open(dataSpec)

        }


        // 如果是.ts文件
        if (url.endsWith(".ts")) {
            // 检查是否已缓存
            if (cacheManager.isTsCached(url)) {
                // 直接从缓存读取
                val file = cacheManager.getTsFile(url)
                currentDataSource = FileDataSource()
                // withUri keeps the position and length of dataSpec, so ranged reads work on the
                // local file too.
                return currentDataSource!!.open(dataSpec.withUri(Uri.fromFile(file)))
            } else {
                // 未缓存，开始异步下载
                IOCoroutineScope.async {
                    // The download is started but not awaited, and this request still reads over
                    // the network.
                    cacheManager.cacheTs(url)
                }
                // 同时使用默认数据源读取
                currentDataSource = defaultDataSource
                return defaultDataSource.open(dataSpec)
            }
        }

        // 默认使用原始数据源
        currentDataSource = defaultDataSource
        return defaultDataSource.open(dataSpec)
    }

    override fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        // -1 is the Media3 end-of-input value.
        return currentDataSource?.read(buffer, offset, length) ?: -1
    }

    override fun getUri(): Uri? = currentDataSource?.uri

    override fun close() {
        currentDataSource?.close()
    }

    // 传输监听不做处理
    override fun addTransferListener(transferListener: TransferListener) {
    }
}
