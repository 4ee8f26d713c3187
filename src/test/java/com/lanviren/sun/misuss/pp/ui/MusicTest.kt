/*
 * Drives the music screens of the app under Robolectric. A fake MediaStore provider lists three
 * songs, and setup copies one test clip into each song file. Each test then builds a screen or the
 * MusicService and checks what it starts, shows or plays. The player screen and the test share one
 * service instance because the test hands the service's binder to bindService. Started services
 * and activities are only recorded, so the tests read them back with nextStartedService and
 * nextStartedActivity and deliver them by hand. TempServiceHoler.musicService is a shared static
 * that one test sets and the teardown clears.
 */
package com.lanviren.sun.misuss.pp.ui

import android.Manifest
import android.animation.Animator
import android.app.Notification
import android.app.NotificationManager
import android.content.ComponentName
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.MyMusicListActivity
import com.lanviren.sun.misuss.pp.ui.act.PlayeMusizActivity
import com.lanviren.sun.misuss.pp.ui.service.MusicService
import com.lanviren.sun.misuss.pp.ui.service.NotificationReceiver
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler
import com.lanviren.sun.misuss.pp.widget.music.RotatingAlbumCoverView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.io.File
import java.time.Duration

/** MediaStore's audio table with three songs (Robolectric has no media provider). */
class SongsProvider : ContentProvider() {
    override fun onCreate() = true
    /**
     * Answers only the external audio URI, with one row per song in the order Alpha, Beta, Gamma
     * and ids 1 to 3; each row's seven values must line up with the projection the caller passes,
     * and any other URI gets an empty cursor with the same columns. Durations are in milliseconds,
     * so Beta's 125_000 is 125 s.
     */
    override fun query(uri: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) = MatrixCursor(p).apply {
        if (uri == MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) listOf("Alpha" to 65_000L, "Beta" to 125_000L, "Gamma" to 3_000L).forEachIndexed { i, (t, d) ->
            addRow(arrayOf(i + 1L, t, "Band", MusicTest.song(t).path, 0L, d, 1000L))
        }
    }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, v: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

/**
 * The songs are copies of a 2 s MP4 clip: the host has no decoder, so media3 plays them on its own
 * clock, which follows the fake clock of the main looper.
 */
@RunWith(RobolectricTestRunner::class)
class MusicTest {
    companion object {
        /**
         * Where each song's file lives; the provider reports this path, so setup must write the
         * clip here for the player to find it.
         */
        fun song(t: String) = File(RuntimeEnvironment.getApplication().filesDir, "$t.m4a")
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Moves the main looper's fake clock on by 20 ms and runs what falls due; waitFor pairs each
     * call with a 20 ms real sleep, so its default of 4000 ms gives 200 steps.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    /** Runs the player's thread and the main looper in small steps for up to ms, or until done. */
    private fun waitFor(ms: Int = 4000, done: () -> Boolean = { false }) = run { repeat(ms / 20) { if (done()) return@run; Thread.sleep(20); idle() } }
    /**
     * A holder exists only for a position that has a laid-out row, and the !! fails otherwise,
     * which is why the sheet's list is measured and laid out by hand below.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    /**
     * The extras the player screen is opened with: path, title, artist and the song's position in
     * the list.
     */
    private fun playerIntent(title: String, index: Int) = Intent(app, PlayeMusizActivity::class.java)
        .putExtra("audioPath", song(title).path).putExtra("audioTitle", title).putExtra("audioArtist", "Band").putExtra("index", index)
    /**
     * A created MusicService outside any binding; tests drive it directly through its methods and
     * onStartCommand.
     */
    private fun service() = Robolectric.buildService(MusicService::class.java).create().get()

    @Before
    fun songs() {
        // Both permissions are granted before any screen or service is built.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.POST_NOTIFICATIONS)
        // Registered under the authority "media", so MediaStore URIs reach SongsProvider.
        Robolectric.setupContentProvider(SongsProvider::class.java, "media")
        // Each song gets the same bytes, read from clip.mp4 in the test resources; the !! fails if
        // that resource is missing.
        listOf("Alpha", "Beta", "Gamma").forEach { song(it).writeBytes(javaClass.getResourceAsStream("/clip.mp4")!!.readBytes()) }
    }

    @After
    fun noSong() {
        // The home-widget test stores a service in this static holder; clearing it keeps that
        // service from reaching the next test.
        TempServiceHoler.musicService = null
    }

    @Test
    fun listShowsSongsAndTapOpensPlayer() {
        val list = Robolectric.buildActivity(MyMusicListActivity::class.java).setup().get().myBindView.myfavRecycle
        // The list may fill after setup, so the test polls until three rows are there or the steps
        // run out; the assertion below then reports a shorter list.
        waitFor { list.adapter?.itemCount == 3 }
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("Beta", row(list, 1).findViewById<TextView>(R.id.tvTitle).text.toString())
        // 125_000 ms is 2 min 5 s, shown as minutes and seconds.
        assertEquals("02:05", row(list, 1).findViewById<TextView>(R.id.tvDuration).text.toString())
        row(list, 1).performClick()
        // Tapping a row both starts the service and opens the player; Robolectric only records the
        // two, so each is read back from its own queue.
        assertEquals(MusicService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        val player = shadowOf(app).nextStartedActivity
        assertEquals(PlayeMusizActivity::class.java.name, player.component!!.className)
        assertEquals(1, player.getIntExtra("index", -1))
    }

    @Test
    fun playerPlaysPausesLoopsSharesGoesNextAndSwitchesFromTheSheet() {
        // The host runs the cover's endless turn as 40 s of frames, each moving the clock on, and
        // would play the song out: frames stay off, and the screen is not attached to a window.
        ShadowChoreographer.setPaused(true)
        val music = service()
        // bindService from the screen for this component now yields this service's own binder, so
        // the screen and the test act on one player.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MusicService::class.java), music.onBind(Intent()))
        val ctl = Robolectric.buildActivity(PlayeMusizActivity::class.java, playerIntent("Beta", 1)).create().start().resume()
        val b = ctl.get().myBindView
        // Reads the cover's private animator by reflection; renaming rotationAnimator in
        // RotatingAlbumCoverView breaks this line.
        val spin = RotatingAlbumCoverView::class.java.getDeclaredField("rotationAnimator").apply { isAccessible = true }.get(b.musicImage.findViewById(R.id.ivCover)) as Animator
        waitFor { music.isPlaying() && spin.isRunning }
        assertTrue(music.isPlaying())
        assertTrue(spin.isRunning)
        assertEquals("Beta", music.getCurrentSongInfo().second)
        // The play/pause state is read from the resource the button's background was created from.
        fun button() = shadowOf(b.playPauseButton.background).createdFromResId
        assertEquals(R.drawable.ic_new_pause, button())
        b.playPauseButton.performClick()
        assertFalse(music.isPlaying())
        assertEquals(R.drawable.ic_new_play, button())
        assertTrue(spin.isPaused)
        b.playPauseButton.performClick()
        assertTrue(music.isPlaying())
        assertEquals(R.drawable.ic_new_pause, button())
        // Lets the screen's pending progress updates run before the time and seek bar are read.
        idle()
        // The clip is 2 s long.
        assertEquals("00:02", b.totalTimeText.text.toString())
        // The seek bar's range uses the same units as the service's duration.
        assertEquals(music.getDuration(), b.seekBar.max)
        assertTrue(b.seekBar.progress > 0)

        // Loop must be on before the wait: 3000 ms is 150 steps of 20 ms, a second past the clip's
        // end, and playback is expected to still run afterwards.
        b.loopButton.performClick()
        waitFor(3000) // past the end of the 2 s song, which starts over
        assertTrue(music.isPlaying())

        b.shareButton.performClick()
        // Sharing starts a chooser, whose wrapped EXTRA_INTENT carries the send request.
        val share = shadowOf(app).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("Beta.m4a", share.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.lastPathSegment)

        b.nextButton.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals("Gamma", next.getStringExtra("audioTitle"))
        // Hands the recorded intent back to the same screen as a new intent, which is what
        // switches the service to Gamma.
        ctl.newIntent(next)
        assertEquals("Gamma", music.getCurrentSongInfo().second)

        b.comTitle.topImgbtnRight.performClick()
        idle()
        // The sheet is found by its tag once idle() above has let the fragment transaction commit.
        val sheet = ctl.get().supportFragmentManager.findFragmentByTag("musicSheet") as DialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.channel_recycle)
        // The sheet's list is not in a window, so it is measured and laid out at 1000x2000 to
        // create row holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 2000)
        // Row 0 is Alpha, the first song the provider returns.
        row(list, 0).performClick()
        ctl.newIntent(shadowOf(app).nextStartedActivity)
        assertEquals("Alpha", music.getCurrentSongInfo().second)
    }

    @Test
    fun notificationActionReachesServiceAndTapReopensPlayer() {
        val music = service()
        // Starts playing Beta with no screen involved.
        music.setAudioPath(song("Beta").path, "Beta", "Band", 0L)
        waitFor { music.isPlaying() }
        // single() fails if the service posted no notification or more than one.
        val n = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Beta", n.extras.getString(Notification.EXTRA_TITLE))
        // The track started by itself, and the notification offers to pause it.
        assertEquals("Pause", n.actions[0].title)
        // Tapping the notification body is expected to reopen the player with the song's extras.
        assertEquals("Beta", shadowOf(n.contentIntent).savedIntent.getStringExtra("audioTitle"))
        // The receiver is run by hand with the intent saved in the action's PendingIntent, and it
        // records a start request for the service.
        NotificationReceiver().onReceive(app, shadowOf(n.actions[0].actionIntent).savedIntent)
        val start = shadowOf(app).nextStartedService
        assertEquals(MusicService.ACTION_PLAY_PAUSE, start.action)
        // The recorded intent is passed to onStartCommand by hand; the same intent twice toggles
        // pause, then play.
        music.onStartCommand(start, 0, 1)
        assertFalse(music.isPlaying())
        music.onStartCommand(start, 0, 1)
        assertTrue(music.isPlaying())
    }

    @Test
    fun homeWidgetOpensTheSongOfTheService() {
        // The service is stored in the holder before the home screen is built, so the screen sees
        // it from its first layout.
        TempServiceHoler.musicService = service().apply { setAudioPath(song("Beta").path, "Beta", "Band", 0L) }
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val icon = home.findViewById<View>(R.id.iv_play_home)
        assertEquals(View.VISIBLE, icon.visibility)
        icon.performClick()
        // The tap may start other screens first; the sequence reads recorded starts until it
        // reaches the player, and first() throws if none matches.
        val player = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == PlayeMusizActivity::class.java.name }
        assertEquals("Beta", player.getStringExtra("audioTitle"))
    }
}
