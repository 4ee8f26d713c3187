/*
 * Posts a notification that opens SplashNewAct each time WorkManager runs this worker. Unlike
 * KeepAliveJobService, it has no hour window and no once-per-day record, so every run notifies. It
 * uses its own channel id and notification id 1.
 */
package com.lanviren.sun.misuss.pp.ui.service.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct

class NotificationWorker(private val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {

    companion object {
        private const val CHANNEL_ID = "app_notification_channel"
        private const val NOTIFICATION_ID = 1
    }

    /**
     * Always reports success, so WorkManager keeps the periodic schedule and does not retry the
     * run.
     */
    override fun doWork(): Result {
        showNotification()
        return Result.success()
    }

    private fun showNotification() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; calling this on every run is harmless because an
        // existing channel id is not duplicated.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Find New Media",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }
        // CLEAR_TASK with NEW_TASK clears the app's existing task so the tap opens SplashNewAct
        // fresh.
        val intent = Intent(context, SplashNewAct::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT updates one shared PendingIntent, and
        // FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(context, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_music_place_holder)
            .setContentTitle("New Video Media")
            .setContentText("See it Now ")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        // The fixed id 1 makes each run replace this worker's previous notification instead of
        // stacking a new one.
        notificationManager.notify(NOTIFICATION_ID, notification)
    }
}
