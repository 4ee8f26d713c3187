package com.lanviren.sun.misuss.pp.application

import android.app.Application
import androidx.work.Configuration
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.Utils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import com.facebook.imagepipeline.core.MemoryChunkType
import com.lanviren.sun.misuss.pp.ads.forelistener.ActivityChangeListener
import com.lanviren.sun.misuss.pp.ui.service.job.JobHelper
import com.lanviren.sun.misuss.pp.utils.pay.SubManager
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

/**
 * The application: holds the context for the app, starts image loading, the billing client,
 * the listener of foreground/background switches and the keep-alive job, and configures
 * WorkManager on first use.
 */
class GlobalApp : Application(), Configuration.Provider {

    override fun onCreate() {
        super.onCreate()
        application = this
        GloalAppCtx.appCtx = this
        Utils.init(this)
        // Java memory and no native code: the image pipeline then runs on any JVM.
        val config = ImagePipelineConfig.newBuilder(this).setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
            .experiment().setNativeCodeDisabled(true).build()
        Fresco.initialize(this, config, null, false)
        SubManager.register(this)
        AppUtils.registerAppStatusChangedListener(ActivityChangeListener())
        JobHelper.startKeepAliveJob()
    }

    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()

    companion object {
        @JvmStatic
        lateinit var application: GlobalApp
    }
}
