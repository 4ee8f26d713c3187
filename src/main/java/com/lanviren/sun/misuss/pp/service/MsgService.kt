/*
 * Runs a sticky started service that posts an ongoing notification opening SplashNewAct while the
 * app is in the background. onStartCommand shows a notification through GoNotificationManager,
 * sets AdRecorder.isRuningService and launches performBackgroundTask on the shared IOThread scope.
 * That task starts a polling loop guarded by runTask. Every 30 seconds the loop checks
 * AdRecorder.inBack and the time since lastPushTime against the stored interval, then calls
 * sendMsg. onDestroy clears the flags and resets the counter, so a later start begins a new loop.
 */
package com.lanviren.sun.misuss.pp.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct
import com.lanviren.sun.misuss.pp.utils.GoNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The SupervisorJob keeps one failing coroutine from cancelling the others launched in this scope.
 * The scope outlives any single service instance.
 */
val IOThread = CoroutineScope(SupervisorJob() + Dispatchers.IO)

// 前台服务

class MsgService : Service() {
    // Set while a polling loop is active. Clearing it makes that loop exit the next time it checks
    // the flag.
    private var runTask: Boolean = false


    // 上次推送时间
    var lastPushTime: Long = 0
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        GoNotificationManager(this).show()
        AdRecorder.isRuningService = true
        IOThread.launch {
            performBackgroundTask()
        }
        // START_STICKY asks the system to recreate the service after it is killed. onStartCommand
        // then runs again with a null intent.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        AdRecorder.isRuningService = false
        runTask = false
        timeNow = 1
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                CHANNEL_ID,
                "Foreground Service Channel",
                NotificationManager.IMPORTANCE_HIGH
            )
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(notificationChannel)
        }
    }
    
    private fun createNotification(): Notification {
        val notificationIntent = Intent(this, SplashNewAct::class.java)
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
        return Notification.Builder(this, CHANNEL_ID)
            .setContentTitle("Find New Video")
            .setAutoCancel(false)
            .setOngoing(true)
            .setContentText("Watch it Now")
            .setSmallIcon(R.drawable.ic_notifacation_small)
            .setContentIntent(pendingIntent)
            .build()
    }

    // 执行后台任务
    var timeNow = 1
    // Every onStartCommand calls this, but while runTask is true it returns at once. Once timeNow
    // exceeds 10, the guard is cleared first and a further loop is launched.
    private fun performBackgroundTask() {
        try {
            if (timeNow > 10) {
                runTask = false
            }
            if (runTask) return
            runTask = true
            IOThread.launch {
                while (true) {
                    if (!runTask) break
                    delay(30 * 1000)
                    // The value is in seconds and defaults to 60. Because lastPushTime starts at
                    // 0, the first check after 30 seconds passes whenever inBack is set. After
                    // that, with the default, pushes come at least 60 seconds apart, on 30-second
                    // check boundaries.
                    var timepush =
                        SPUtils.getInstance().getInt(AdInterstitalHelper.KEY_time_push, 60)
                    if (AdRecorder.inBack && System.currentTimeMillis() / 1000 - lastPushTime >= timepush) {
                        timeNow += 1
                        sendMsg()
                    }
                }
            }
        } catch (_: Exception) {
        }
    }


    fun sendMsg() {
        try {
            lastPushTime = System.currentTimeMillis() / 1000
            // lastPushTime is updated before the call, so even if startForeground throws, the next
            // attempt waits a full interval. Repeating the same id replaces the ongoing
            // notification.
            startForeground(NOTIFICATION_ID, createNotification())
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val CHANNEL_ID = "ForegroundServiceChannel"
        private const val NOTIFICATION_ID = 3


    }
}
