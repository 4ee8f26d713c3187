package com.lanviren.sun.misuss.pp.ads.mob

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Shows one native ad in a container: the preloaded one of AdNativeLoadJust unless a fresh load
 * is forced. When no ad can be shown the listener hears adDimiss.
 */
class AdNativeDisplayer {

    private var foreFresh = false
    private var shown: NativeAd? = null

    /** true: always load a new ad instead of taking the preloaded one. */
    fun setForeFresh(fresh: Boolean) {
        foreFresh = fresh
    }

    fun loadAndShow(activity: Activity, container: ViewGroup, listener: AdListener) {
        val loader = AdNativeLoadJust.getInstance(activity)
        val preloaded = if (foreFresh) null else loader.takeCached()
        if (preloaded != null) {
            show(activity, container, preloaded)
            return
        }
        loader.load { ad ->
            if (ad == null || activity.isFinishing) {
                ad?.destroy()
                listener.adDimiss()
            } else {
                show(activity, container, ad)
            }
        }
    }

    private fun show(activity: Activity, container: ViewGroup, ad: NativeAd) {
        shown?.destroy()
        shown = ad
        val adView = NativeAdView(activity)
        adView.addView(TextView(activity).apply { text = ad.headline })
        adView.setNativeAd(ad)
        container.removeAllViews()
        container.addView(adView)
        container.visibility = View.VISIBLE
    }

    /** Destroys the shown ad. A displayer holds a single ad, so every pos names it. */
    fun destroyAdByPos(pos: String) {
        shown?.destroy()
        shown = null
    }
}
