package com.lanviren.sun.misuss.pp.ads.pangle

import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo

/**
 * App-wide state for ads and pushes: whether the app is in the background, whether MsgService
 * runs, and when a screen last recorded a show time.
 */
object AdRecorder {
    /** Set by ActivityChangeListener; MsgService pushes only while the app is in the background. */
    @JvmField
    @Volatile
    var inBack = false

    /** Set and cleared by MsgService, so a second start is not issued while it runs. */
    @JvmField
    @Volatile
    var isRuningService = false

    private var lastShowTime = 0L

    fun setInBack(back: Boolean) {
        inBack = back
    }

    fun addShowTime() {
        lastShowTime = System.currentTimeMillis()
    }

    /**
     * Whether a screen may offer an interstitial on back: the user is not a subscriber and more
     * than 10 s (the interstitial's default gap) have passed since the last show time.
     */
    fun canShowIntersti(): Boolean =
        !MyAdMobInfo.isSubVip && System.currentTimeMillis() - lastShowTime > 10_000L
}
