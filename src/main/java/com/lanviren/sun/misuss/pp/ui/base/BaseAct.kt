package com.lanviren.sun.misuss.pp.ui.base

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the screens that set their own content view: a main-thread handler and the theme colour.
 */
open class BaseAct : AppCompatActivity() {
    @JvmField
    val uiHandler = Handler(Looper.getMainLooper())

    /** Paints the view (a title bar) in the theme colour that the user picked, if any. */
    fun freshColorTheme(view: View?) = paintThemeColor(view)

    override fun onDestroy() {
        uiHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
