/*
 * Receives Firebase Cloud Messaging events and turns each incoming notification payload into a
 * local notification that opens SplashNewAct. On creation the service subscribes the device to a
 * fixed topic, and onNewToken passes each new token to sendRegistrationToServer. onMessageReceived
 * replaces a blank title or body with fixed default text and hands both to showNotification.
 * showNotification makes sure the channel exists, builds a PendingIntent and posts under one fixed
 * id, so a newer message replaces the one before it. Data-only messages, whose notification part
 * is null, post nothing.
 */
package com.lanviren.sun.misuss.pp.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.pangle.AdRecorder
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct

class FirebaseMessagingService : com.google.firebase.messaging.FirebaseMessagingService() {
    override fun onCreate() {
        super.onCreate()
        initializeFCM()
    }

    private fun initializeFCM() {
        subscribeToTopic()
    }

    private fun subscribeToTopic() {
        FirebaseMessaging.getInstance().subscribeToTopic(FCM_TOPIC).addOnCompleteListener {
            if (it.isSuccessful) {
            }
        }
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val notification: RemoteMessage.Notification? = remoteMessage.notification
        var title: String? = notification?.title
        var body: String? = notification?.body
        // Only messages that carry a notification part are shown. For example, a title "Hi" with
        // an empty body shows "Hi" together with the default body text.
        if (notification != null) {
            run {
                if (TextUtils.isEmpty(title)) title =
                    "Watch the exciting movie Jungle Adventure"
                if (TextUtils.isEmpty(body)) body =
                    "Click to watch，the exciting movie Jungle Adventure"
                if (remoteMessage.notification != null) {
                    // TextUtils.isEmpty treats null as empty, so both values are non-null by this
                    // point; the check narrows them to String for showNotification.
                    if (body != null && title != null) {
                        showNotification(title, body)
                    }
                }
            }
        }
    }

    private fun showNotification(titleText: String, contentText: String) {
        var manager = baseContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from Android O. Creating an existing channel id again keeps the
        // user's settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelNoty = NotificationChannel(CHANNEL_ID, "Find New Media", NotificationManager.IMPORTANCE_DEFAULT)
            manager.createNotificationChannel(channelNoty)
        }

        var intent = Intent(baseContext, SplashNewAct::class.java)
        // NEW_TASK is required to start an activity from a non-activity context. Combined with
        // CLEAR_TASK, it makes the splash screen the only activity in a fresh task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)

        // Request code 0 and the same intent are used every time, so FLAG_UPDATE_CURRENT reuses
        // one PendingIntent. FLAG_IMMUTABLE is required on Android 12 and later.
        var pendingIntent = PendingIntent.getActivity(
            baseContext,
            NOTIFICATION_REQ_ID,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        var build: Notification = NotificationCompat.Builder(baseContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_movie_ntf)
            .setContentTitle(titleText)
            .setContentText(contentText)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .build()
        // The fixed id 332 makes each new push replace the previous notification instead of
        // stacking a second one.
        manager.notify(NOTIFICATION_ID, build)

    }

    /**
     * Starts MsgService only when AdRecorder reports it is not running. MsgService sets that flag
     * itself in onStartCommand and clears it in onDestroy.
     */
    private fun startPushTimerService() {
        try {
            if (!AdRecorder.isRuningService) {
                startService()
            }
        } catch (e: Throwable) {
        }
    }

    private fun startService() {
        try {
            val mIntent = Intent(this, MsgService::class.java)
            // From Android O onward, a service started this way must call startForeground soon
            // after it starts, or the system stops it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                startForegroundService(mIntent)
            } else {
                startService(mIntent)
            }
        } catch (_: Exception) {
        }
    }

    companion object {
        private const val FCM_TOPIC = "iapTheme"
        private const val NOTIFICATION_ID = 332
        private const val CHANNEL_ID = "app_notification_channel1"
        private const val NOTIFICATION_REQ_ID = 0
    }
}
