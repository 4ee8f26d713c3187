/*
 * Plays one audio item at a time with an ExoPlayer and keeps a media-style notification in step
 * with it. Activities bind through MusicBinder and call setAudioPath and the play, pause, seek and
 * loop methods directly. The notification's single button sends a broadcast, which
 * NotificationReceiver turns back into a start command handled by onStartCommand. The player is
 * built in onCreate and released in onDestroy, and every control method reaches it through the
 * nullable reference. setAudioPath stores the path, title, artist and album id, and these are
 * copied into each intent that reopens the player screen.
 */
package com.lanviren.sun.misuss.pp.ui.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer

import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.PlayeMusizActivity

class MusicService : Service() {

    /**
     * Mirrors the repeat mode set by toggleLoop; setAudioPath resets neither this flag nor the
     * player's repeat mode, so looping carries over to the next track.
     */
    private var isLooping = false
    private val binder = MusicBinder()
    private var mediaPlayer: ExoPlayer? = null
    private var currentPath = ""
    private var currentSongTitle:String? = ""
    private var currentArtist:String? = ""
    private var albumId = 0L
    companion object {
        private const val NOTIFICATION_ID = 4
        private const val CHANNEL_ID = "MusicPlayerChannel"
        private const val CHANNEL_NAME = "Music Player"
        const val ACTION_PLAY_PAUSE = "com.example.musicplayer.ACTION_PLAY_PAUSE"
    }
    /**
     * A client bound in the same process gets this instance and calls its methods directly.
     */
    inner class MusicBinder : Binder() {
        fun getService(): MusicService = this@MusicService

    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = ExoPlayer.Builder(this).build().apply {
            // The notification follows the player, so a track that starts by itself shows Pause.
            addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) = showNotification()
            })
        }
        createNotificationChannel()
    }
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW // 使用低重要性避免声音
            ).apply {
                description = "Music Player Controls"
                enableLights(true)
                lightColor = android.graphics.Color.BLUE
                enableVibration(false) // 禁用震动
            }

            (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .createNotificationChannel(channel)
        }
    }


    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means calls with the same action share one
     * PendingIntent. The broadcast reaches NotificationReceiver, which restarts this service with
     * that action.
     */
    private fun getPendingIntent(action: String): PendingIntent {
        val intent = Intent(this, NotificationReceiver::class.java).apply {
            this.action = action
        }
        return PendingIntent.getBroadcast(
            this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    /**
     * Builds the same activity intent as the notification's content intent, carrying the stored
     * track details as extras.
     */
    fun getPlayerIntent(): Intent {
        return Intent(this, PlayeMusizActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("fromNotification", true)
            putExtra("audioPath",currentPath)
            putExtra("audioArtist",currentArtist)
            putExtra("audioTitle",currentSongTitle)
            putExtra("albumId",albumId)
        }
    }

    /**
     * Rebuilds the notification from the player's current state; it runs after each play or pause
     * call and on every isPlaying change.
     */
    private fun showNotification() {
        val isPlaying = isPlaying()

        val intent = Intent(this, PlayeMusizActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            putExtra("fromNotification", true)
            putExtra("audioPath",currentPath)
            putExtra("audioArtist",currentArtist)
            putExtra("audioTitle",currentSongTitle)
            putExtra("albumId",albumId)
        }
        val pendingIntent = PendingIntent.getActivity(
            this,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(currentSongTitle ?: "Unknown")
            .setSmallIcon(R.drawable.ic_music_note)
            .setOngoing(isPlaying)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MAX) // 提高优先级
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC) // 设置可见性
            .addAction(
                if (isPlaying) R.drawable.ic_pause else R.drawable.ic_play,
                if (isPlaying) "Pause" else "Play",
                getPendingIntent(ACTION_PLAY_PAUSE)
            )
            .setStyle(androidx.media.app.NotificationCompat.MediaStyle()
                .setShowActionsInCompactView(0))
            .build()


        // While playing, the service runs in the foreground. On pause it leaves the foreground but
        // keeps the notification, and notify with the same id replaces it so the button flips to
        // Play. Because setOngoing follows isPlaying, a paused notification can be swiped away.
        if (isPlaying) {
            startForeground(NOTIFICATION_ID, notification)
        } else {
            stopForeground(false) // 保持通知显示但不是前台服务
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }


    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PLAY_PAUSE -> {
                if (mediaPlayer?.isPlaying == true) {
                    pauseMusic()
                } else {
                    playMusic()
                }
            }
        }
        // On a sticky restart the system passes a null intent, which matches no branch, so nothing
        // plays until a client sets a path.
        return START_STICKY
    }


    override fun onBind(intent: Intent): IBinder = binder

    fun setAudioPath(path: String,title:String,artist:String,albumIdP:Long) {
        stopLast()
        currentPath = path
        albumId =  albumIdP
        currentSongTitle= title
        currentArtist= artist

        // playWhenReady is set before prepare so playback starts once the item is loaded. At the
        // immediate showNotification the player is usually still buffering and not playing, and
        // the listener refreshes it once playback begins. Errors are swallowed, but the stored
        // path and title stay updated.
        mediaPlayer?.apply {
            try {
                val mediaItem = MediaItem.fromUri(path)
                playWhenReady = true
                setMediaItem(mediaItem)
                prepare()
                showNotification()
            } catch (e: Exception) { }

        }
    }

    fun stopLast(){
        mediaPlayer?.apply {
            try {
                stop()
                clearMediaItems()
            } catch (e: Exception) { }
        }
    }

    /**
     * play is called only when not already playing, and the notification is refreshed either way.
     */
    fun playMusic() {
        mediaPlayer?.apply {
            if (!isPlaying) {
                try {
                    play()
                } catch (e: Exception) { }
            }
        }
        showNotification()
    }

    fun pauseMusic() {
        mediaPlayer?.apply {
            if (isPlaying) {
                try {
                    pause()
                } catch (e: Exception) { }
            }
        }
        showNotification()
    }

    fun getDuration(): Int {
        // ExoPlayer reports milliseconds as Long; this narrows them to Int. An unknown length
        // (C.TIME_UNSET, below zero) reads as 0.
        return (mediaPlayer?.duration ?: 0).coerceAtLeast(0).toInt()
    }

    /**
     * Milliseconds narrowed from Long to Int; 0 once the player has been released.
     */
    fun getCurrentPosition(): Int {
        return (mediaPlayer?.currentPosition ?: 0).toInt()
    }

    /**
     * Takes milliseconds and does nothing after onDestroy.
     */
    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position.toLong())
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.release()
        // Clearing the reference makes every later control call a no-op and makes isPlaying return
        // false.
        mediaPlayer = null
        stopForeground(true)
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying ?: false

    /**
     * The order is path, title, artist; the album id is not included.
     */
    fun getCurrentSongInfo(): Triple<String, String?, String?> {
        return Triple(currentPath, currentSongTitle, currentArtist)
    }

    fun toggleLoop() {
        isLooping = !isLooping
        mediaPlayer?.repeatMode = if (isLooping) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
    }


}
