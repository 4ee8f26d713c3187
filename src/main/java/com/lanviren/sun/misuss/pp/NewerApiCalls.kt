/*
 * Gathers one-line wrappers for notification, foreground-service and picture-in-picture calls in
 * an object whose @JvmStatic methods Java code can call as plain static methods. Apart from the
 * two empty methods, each one passes its arguments to a single platform call and returns that
 * call's result, and the object holds no state.
 */
package com.lanviren.sun.misuss.pp

import android.app.Notification
import android.app.NotificationChannel
import android.content.ComponentName
import android.content.Context
import android.content.Intent

import com.lanviren.sun.misuss.pp.service.FirebaseMessagingService
import com.lanviren.sun.misuss.pp.ui.LanguageSelectionActivity
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct

/**
 * Each wrapper calls an API that needs a newer platform level: channels and startForegroundService
 * need API 26, and the picture-in-picture calls need API 24. Callers must check
 * Build.VERSION.SDK_INT first.
 */
object NewerApiCalls {
    @JvmStatic
    fun newNotificationBuilder(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    @JvmStatic
    fun newNotificationChannel(id: String, name: CharSequence, importance: Int): NotificationChannel {
        return NotificationChannel(id, name, importance)
    }

    /**
     * The three overloads differ only in the caller's type and all call the same Context method;
     * the result is the started service's ComponentName, or null when no such service exists.
     */
    @JvmStatic
    fun startForegroundService(activity: MainActivity, intent: Intent): ComponentName? {
        return activity.startForegroundService(intent)
    }

    @JvmStatic
    fun startForegroundService(service: FirebaseMessagingService, intent: Intent): ComponentName? {
        return service.startForegroundService(intent)
    }

    @JvmStatic
    fun startForegroundService(activity: LanguageSelectionActivity, intent: Intent): ComponentName? {
        return activity.startForegroundService(intent)
    }

    // Intentionally empty
    @JvmStatic
    fun noOp() {
    }

    @JvmStatic
    fun enterPictureInPicture(act: SubPlayerAct) {
        // Uses the argument-less form, which requests the mode with default parameters and returns
        // nothing.
        act.enterPictureInPictureMode()
    }

    @JvmStatic
    fun isInPictureInPicture(act: SubPlayerAct): Boolean {
        return act.isInPictureInPictureMode
    }

    // Intentionally empty
    @JvmStatic
    fun noOpAlt() {
    }
}
