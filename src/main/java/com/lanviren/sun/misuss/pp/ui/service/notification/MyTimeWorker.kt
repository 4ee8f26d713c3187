/*
 * Enqueues NotificationWorker as a named periodic WorkManager job that repeats every 30 minutes.
 */
package com.lanviren.sun.misuss.pp.ui.service.notification

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import java.util.concurrent.TimeUnit

object MyTimeWorker {
    fun setupNotificationWorker(context: Context) {
        // The 10-minute flex lets WorkManager run the work anywhere within the last 10 minutes of
        // each 30-minute period.
        val workRequest = PeriodicWorkRequest.Builder(
            NotificationWorker::class.java,
            30,
            TimeUnit.MINUTES,
            10,
            TimeUnit.MINUTES
        )
            .build()

        // With KEEP, an existing "notification_work" stays as it is and the new request is
        // dropped, so repeated calls do not restart the schedule.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "notification_work",
            ExistingPeriodicWorkPolicy.KEEP,
            workRequest
        )
    }
}
