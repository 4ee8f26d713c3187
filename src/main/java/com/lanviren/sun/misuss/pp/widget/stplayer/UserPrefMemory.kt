package com.lanviren.sun.misuss.pp.widget.stplayer

import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

/**
 * Per-URL player choices kept in preferences: whether speed (segment cache) mode is on, off by
 * default.
 */
object UserPrefMemory {
    private const val KEY_SPEED = "KEY_SPEED_MODU_"

    fun getSpeedModu(url: String): Boolean = SPUtil[GloalAppCtx.appCtx, KEY_SPEED + url, false] as Boolean

    fun setSpeedModu(url: String, open: Boolean) = SPUtil.put(GloalAppCtx.appCtx, KEY_SPEED + url, open)
}
