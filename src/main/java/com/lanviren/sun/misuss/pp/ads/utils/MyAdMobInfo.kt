package com.lanviren.sun.misuss.pp.ads.utils

import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.lanviren.sun.misuss.pp.utils.pay.SubUtils
import java.util.concurrent.TimeUnit

/**
 * Ad unit ids and the subscription state that switches ads off.
 */
object MyAdMobInfo {
    // Google's sample unit ids: the ad SDK stand-in fills no unit.
    const val ad_open = "ca-app-pub-3940256099942544/9257395921"
    const val ad_intersital = "ca-app-pub-3940256099942544/1033173712"
    const val ad_native = "ca-app-pub-3940256099942544/2247696110"

    /**
     * True while a purchased subscription lasts: SubManager stores the VIP flag and the expiry
     * date (MM/dd/yyyy) on purchase, and the subscription holds through that whole day.
     */
    val isSubVip: Boolean
        @JvmName("subVip") get() {
            val sp = SPUtils.getInstance()
            if (!sp.getBoolean(SubUtils.key_is_vip, false)) return false
            val expiry = TimeUtils.string2Millis(sp.getString(SubUtils.key_is_validate_time, ""), "MM/dd/yyyy")
            return expiry > 0 && System.currentTimeMillis() < expiry + TimeUnit.DAYS.toMillis(1)
        }

    @JvmStatic
    fun isSubVip(): Boolean = isSubVip
}
