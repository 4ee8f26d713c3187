package com.lanviren.sun.misuss.pp.application

import android.app.Application
import com.facebook.drawee.backends.pipeline.Fresco
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

class GlobalApp : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        GloalAppCtx.appCtx = this
        // SimpleDraweeView, used by the video rows, needs Fresco set up before it is inflated.
        Fresco.initialize(this)
    }

    companion object {
        @JvmStatic
        lateinit var application: GlobalApp
    }
}
