package com.lanviren.sun.misuss.pp.application

import android.app.Application
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

class GlobalApp : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        GloalAppCtx.appCtx = this
    }

    companion object {
        @JvmStatic
        lateinit var application: GlobalApp
    }
}
