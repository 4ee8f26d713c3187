/*
 * Gives the player a new CachedM3U8DataSource for each request, each with its own
 * DefaultDataSource. All of them share the one cache manager.
 */
package com.lanviren.sun.misuss.pp.widget.stplayer

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import com.lanviren.sun.misuss.pp.utils.download.M3U8CacheManager

// 为每个数据源包装一个默认数据源，交给CachedM3U8DataSource
class CachedM3U8DataSourceFactory(
    private val context: Context,
    private val cacheManager: M3U8CacheManager
) : DataSource.Factory {
    /**
     * One factory is kept for this object's lifetime and reused for every created source.
     */
    private val defaultDataSourceFactory = DefaultDataSource.Factory(context)

    override fun createDataSource(): DataSource {
        return CachedM3U8DataSource(
            context,
            cacheManager,
            defaultDataSourceFactory.createDataSource()
        )
    }
}
