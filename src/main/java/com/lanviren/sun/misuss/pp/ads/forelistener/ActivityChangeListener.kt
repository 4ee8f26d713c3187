/*
 * Watches the app moving between foreground and background through the utility library's status
 * listener. On leaving, it may preload an app-open ad and, after a delay, flags AdRecorder as in
 * background. On return, it cancels that pending flag, clears it, and relaunches SplashNewAct
 * unless the resumed activity is one of three excluded by simple class name. The backJob field
 * links the two callbacks so that a quick return undoes the pending mark.
 */
package com.lanviren.sun.misuss.pp.ads.forelistener

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdLaunchHelper
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct
import com.lanviren.sun.misuss.stone.ext.IOCoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ActivityChangeListener : Utils.OnAppStatusChangedListener {
    /**
     * Delayed background-mark coroutine from the latest onBackground; null before the first one.
     */
    private var backJob: Job? = null

    override fun onForeground(activity: Activity) {
        // Cancelling first means a return within the delay never sets the in-back flag.
        backJob?.cancel()
        AdRecorder.setInBack(false)
        // Matching is by simple class name only, so a class with one of these names in any package
        // is skipped; returning to SplashNewAct itself therefore does not relaunch it.
        if (!TextUtils.equals(activity::class.java.simpleName, "AdActivity")
            && !TextUtils.equals(activity::class.java.simpleName, "PlayeMusizActivity")
            && !TextUtils.equals(activity::class.java.simpleName, "SplashNewAct")
        ) {
            val newlauncher = activity.run {
                Intent(this@run, SplashNewAct::class.java)
            }
            newlauncher.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(newlauncher);
            // The resumed activity is finished, so backing out of the splash does not land on it.
            activity.finish();
        }

    }

    override fun onBackground(activity: Activity) {
        // Defaults to true, so preloading runs unless the stored flag was set false.
        if (SPUtils.getInstance()
                .getBoolean(AdInterstitalHelper.KEY_pre_splash, true)
        ) {
            // The empty callback ignores the result; AdLaunchHelper keeps the loaded ad in its
            // cache.
            AdLaunchHelper.preLoadOpen(activity) {

            }
        }
        // Mark the app as backgrounded only after a short grace period
        backJob = IOCoroutineScope.launch {
            // The delay is 3000 ms; a return to the foreground within it cancels the mark.
            delay(3000)
            AdRecorder.setInBack(true)
        }

    }

}
