@file:JvmName("FoExtKt")

package com.lanviren.sun.misuss.pp.utils.ext

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.ads.mob.AdNativeDisplayer

fun FrameLayout.addNativeAd(activity: Activity){
    adLoader.apply {
        setForeFresh(true)
        // Once the ad is dismissed, the receiving layout is hidden.
        loadAndShow(activity, this@addNativeAd, object: AdListener {
            override fun adDimiss() {
                this@addNativeAd.visibility = View.GONE
            }
        })
    }
}
/**
 * One AdNativeDisplayer at file level is shared by every call to addNativeAd.
 */
private val adLoader = AdNativeDisplayer()


/**
 * 设置当前主题模式
 */
fun Activity.setDarkTheme( _isDarkTheme:Boolean) {
    // This sets the process-wide default night mode, so it affects every activity, not only the
    // receiver.
    if( _isDarkTheme ){
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    } else {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

}
