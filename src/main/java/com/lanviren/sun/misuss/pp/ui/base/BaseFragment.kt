package com.lanviren.sun.misuss.pp.ui.base

import android.graphics.Color
import android.view.View
import androidx.fragment.app.Fragment
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler
import com.lanviren.sun.misuss.stone.ext.doScaleAnima

/**
 * Base of the tab fragments: the theme colour and a pulsing scale animation.
 */
open class BaseFragment : Fragment() {

    fun freshColorTheme(view: View?) = paintThemeColor(view)

    /** Pulses the view between 80% and full size to draw the eye to it. */
    fun startScale(view: View) = view.doScaleAnima()
}

internal fun paintThemeColor(view: View?) {
    val color = UserPrefTooler.getThemeColor()
    if (view != null && !color.isNullOrEmpty()) view.setBackgroundColor(Color.parseColor(color))
}
