/*
 * Caches one app-open ad together with its load time in seconds. preLoadOpen answers through
 * loadCall with null for subscribers, the cached ad while it is still valid, or the result of a
 * fresh load. ActivityChangeListener calls it when the app goes to the background, and clearCache
 * drops the ad and its time so the next call loads again.
 */
package com.lanviren.sun.misuss.pp.ads.mob

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo

object AdLaunchHelper {


    private var splashAd: AppOpenAd? = null
    private var loadTime: Long = 0
    private var isLoading: Boolean = false


    fun preLoadOpen(ctx: Context, loadCall: (AppOpenAd?) -> Unit) {

        if (MyAdMobInfo.isSubVip) {
            loadCall.invoke(null)
            return
        }

        if (isValidateSplash()) {
            // A valid cached ad is handed back without a new request.
            loadCall.invoke(splashAd)
            return
        }

        isLoading = true
        AppOpenAd.load(
            ctx,
            MyAdMobInfo.ad_open,
            AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    // Stored in seconds to match the comparison in isValidateSplash.
                    this@AdLaunchHelper.loadTime =
                        System.currentTimeMillis() / 1000
                    splashAd = ad
                    // loadCall runs before isLoading is cleared.
                    loadCall.invoke(ad)
                    isLoading = false
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loadCall.invoke(null)
                    isLoading = false
                }
            })
    }

    // A cached open ad is considered valid for one hour after loading
    fun isValidateSplash(): Boolean {
        // loadTime >= 1 rejects the reset value 0; example: loaded at 1000 s, still valid at 4600
        // s (difference 3600), invalid at 4601 s.
        return loadTime >= 1 && splashAd != null && System.currentTimeMillis() / 1000 - loadTime <= 3600
    }

    fun clearCache() {
        splashAd = null
        resetTime()
        resetLoading()
    }

    private fun resetTime() {
        loadTime = 0
    }

    fun resetLoading() {
        isLoading = false
    }
}
