/*
 * Process-wide holder for the bound MusicService, its connection and the playing position;
 * clearLast stops the current track and drops only the service reference.
 */
package com.lanviren.sun.misuss.pp.ui.service

import android.content.ServiceConnection

object TempServiceHoler {
    var musicService : MusicService? = null
    var serviceConnection : ServiceConnection? = null
    private var _selectPos = 0

    val posPlaying : Int
        get() = _selectPos

    fun setSelectPos(selectPos: Int) {
        _selectPos = selectPos
    }

    fun clearLast(){
        musicService?.apply {
            stopLast()
        }
        musicService = null
    }
}
