package com.lanviren.sun.misuss.pp.widget.stplayer

import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.model.bean.VideoFile

/**
 * The playlist handed to the player: the local videos of the list the user played from, or the
 * channels of an M3U list.
 */
object TempHolderMedia {
    val allItems = mutableListOf<VideoFile>()
    var m3u_list = mutableListOf<M3UChannelEntity>()

    /** Empties both lists, so the next playlist holds nothing of an earlier one. */
    fun clear() {
        allItems.clear()
        m3u_list.clear()
    }

    fun addLists(file: VideoFile) {
        allItems.add(file)
    }
}
