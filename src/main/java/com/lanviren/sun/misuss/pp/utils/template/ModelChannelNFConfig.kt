/*
 * Carries the settings for a notification channel; the defaults give high importance, sound muted,
 * no lights or vibration, a badge shown and an empty channel id.
 */
package com.lanviren.sun.misuss.pp.utils.template

import android.app.NotificationManager
import android.graphics.Color

class ModelChannelNFConfig @JvmOverloads constructor(
    val channelId: String = "",
    val channelName: String = "ntf_default",
    val importance: Int =   NotificationManager.IMPORTANCE_HIGH,
    val enableLights: Boolean = false,
    val lightColor: Int = Color.RED,
    val enableVibration: Boolean = false,
    val isMute: Boolean = true,
    val showBadge: Boolean = true,
)
