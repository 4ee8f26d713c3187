/*
 * Handles each scheduled run by posting at most one notification per calendar day, and only during
 * set hours. The day's run is recorded in SharedPreferences under a date string. onStartJob checks
 * the hour window and that date, and only then calls showNotification. showNotification stores
 * today's date before it posts a notification that opens SplashNewAct. The isRuningRepeat flag
 * decides both the reschedule request and the return values.
 */
package com.lanviren.sun.misuss.pp.ui.service.job

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct
import com.lanviren.sun.misuss.stone.app.GloalAppCtx
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class KeepAliveJobService : JobService() {

    /**
     * Starts true and is set false only after a notification is shown, and nothing sets it back to
     * true during this instance.
     */
    private var isRuningRepeat = true

    private val TAG = "KeepAliveJobService"

    override fun onStartJob(params: JobParameters): Boolean {
        // Both checks must pass; for example a run at 10:00 on a day already marked is skipped and
        // leaves isRuningRepeat true.
        if (isInNotifyHours() && !isTaskExecutedToday()) {
            isRuningRepeat = false
            showNotification()
        }

        // The same flag serves as the reschedule request to jobFinished and as onStartJob's
        // result.
        jobFinished(params, isRuningRepeat)

        return isRuningRepeat
    }

    private fun isInNotifyHours(): Boolean {
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Both ranges are inclusive hours of the device's local time, so 15:59 (hour 15) and 21:30
        // pass, while 16:00, 17:45 and 22:00 do not.
        return (hour in 7..15) || (hour in 18..21)
    }

    private fun showNotification() {
        // Today is marked before the notification is built, so the day counts as done even if
        // posting fails later in this method.
        markTaskAsExecuted()
        val application = GloalAppCtx.appCtx
        val notificationManager =
            application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26; creating a channel with an existing id
        // does not make a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "Find New Media",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            notificationManager.createNotificationChannel(channel)
        }

        val intent = Intent(application, SplashNewAct::class.java).apply {
            // CLEAR_TASK together with NEW_TASK clears the app's existing task, so the tap always
            // opens a fresh SplashNewAct.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Request code 0 with FLAG_UPDATE_CURRENT updates one shared PendingIntent, and
        // FLAG_IMMUTABLE is required when targeting API 31 and above.
        val pendingIntent = PendingIntent.getActivity(
            application, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val notification = NotificationCompat.Builder(application, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_music_place_holder)
            .setContentTitle("New Video Media")
            .setContentText("Play it Now ")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()

        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    private fun isTaskExecutedToday(): Boolean {
        val sharedPref = getSharedPreferences("task_prefs", Context.MODE_PRIVATE)
        val lastExecutionDate = sharedPref.getString("last_execution_date", "")
        // The yyyy-MM-dd format in the default time zone makes any two runs on the same local day
        // produce equal strings.
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        return lastExecutionDate == currentDate
    }

    private fun markTaskAsExecuted() {
        val sharedPref = getSharedPreferences("task_prefs", Context.MODE_PRIVATE)
        val currentDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // apply() writes to disk asynchronously, but the in-memory value is visible at once to the
        // next isTaskExecutedToday call.
        sharedPref.edit().putString("last_execution_date", currentDate).apply()
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // Returning the flag asks the system to reschedule a stopped job only while no
        // notification has been shown by this instance.
        return isRuningRepeat
    }

    companion object {
        /**
         * This channel id and notification id 2 differ from NotificationWorker's, so the two
         * notifications use separate channels and can both be shown.
         */
        private const val CHANNEL_ID = "app_notification_channel1"
        private const val NOTIFICATION_ID = 2
    }
}
