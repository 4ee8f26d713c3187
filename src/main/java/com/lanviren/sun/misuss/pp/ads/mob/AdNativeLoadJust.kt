package com.lanviren.sun.misuss.pp.ads.mob

import android.content.Context
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo

/**
 * Loads native ads, and keeps at most one preloaded ad for the next AdNativeDisplayer.
 */
class AdNativeLoadJust private constructor(private val ctx: Context) {

    private var cached: NativeAd? = null
    private var preloading = false

    /** Preloads one ad into the cache unless one is cached or on its way. */
    fun onlyLoad() {
        if (cached != null || preloading) return
        preloading = true
        load { ad ->
            preloading = false
            cached = ad
        }
    }

    /** Hands out the preloaded ad, if any; the cache is then empty. */
    fun takeCached(): NativeAd? = cached.also { cached = null }

    /** Loads one ad; call receives null for subscribers or when nothing filled. */
    fun load(call: (NativeAd?) -> Unit) {
        if (MyAdMobInfo.isSubVip) {
            call(null)
            return
        }
        AdLoader.Builder(ctx, MyAdMobInfo.ad_native)
            .forNativeAd { call(it) }
            .withAdListener(object : com.google.android.gms.ads.AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    call(null)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /** Destroys the preloaded ad. */
    fun clearAll() {
        cached?.destroy()
        cached = null
    }

    companion object {
        @Volatile
        private var instance: AdNativeLoadJust? = null

        /** One loader for the process, holding the application context. */
        @JvmStatic
        fun getInstance(ctx: Context): AdNativeLoadJust =
            instance ?: synchronized(this) {
                instance ?: AdNativeLoadJust(ctx.applicationContext).also { instance = it }
            }
    }
}
