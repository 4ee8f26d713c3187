/*
 * Builds and shows a persistent, silent notification with a custom layout whose two views open the
 * splash activity. Creating the class registers the channel on API 26+. show() builds the
 * notification and either promotes the passed-in Service to the foreground or posts it through
 * NotificationManager, and cancelNotification() removes it again. The string "900" is both the
 * channel id and, parsed to an int, the notification id, so all three methods stay in step through
 * that one value.
 */
package com.lanviren.sun.misuss.pp.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct

class GoNotificationManager(private val context: Context) {

    val resident_notification_channel_name = "go_channel"
    /**
     * Used as the channel id and, through toInt(), as the notification id, so it must stay a plain
     * integer string or every show and cancel throws NumberFormatException.
     */
    val resident_notificationId = "900"

    private val notificationManager: NotificationManager =
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    init {
        // Runs on construction so the channel exists before any builder names its id.
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        // Channels exist only from API 26; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                resident_notificationId,
                resident_notification_channel_name,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "m_notification_chl"
                enableLights(true)
                setShowBadge(true)
                enableVibration(false)
                // A null sound and disabled vibration keep the channel silent; once the channel is
                // created, the app cannot change these settings.
                setSound(null, null)
                enableVibration(false)
            }
            notificationManager.createNotificationChannel(channel)
        }
    }


    fun show() {
        showCustomNotification()
    }

    private fun createNotification(): Notification {
        val customView =
            RemoteViews(context.packageName, R.layout.ntf_c2)

        // Click targets are bound once, before the same RemoteViews is reused for the collapsed,
        // expanded, heads-up and public views, so every layout opens the same activity.
        bindClick(customView)
        val builder =
            NotificationCompat.Builder(context, resident_notificationId)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setCustomHeadsUpContentView(customView)
        }
        // From API 31 the full notification is marked public; below that, a separate public
        // version built on the same custom view is supplied for the lock screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        } else {
            val publicVersion =
                NotificationCompat.Builder(
                    context,
                    resident_notificationId
                )
                    .setSmallIcon(R.drawable.ic_notifacation_small)
                    .setCustomContentView(customView)
                    .build()
            builder.setPublicVersion(publicVersion)
        }
        val notification =
            builder.setSmallIcon(R.drawable.ic_notifacation_small)
                .setCustomContentView(customView)
                .setCustomBigContentView(customView)
                .setCustomBigContentView(customView)
                .setGroup("60")
                .setStyle(NotificationCompat.DecoratedCustomViewStyle())
                .setAutoCancel(false)
                .setSound(null)
                .setVibrate(null)
                .setSilent(true)
                .setOngoing(true)
                .build()
        return notification
    }

    private fun showCustomNotification() {
        val notification = createNotification()
        // A Service context ties the notification to its foreground state; any other context just
        // posts it under the same id.
        if (context is Service) {
            context.startForeground(resident_notificationId.toInt(), notification)
        } else {
            notificationManager.notify(resident_notificationId.toInt(), notification)
        }
    }

    private fun bindClick(remoteViews: RemoteViews) {
        val intent = Intent(context, SplashNewAct::class.java)
        // A fixed request code with FLAG_UPDATE_CURRENT reuses and refreshes one PendingIntent
        // across calls; FLAG_IMMUTABLE is required when targeting API 31+.
        val pendingIntent = PendingIntent.getActivity(
            context, 1, intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        remoteViews.setOnClickPendingIntent(R.id.icon_1, pendingIntent)
        remoteViews.setOnClickPendingIntent(R.id.ll2, pendingIntent)
    }

    fun cancelNotification() {
        notificationManager.cancel(resident_notificationId.toInt())
    }

}
