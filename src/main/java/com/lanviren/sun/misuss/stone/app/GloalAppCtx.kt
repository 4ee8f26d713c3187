package com.lanviren.sun.misuss.stone.app

import android.content.Context

/**
 * Holds the application context, set once by the application class at start.
 */
class GloalAppCtx {
    companion object {
        @get:JvmName("appCtxField")
        lateinit var appCtx: Context

        fun getAppCtx(): Context = appCtx
    }
}
