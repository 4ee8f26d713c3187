package com.lanviren.sun.misuss.pp.widget.stplayer.equalizer

import android.content.Context
import android.media.audiofx.Equalizer

/**
 * An android.media.audiofx.Equalizer on one audio session (0 is the output mix). When the device
 * offers none, or before init and after release, there are no bands and setting does nothing.
 * Levels are in millibels, frequencies in Hz.
 */
class EqualizerManager(context: Context) {
    private var equalizer: Equalizer? = null

    fun initEqualizer(audioSessionId: Int) {
        releaseEqualizer()
        equalizer = try {
            Equalizer(0, audioSessionId).apply { enabled = true }
        } catch (e: RuntimeException) {
            null
        }
    }

    val bandCount: Int get() = equalizer?.numberOfBands?.toInt() ?: 0

    /** Lowest and highest band level. */
    val levelRange: ShortArray get() = equalizer?.bandLevelRange ?: shortArrayOf(-1500, 1500)

    fun getBandLevel(band: Int): Int = equalizer?.getBandLevel(band.toShort())?.toInt() ?: 0

    fun setBandLevel(band: Int, level: Int) {
        equalizer?.setBandLevel(band.toShort(), level.toShort())
    }

    fun getCenterFreq(band: Int): Int = (equalizer?.getCenterFreq(band.toShort()) ?: 0) / 1000

    fun releaseEqualizer() {
        equalizer?.release()
        equalizer = null
    }
}
