/*
 * Activity base that builds its content from a VB binding instead of a layout id. prepareBindView
 * obtains the binding through inflateWithGeneric, stores it in myBindView and returns its root.
 * onCreate therefore uses that root, and myBindView can be used from templateInitView onward. The
 * two helpers style the system bars.
 */
package com.lanviren.sun.misuss.stone.framework

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.viewbinding.ViewBinding
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import com.lanviren.sun.misuss.stone.ext.inflateWithGeneric
import com.gyf.immersionbar.ImmersionBar

abstract  class BaseSunAct<VB: ViewBinding> : AbsTemplateActivity() {
     lateinit var myBindView: VB
    override fun bindLayoutId(): Int {
        // Never used for inflation, because prepareBindView always returns a view.
        return 0
    }

    override fun prepareBindView(): View? {
        this.myBindView = inflateWithGeneric(this, this.layoutInflater)
        return myBindView.root
    }

    fun setImmersAct(dark:Boolean){
        // Full screen with a white navigation bar, without fitsSystemWindows; dark sets the status
        // bar icon colour.
        ImmersionBar.with(this).fullScreen(true)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(dark)
            .fitsSystemWindows(false)
            .init()
    }

    fun  setStatusBarColor(color:Int){
        val decorView = window.decorView
        decorView.setOnApplyWindowInsetsListener { vi, insets ->
            val defaultInsets = vi.onApplyWindowInsets(insets)
            defaultInsets.replaceSystemWindowInsets(
                defaultInsets.systemWindowInsetLeft, 0,
                defaultInsets.systemWindowInsetRight, defaultInsets.systemWindowInsetBottom
            )
        }
        ViewCompat.requestApplyInsets(decorView)
        // The color resource is resolved through the application context rather than this
        // activity.
        window.statusBarColor = ContextCompat.getColor(GloalAppCtx.appCtx, color)
    }
}
