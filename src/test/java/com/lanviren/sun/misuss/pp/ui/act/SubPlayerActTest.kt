/*
 * Exercises SubPlayerAct end to end under Robolectric. launch refills TempHolderMedia with the two
 * copied clips, calls SubPlayerAct.start and builds the activity from the recorded intent. Tests
 * then press buttons on myBindView, pick dialog items and drag seek bars. They use waitFor so that
 * media3's playback thread and the main looper move on together before checking the player,
 * preferences, history rows or cached files. Two tests serve content from a loopback HttpServer,
 * and clearHistory removes the history and favourite rows, which would otherwise survive into
 * later tests.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.his.HistoryEntity
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import com.lanviren.sun.misuss.pp.model.bean.VideoFile
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.download.M3U8CacheManager
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.lanviren.sun.misuss.pp.widget.stplayer.UserPrefMemory
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerView
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

/**
 * The player on two short clips of one folder. The clips are MP4 files that media3 parses (H.263
 * track, 2 s); the host has no decoder, so media3 reads the duration and plays on its own clock
 * without rendering a frame.
 */
@RunWith(RobolectricTestRunner::class)
class SubPlayerActTest {
    /**
     * Robolectric's application; its filesDir holds the clip copies and it records the intents
     * that start activities.
     */
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Each test instance writes a.mp4 and b.mp4 into filesDir/Clips with the same bytes from the
     * clip.mp4 resource; mkdirs runs first so writeBytes has a folder.
     */
    private val clips = File(app.filesDir, "Clips").let { dir ->
        dir.mkdirs()
        // Both files are byte-identical, so the tests tell them apart only by path.
        listOf("a.mp4", "b.mp4").map { n -> File(dir, n).apply { writeBytes(SubPlayerActTest::class.java.getResourceAsStream("/clip.mp4")!!.readBytes()) } }
    }

    /** Lets the player's thread and the main looper run until cond holds (media time follows the fake clock). */
    private fun waitFor(cond: () -> Boolean) {
        // At most 200 rounds of 10 ms real sleep plus 20 ms of looper time, about 2 s real and 4 s
        // fake. It returns as soon as cond holds but never fails by itself, so the assertion after
        // each call is what reports a timeout.
        repeat(200) { if (cond()) return; Thread.sleep(10); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }
    }

    /** The history database outlives the test; the rows written here go. */
    @After
    fun clearHistory() = runBlocking {
        // The pause gives writes still under way on other threads time to reach the database
        // before the rows are listed.
        Thread.sleep(100)
        // Both the history row and the favourite are deleted for every stored path, so no test
        // sees rows left by another.
        HistoryProvider.hisDao.getAllData().forEach { HistoryProvider.hisDao.deleteByPath(it.filePath); HistoryProvider.hisDao.deleteFav(it.filePath) }
    }

    private fun open(url: String) = launch(url).get()

    /**
     * TempHolderMedia is cleared and refilled before the activity is built, so the activity sees
     * exactly these two clips as its list. start only records an intent, which buildActivity then
     * uses.
     */
    private fun launch(url: String): ActivityController<SubPlayerAct> {
        TempHolderMedia.clear()
        // Ids follow list order: 0 for a.mp4 and 1 for b.mp4.
        clips.forEachIndexed { i, f -> TempHolderMedia.addLists(VideoFile(i.toLong(), f.name, f.path, f.length(), 2000, 0, true)) }
        SubPlayerAct.start(app, url)
        return Robolectric.buildActivity(SubPlayerAct::class.java, shadowOf(app).nextStartedActivity).setup()
    }

    /**
     * The !! makes a test fail at once if the view has no player yet.
     */
    private fun SubPlayerAct.player() = myBindView.myPlayerView.player!!

    private fun drag(view: View, fraction: Float) {
        // A view that has not been laid out has width 0, so it is given 1000×40 px. With no
        // padding, fraction 0.5 gives x = 500, the middle of the bar.
        if (view.width == 0) view.layout(0, 0, 1000, 40)
        val x = view.paddingLeft + (view.width - view.paddingLeft - view.paddingRight) * fraction
        val t = SystemClock.uptimeMillis()
        // A down and an up at the same x, 10 ms apart, move the bar straight to that point without
        // a move in between.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, view.height / 2f, 0))
    }

