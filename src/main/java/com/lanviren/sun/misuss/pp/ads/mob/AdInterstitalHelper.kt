/*
 * Manages one shared, cached interstitial ad: loading it, deciding whether it may be shown,
 * showing it and reporting the end. showInterstitialAd checks a stored on/off switch, then the
 * time gap in isCanShow and the subscriber flag, then shows the cached ad or loads one behind a
 * loading dialog. The caller learns the flow is over through AdListener.adDimiss, called at once
 * or from the full-screen callback that setupInterstitialCallback installs on each loaded ad. All
 * state sits in this object, so only the most recent listener stored in callBack hears dismiss
 * events.
 */
package com.lanviren.sun.misuss.pp.ads.mob

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

object AdInterstitalHelper {

    /**
     * Checked by loadInterstitialAd to skip a new load; cleared on each load result and by clear.
     */
    private var isloading = false
    private var isshowing = false
    private var interstitialAd: InterstitialAd? = null
    /**
     * Epoch milliseconds of the last time isCanShow allowed a show; 0 lets the first check pass.
     */
    var lastAdShownTime: Long = 0

    /**
     * Stored switch for interstitials; showInterstitialAd treats a missing value as off.
     */
    val KEY_op_ins: String = "KEY_op_ins"
    /**
     * Stored minimum gap between shows, in seconds, read by isCanShow with a default of 10.
     */
    val KEY_EACH: String = "ky_KEY_EACH"
    val KEY_time_push: String = "ky_pp"
    /**
     * Read by ActivityChangeListener to decide whether to preload an open ad on going background.
     */
    val KEY_pre_splash: String = "KEY_pre_splash"
    val KEY_open_splash: String = "KEY_open_splash"

    fun loadInterstitialAd(loadCall: InterLoadCaller?) {

        // Sent before the checks, so it counts skipped requests as well.
        FirebaseUploader.sendEvent(EventUploadConst.ev_load_ins)
        // On this early return loadCall is never invoked, so a waiting caller gets no answer.
        if (isloading || isInterstitialAdReady() || MyAdMobInfo.isSubVip) {
            return
        }
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            GloalAppCtx.appCtx,
            MyAdMobInfo.ad_intersital,
            adRequest,

            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitial: InterstitialAd) {
                    Log.d("AdMob", "插屏广告加载成功")
                    FirebaseUploader.sendEvent(EventUploadConst.ev_load_ok_ins)
                    interstitialAd = interstitial
                    // Each fresh ad gets the full-screen callback before it can be shown.
                    setupInterstitialCallback()
                    isloading = false
                    loadCall?.loadSucess(true)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.e("AdMob", "插屏广告加载失败: ${loadAdError.message}")
                    isloading = false
                    loadCall?.loadSucess(false)
                }
            })
    }

    /**
     * Replaced by every showInterstitialAd call that reaches a show or a skip.
     */
    private var callBack: AdListener? = null

    fun isCanShow(): Boolean {
        val each = SPUtils.getInstance().getInt(AdInterstitalHelper.KEY_EACH, 10)

        // Example: each 10 and last show 12000 ms ago gives 12000 > 10000, so it returns true and
        // restamps; the stamp is set as soon as the check passes, before any ad is known to
        // appear.
        if (System.currentTimeMillis() - lastAdShownTime > (each * 1000)) {
            lastAdShownTime = System.currentTimeMillis()
            return true
        } else {
            return false
        }
    }

    fun showInterstitialAd(activity: Activity, _callBack: AdListener) {


        // With no stored value the switch is off: the listener is told at once and no show event
        // is sent.
        if (SPUtils.getInstance().getBoolean(KEY_op_ins, false) == false) {
            callBack = _callBack
            callBack?.adDimiss()
            return
        }
        FirebaseUploader.sendEvent(
            EventUploadConst.ev_show_ins,
            Bundle().apply {
                putString("userpage_name", activity::class.simpleName)
            })
        // isCanShow runs first, so the time stamp moves even when the subscriber flag then blocks
        // the show.
        if (isCanShow() && !MyAdMobInfo.isSubVip) {
            if (isInterstitialAdReady()) {
                callBack = _callBack
                FirebaseUploader.sendEvent(
                    EventUploadConst.ev_real_ins,
                    Bundle().apply {
                        putString("userpage_real", activity::class.simpleName)
                    })
                interstitialAd?.show(activity)
            } else {
                // Dialog covers the load and is dismissed in the load result, success or failure.
                val adLd = AdLoadingDialog(activity)
                adLd.setMessage("Loading data...").show()
                loadInterstitialAd(object : InterLoadCaller {
                    override fun loadSucess(isSuc: Boolean) {
                        adLd.dismiss()
                        if (isSuc) {
                            // callBack is set only once an ad exists, so the dismiss callback
                            // reaches this caller.
                            callBack = _callBack
                            FirebaseUploader.sendEvent(
                                EventUploadConst.ev_real_ins,
                                Bundle().apply {
                                    putString("userpage_real", activity::class.simpleName)
                                })
                            interstitialAd?.show(activity)
                        } else {
                            _callBack.adDimiss()
                            FirebaseUploader.sendEvent(EventUploadConst.ev_break_ins)
                        }
                    }

                })
            }
        } else {
            callBack = _callBack
            callBack?.adDimiss()
            FirebaseUploader.sendEvent(EventUploadConst.ev_break_ins)
        }
    }

    private fun setupInterstitialCallback() {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d("AdMob", "广告被关闭")
                // An interstitial is single-use; nulling it makes the next show trigger a new
                // load.
                interstitialAd = null
                callBack?.adDimiss()
                isshowing = false
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e("AdMob", "广告显示失败: ${adError.message}")
                callBack?.adDimiss()
                interstitialAd = null
                isshowing = false
            }

            override fun onAdShowedFullScreenContent() {
            }
        }
    }

    /**
     * Resets loading state, the cached ad and the time gap, but leaves callBack as it is.
     */
    fun clear() {
        isloading = false
        isshowing = false
        interstitialAd = null
        lastAdShownTime = 0
    }

    fun isInterstitialAdReady(): Boolean {
        return interstitialAd != null
    }
}
