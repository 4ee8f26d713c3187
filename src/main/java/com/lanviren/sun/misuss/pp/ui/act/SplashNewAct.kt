/*
 * Runs the launch screen: it clears cached ads, starts config parsing and native-ad preloading in
 * the background, then either waits three seconds or tries to show an app-open ad. Both routes end
 * in goMainPage, which opens MainActivity once KEY_SET_LANG is true and LanguageSelectionActivity
 * otherwise, then finishes the splash. splashAd and isShowingAd carry the current app-open ad
 * between loadSplashAdmob, showSplashAd and the ad's full-screen callback. cleanupAdAndNavigate
 * and onDestroy both reset them.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Display
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.LanguageUtils
import com.blankj.utilcode.util.SPUtils
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdLaunchHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdNativeLoadJust
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo
import com.lanviren.sun.misuss.pp.data.ConstAll
import com.lanviren.sun.misuss.pp.databinding.ActivitySplashBinding
import com.lanviren.sun.misuss.pp.ui.LanguageSelectionActivity
import com.lanviren.sun.misuss.pp.ui.private_diag.ActWebView
import com.lanviren.sun.misuss.pp.ui.private_diag.PrivacyDialog
import com.lanviren.sun.misuss.pp.utils.RtConfigMgr
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.UMEventMgr
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import es.dmoral.toasty.Toasty
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashNewAct : BaseSunAct<ActivitySplashBinding>() {

    var dialog: PrivacyDialog? = null

    private var splashAd: AppOpenAd? = null
    /**
     * Becomes true only once the ad has actually appeared on screen, and showSplashAd checks it so
     * the same ad is not shown a second time.
     */
    private var isShowingAd = false

    override fun templateInitView(savedInstanceState: Bundle?) {
        setImmersAct(false)
        // Clear any residual cache
        AdInterstitalHelper.clear()

        // The Deferred is not kept or awaited; running in lifecycleScope ties the block to this
        // activity, so it is cancelled if the activity is destroyed first.
        lifecycleScope.async {
            RtConfigMgr.getInstance().parserConfigDara()
            // Clearing the native-ad store before onlyLoad makes the preload start from an empty
            // state rather than adding to leftovers from a previous session.
            AdNativeLoadJust.getInstance(GloalAppCtx.getAppCtx()).clearAll()
            AdNativeLoadJust.getInstance(this@SplashNewAct).onlyLoad();
        }
        loadSplashAdmob()
    }

    private fun loadSplashAdmob() {
        // The flag defaults to true, so a missing preference means the app-open ad is attempted.
        val ifOpenAd = SPUtils.getInstance().getBoolean(AdInterstitalHelper.KEY_open_splash, true)
        if (!ifOpenAd) {
            // Because the delay runs in lifecycleScope, leaving the screen within the three
            // seconds cancels it, and goMainPage is then never called.
            lifecycleScope.launch {
                delay(3000)
                goMainPage()
            }
            return
        }
        // The callback receives the loaded ad or null. A subscribed user skips the ad even when it
        // loaded: with an ad present and isSubVip true, control goes straight to goMainPage.
        AdLaunchHelper.preLoadOpen(this@SplashNewAct) { ad ->
            splashAd = ad

            if (splashAd != null && !MyAdMobInfo.isSubVip()) {
                showSplashAd()
            } else {
                goMainPage()
            }
        }
    }

    private fun showSplashAd() {
        if (splashAd != null && !isShowingAd) {
            // The callback is attached before show so that both dismissal and a failed show lead
            // to cleanupAdAndNavigate; without it, the user would be left on the splash screen.
            splashAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    cleanupAdAndNavigate()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    cleanupAdAndNavigate()
                }

                override fun onAdShowedFullScreenContent() {
                    isShowingAd = true
                }
            }
            splashAd?.show(this)
        }
    }

    /**
     * Drops the ad reference and resets the flag before navigating, so the same app-open ad cannot
     * be shown again from this activity.
     */
    private fun cleanupAdAndNavigate() {
        splashAd = null
        isShowingAd = false
        AdLaunchHelper.clearCache()
        goMainPage()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Returns the language the app has applied if there is one, otherwise the system language, as
     * a BCP 47 tag such as "en-US".
     */
    fun getLocalLang(): String {
        return if (LanguageUtils.getAppliedLanguage() != null) {
            LanguageUtils.getAppliedLanguage().toLanguageTag()
        } else {
            LanguageUtils.getSystemLanguage().toLanguageTag()
        }
    }

    private fun showPrivacy() {
        if (dialog != null) return
        dialog = PrivacyDialog(this)
        val tvContent = dialog!!.findViewById<TextView>(R.id.tv_privacy_tips)
        val btnExit = dialog!!.findViewById<TextView>(R.id.btn_exit)
        val btnEnter = dialog!!.findViewById<TextView>(R.id.btn_enter)
        try {
            val str_all = resources.getString(R.string.privacy_tips)
            val str1 = resources.getString(R.string.privacy_tips_key1)
            val str2 = resources.getString(R.string.privacy_tips_key2)
            val index1 = str_all.indexOf(str1, 0, false)
            val index2 = str_all.indexOf(str2, 0, false)
            val span = SpannableString(str_all)
            span.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorAccent)),
                index1,
                index1 + str1.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(resources.getColor(R.color.colorAccent)),
                index2,
                index2 + str2.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(18, true),
                index1,
                index1 + str1.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            span.setSpan(
                AbsoluteSizeSpan(18, true),
                index2,
                index2 + str2.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActWebView.launchWebAct(
                        this@SplashNewAct,
                        "用户协议",
                        ConstAll.html_user_iterm,
                        true
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, index1, index1 + str1.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            span.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ActWebView.launchWebAct(
                        this@SplashNewAct,
                        "隐私协议",
                        ConstAll.html_private,
                        true
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            }, index2, index2 + str2.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)

            tvContent.highlightColor = (Color.TRANSPARENT) //设置点击后高亮颜色为透明
            tvContent.movementMethod = LinkMovementMethod.getInstance()
            tvContent.text = span
        } catch (e: Exception) {
            Toasty.info(baseContext, "初始化异常").show()
        }

        btnExit.setOnClickListener {
            dialog!!.dismiss()
            SPUtil.put(this@SplashNewAct, "KEY_USER_ITEM", false)
            finish()
        }
        btnEnter.setOnClickListener {
            dialog!!.dismiss()
            SPUtil.put(this@SplashNewAct, "KEY_USER_ITEM", true)
            UMEventMgr.init()
            goMainPage()
        }
        val display: Display = windowManager.defaultDisplay
        val lp = dialog!!.window!!.attributes
        lp.width = (display.width * 0.8).toInt()
        dialog!!.window!!.attributes = lp
        if (!isFinishing) dialog!!.show()
    }

    private fun goMainPage() {
        // KEY_SET_LANG defaults to false, so a fresh install is sent to language selection and
        // later launches go straight to MainActivity. Both branches use the same task flags.
        lifecycleScope.async {
            if (SPUtils.getInstance().getBoolean("KEY_SET_LANG", false)) {
                val intent = Intent(baseContext, MainActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            } else {
                val intent = Intent(baseContext, LanguageSelectionActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            // Finishing the splash keeps the back button from returning to it from the next
            // screen.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ad reference when the activity goes away, so a loaded but unshown ad is not
        // kept alive by this instance.
        splashAd = null
        isShowingAd = false
    }
}
