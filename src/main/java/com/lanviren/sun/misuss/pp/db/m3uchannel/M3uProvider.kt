package com.lanviren.sun.misuss.pp.db.m3uchannel

import androidx.room.Room
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

/**
 * The app-wide database of channels loaded from M3U playlists.
 */
object M3uProvider {
    private val m3uDao: M3UChannelDao =
        Room.databaseBuilder(GloalAppCtx.appCtx, M3UChannelDataBase::class.java, "m3u_channel.db").build().m3uDao()

    fun getM3uDao(): M3UChannelDao = m3uDao
}