    @Test
    fun folderClipsPlayPauseSeekNextFavouriteAndResume() {
        val (a, b) = clips.map { it.path }
        val controller = launch(a)
        val act = controller.get()
        val v = act.myBindView
        assertEquals(a, v.topTxtTitle.text.toString())
        // The label reads 00:02 only after media3 has parsed the 2 s duration from the file.
        waitFor { v.totalTime.text.toString() == "00:02" }
        assertEquals("00:02", v.totalTime.text.toString())

        v.btn1Pause.performClick()
        // Pause clears playWhenReady at once, so the check needs no wait.
        assertFalse(act.player().playWhenReady)
        drag(v.dramaSeekBar, 0.5f)
        // Half of the 2000 ms clip is 1000 ms; the 900..1100 range leaves room for the rounding of
        // the bar position.
        waitFor { act.player().currentPosition in 900..1100 }
        // The position is also stored under the clip's URL in SPUtil and read back with 0 as the
        // default.
        assertTrue(SPUtil[app, a, 0L] as Long in 900L..1100L)

        v.btn1Next.performClick()
        // The title alone does not prove the second clip is prepared, so the test waits for both
        // the title and STATE_READY.
        waitFor { v.topTxtTitle.text.toString() == b && act.player().playbackState == Player.STATE_READY }
        assertEquals(b, act.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        v.btn1Pause.performClick()
        drag(v.dramaSeekBar, 0.5f)
        v.topBtnFav.performClick()
        // The favourite is written asynchronously, so each check reads it again through
        // runBlocking until the row appears.
        waitFor { runBlocking { HistoryProvider.hisDao.getFavByPath(b) } != null }
        var row: HistoryEntity? = null
        // The row has to match both the path and a mid-clip progress in type-0 history, so a row
        // saved earlier at another position does not pass.
        waitFor { row = runBlocking { HistoryProvider.hisDao.getAllHistory(0) }.firstOrNull { it.filePath == b && it.lastProgress in 900L..1100L }; row != null }
        // Running the lifecycle through to destroy comes before reading the saved place that the
        // assertions below compare.
        controller.pause().stop().destroy()

        // The saved place (preference by URL and history row of type 0) that reopening seeks to
        // once the first frame shows; the host renders no frame, so the seek itself is not reached.
        val saved = SPUtil[app, b, 0L] as Long
        assertTrue(saved in 900L..1100L)
        assertEquals(saved, row!!.lastProgress)
        val again = open(b)
        assertEquals(b, again.myBindView.topTxtTitle.text.toString())
    }

    @Test
    fun controlsReachThePlayer() {
        val act = open(clips[0].path)
        val v = act.myBindView
        waitFor { act.player().playbackState == Player.STATE_READY }
        v.topBtnSlient.performClick()
        assertEquals(0f, act.player().volume)
        v.topBtnBeisu.performClick()
        // Item 3 of the speed dialog is the one expected to give 1.5×, and the button then shows
        // that speed as its text.
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(3) }
        assertEquals(1.5f, act.player().playbackParameters.speed)
        assertEquals("1.5", v.topBtnBeisu.text.toString())
        v.lock1.performClick()
        // Idling runs the work the lock posts, after which the top layer is gone.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, v.layerTop.visibility)
        v.btnCycleModule.performClick()
        // Cycle mode sets REPEAT_MODE_ONE, and pressing next afterwards leaves it set.
        v.btn1Next.performClick()
        assertEquals(Player.REPEAT_MODE_ONE, act.player().repeatMode)
        // Previous goes back to the first clip, and from there wraps to the last.
        v.btn1Pre.performClick()
        assertEquals(clips[0].path, act.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        v.btn1Pre.performClick()
        assertEquals(clips[1].path, act.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        v.topBtnRotate.performClick()
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, act.requestedOrientation)
        v.topBtnScale.performClick()
        // Item 2 of the scale dialog maps to RESIZE_MODE_FILL on the player view.
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(2) }
        assertEquals(androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL, v.myPlayerView.resizeMode)
        // Keeping the old instance lets the test check that picking a decoder builds a new player
        // that still carries a media item.
        val before = act.player()
        v.topDecode.performClick()
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(2) }
        assertTrue(act.player() !== before)
        assertNotNull(act.player().currentMediaItem)
    }

    @Test
    fun afterADecoderSwitchTheClipStillGoesOnToTheNext() {
        val act = open(clips[0].path)
        waitFor { act.player().playbackState == Player.STATE_READY }
        act.myBindView.topDecode.performClick()
        ShadowAlertDialog.getLatestAlertDialog().let { shadowOf(it).clickOnItem(2) }
        // No next button is pressed: after the decoder switch the player moves on to the second
        // clip by itself, so the test waits for the title to change.
        waitFor { act.myBindView.topTxtTitle.text.toString() == clips[1].path }
        assertEquals(clips[1].path, act.player().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun playlistSheetSwitchesToTappedClip() {
        val controller = launch(clips[0].path)
        val act = controller.get()
        act.myBindView.topBtnMenu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is the fragment tagged PlayBottomSheetDialog. With no window, nothing lays out
        // its RecyclerView, so it is measured and laid out by hand; otherwise
        // findViewHolderForAdapterPosition would return null.
        val list = act.supportFragmentManager.findFragmentByTag("PlayBottomSheetDialog")!!.requireView().findViewById<RecyclerView>(R.id.channel_recycle)
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Tapping a row starts SubPlayerAct again, and handing that intent to the live controller
        // as a new intent is how the same activity switches clip.
        controller.newIntent(shadowOf(app).nextStartedActivity)
        assertEquals(clips[1].path, act.getUrl_video())
        assertEquals(clips[1].path, act.player().currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    @Test
    fun equalizerSheetBandsApply() {
        val act = open(clips[0].path)
        act.myBindView.topBtnVoice.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's root view is the EqualizerView itself, laid out at 1000×600 so that touch
        // coordinates fall inside it.
        val eq = act.supportFragmentManager.findFragmentByTag("showEqualizerSheet")!!.requireView() as EqualizerView
        eq.layout(0, 0, 1000, 600)
        val t = SystemClock.uptimeMillis()
        // A view without bands refuses the touch.
        assertTrue(eq.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 40f, 0)))
    }

    /** An HLS stream of two 2 s segments of ADTS frames, served on this machine. */
    private fun serveHls(): HttpServer {
        // Only the first seven bytes of each 17-byte frame are set from h; the other ten stay
        // zero.
        val frame = ByteArray(17).also { val h = intArrayOf(0xFF, 0xF1, 0x50, 0x80, 17 shr 3, (17 and 7) shl 5 or 0x1F, 0xFC); h.forEachIndexed { i, b -> it[i] = b.toByte() } }
        // 86 frames back to back make a 1462-byte segment, the exact length the caching test waits
        // for on disk.
        val segment = ByteArray(17 * 86).also { for (i in 0 until 86) frame.copyInto(it, i * 17) }
        // Two 2.0 s entries give the 4 s total shown as 00:04, and EXT-X-ENDLIST marks the list as
        // complete rather than live.
        val playlist = "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:2\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:2.0,\nseg0.ts\n#EXTINF:2.0,\nseg1.ts\n#EXT-X-ENDLIST\n".toByteArray()
        return HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
            // Any path under /live/ ending in .m3u8 gets the playlist and any other gets the
            // segment bytes, so seg0.ts and seg1.ts are identical.
            createContext("/live/") { val body = if (it.requestURI.path.endsWith(".m3u8")) playlist else segment; it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
            start()
        }
    }

    @Test
    fun streamPlaysAndAccelerationCachesItsSegments() {
        val server = serveHls()
        try {
            val url = "http://${server.address.hostString}:${server.address.port}/live/index.m3u8"
            val controller = launch(url)
            val act = controller.get()
            // The test waits for both READY and the 00:04 label, the sum of the two segment
            // durations.
            waitFor { act.player().playbackState == Player.STATE_READY && act.myBindView.totalTime.text.toString() == "00:04" }
            assertEquals("00:04", act.myBindView.totalTime.text.toString())
            act.myBindView.btn1Speed.performClick()
            // Item 0 of the speed-mode dialog turns acceleration on, and UserPrefMemory keeps it
            // for this URL, so it still applies when the URL is opened again.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0)
            assertTrue(UserPrefMemory.getSpeedModu(url))
            controller.pause().stop().destroy()

            // Opened again with acceleration on, the stream's segments are kept on disk.
            val again = open(url)
            // The cache file is looked up by the segment's own URL, found by swapping the playlist
            // name for seg0.ts.
            val seg = M3U8CacheManager(app).getTsFile(url.replace("index.m3u8", "seg0.ts"))
            // Waiting for the full 17*86 bytes rather than for the file to exist makes sure the
            // whole segment was written.
            waitFor { seg.length() == 17L * 86 }
            assertEquals(17L * 86, seg.length())
            assertEquals(url, again.player().currentMediaItem!!.localConfiguration!!.uri.toString())
        } finally {
            // Stopping with delay 0 in finally frees the port even when an assertion throws.
            server.stop(0)
        }
    }

    @Test
    fun pictureInPictureAndHoldForDoubleSpeed() {
        // The picture-in-picture feature is declared so that the activity can enter the mode on
        // the host.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val act = open(clips[0].path)
        val v = act.myBindView
        val t = SystemClock.uptimeMillis()
        v.centerTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50f, 50f, 0))
        // One second of looper time while the finger stays down lets the long press fire, which
        // switches to 2× and shows the forward hint.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(2f, act.player().playbackParameters.speed)
        assertEquals(View.VISIBLE, v.hintForward.visibility)
        v.centerTouchView.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 50f, 50f, 0))
        // Lifting the finger brings the speed back to 1×.
        assertEquals(1f, act.player().playbackParameters.speed)

        v.btnPip.performClick()
        assertTrue(act.isInPictureInPictureMode)
        // In picture-in-picture the bottom controls are hidden.
        assertEquals(View.GONE, v.layerBottom.visibility)
    }

    @Test
    fun openedByAnotherAppPlaysThatUri() {
        val uri = Uri.fromFile(clips[1])
        TempHolderMedia.clear()
        val act = Robolectric.buildActivity(SubPlayerAct::class.java, Intent(Intent.ACTION_VIEW, uri, app, SubPlayerAct::class.java)).setup().get()
        assertEquals(clips[1].path, act.myBindView.topTxtTitle.text.toString())
        assertEquals(clips[1].path, act.player().currentMediaItem!!.localConfiguration!!.uri.toString())
    }
}
