/*
 * Forwards a notification button broadcast to MusicService by starting it with the same action,
 * which onStartCommand then toggles.
 */
package com.lanviren.sun.misuss.pp.ui.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        context?.let {
            val service = Intent(it, MusicService::class.java).apply {
                action = intent?.action
            }
            it.startService(service)
        }
    }
}
