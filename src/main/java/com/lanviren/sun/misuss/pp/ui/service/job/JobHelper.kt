/*
 * Schedules a background job with the platform JobScheduler that runs KeepAliveJobService about
 * every 30 minutes, and only while the device is charging, idle and has some network connection.
 */
package com.lanviren.sun.misuss.pp.ui.service.job

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

object JobHelper {
    fun startKeepAliveJob() {

        val componentName =
            ComponentName(
                GloalAppCtx.appCtx,
                KeepAliveJobService::class.java
            )

        val jobScheduler =
            GloalAppCtx.appCtx.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler

        // Job id 10 identifies this job, so a later call with the same id replaces the pending job
        // instead of adding a second one; the period is 30 × 60 × 1000 = 1,800,000 ms.
        val jobInfo =
            JobInfo.Builder(10, componentName)
                .setPeriodic((30 * 60 * 1000L))
                .setPersisted(true)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setRequiresCharging(true)
                .setRequiresDeviceIdle(true)
                .build()

        jobScheduler.schedule(jobInfo)
    }
}
