/*
 * Runs PlayerDetailAct on a one-byte file. Robolectric's MediaPlayer is told the file lasts 2000
 * ms, and its frames at 0 s and 1 s are a 4×4 bitmap. After launch the test calls surfaceCreated
 * itself, then checks the title, the total time and that playback runs. It then lets the clip
 * finish, marks it favourite and presses the seek bar to show a preview.
 */
package com.lanviren.sun.misuss.pp.ui.player

import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.widget.IjkVideoView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.time.Duration

/** The old player. Robolectric's MediaPlayer and frame retriever know the clip only as the test describes it. */
@RunWith(RobolectricTestRunner::class)
class PlayerDetailActTest {
    @Test
    fun launchPlayerPlaysPathMarksFavouriteAndPreviewsSeek() {
        val app = RuntimeEnvironment.getApplication()
        val path = File(app.filesDir, "a.mp4").apply { writeText("x") }.path
        // The 2000 ms given here is what the total label shows as 00:00:02 and what playback runs
        // to within the 3 s idle below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(2000, 0))
        val frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)
        // Frame times are in microseconds, so 0 and 1_000_000 are 0 s and 1 s: the two preview
        // bitmaps the test waits for later.
        listOf(0L, 1_000_000L).forEach { ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(app, Uri.parse(path)), it, frame) }

        PlayerDetailAct.launchPlayer(app, "a.mp4", path)
        val act = Robolectric.buildActivity(PlayerDetailAct::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The host makes no surface by itself.
        val video = act.findViewById<IjkVideoView>(R.id.video_view)
        // Calling surfaceCreated on each registered callback gives the video view the surface it
        // needs to open the player.
        shadowOf(video).fakeSurfaceHolder.let { h -> h.callbacks.toList().forEach { it.surfaceCreated(h) } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("a.mp4", act.findViewById<android.widget.TextView>(R.id.exo_item_title).text.toString())
        assertEquals("00:00:02", act.findViewById<android.widget.TextView>(R.id.txt_total).text.toString())
        assertEquals(true, video.isPlaying)
        // Played to its end, the file opens from the start next time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Reading with -1 as the default tells an absent entry apart from the stored 0.
        assertEquals(0, SPUtil.get(app, path, -1))

        act.findViewById<View>(R.id.ib_fav).performClick()
        assertNotNull(ChannelRepository(app).hasFave(path))

        // Waits up to about 2 s of real time for both frames to be extracted; it does not fail on
        // a timeout, so the visibility check is what catches one.
        repeat(100) { if (VideoPreUtils.bitmaps.size < 2) Thread.sleep(20) }
        val bar = act.findViewById<View>(R.id.exo_seekbar).apply { layout(0, 0, 1000, 40) }
        val t = SystemClock.uptimeMillis()
        // With no padding, x = 600 on a 1000 px bar points at 60 % of the clip, about 1200 ms; the
        // press alone shows the preview view.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600f, 20f, 0))
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.video_pre).visibility)
    }
}
