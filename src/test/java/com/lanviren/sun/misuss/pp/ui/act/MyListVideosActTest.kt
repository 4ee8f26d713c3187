/*
 * Exercises the folder screen for the Movies folder of a test media store holding a.mp4, b.mp4 and
 * c.mp4. Each test instance builds a fresh store and opens MyListVideosAct on the scanned folder
 * entry. The test then taps a row or an item of the row's menu. It checks the files on disk,
 * MediaStore, favourites or the started player. Shadow classes answer the metadata and extraction
 * calls, so tests register their values before opening the menu. Extraction tests poll with real
 * sleeps between looper runs.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.media.MediaFormat
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.ui.home.TestMediaStore
import com.lanviren.sun.misuss.pp.ui.service.TempServiceHoler
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.lanviren.sun.misuss.pp.widget.stplayer.VideoScannerHelper
import java.io.File
import java.time.Duration
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource

/** The folder screen of "Movies" (a.mp4 65 s, b.mp4 5 s) and its row menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp")
class MyListVideosActTest {
    /**
     * files[0], files[1] and files[2] are a.mp4, b.mp4 and c.mp4, as the rename test's map shows;
     * only the first two lie in Movies.
     */
    private val files = TestMediaStore.withThreeVideos()
    /**
     * The KEY_FILE extra is the folder entry from a real scan, picked by its lower-case parent
     * name.
     */
    private val act = Robolectric.buildActivity(MyListVideosAct::class.java, Intent().putExtra("KEY_FILE",
        StorageUtils.getInstance().convertMaps(VideoScannerHelper().videoFiles, false).first { it.parentDir == "movies" })).setup().get()

    /**
     * Moves the fake clock a whole second per call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    /**
     * Idles first, then finds the laid-out row whose name matches; first() throws if that row is
     * not on screen.
     */
    private fun row(name: String): View = act.myBindView.listRecycle.let { rv ->
        idle(); (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.videoName).text == name }
    }
    /**
     * Opens the row's menu, taps an item in the dialog it shows, and lets the result run.
     */
    private fun menu(name: String, item: Int) {
        row(name).findViewById<View>(R.id.item_video_menu).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        idle()
    }

    @Test
    fun listsTheFolderAndPlaysFromTheTappedVideo() {
        idle()
        val bind = act.myBindView
        // The view's top edge in window coordinates.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        // In the window at phone size, the title, the count line and the rows stand one below the other on the screen.
        assertTrue(top(bind.comTitle.root) + bind.comTitle.root.height <= top(bind.topInfo))
        assertTrue(top(bind.topInfo) + bind.topInfo.height <= top(bind.listRecycle))
        // Only the two videos of Movies are listed.
        assertEquals(2, bind.listRecycle.childCount)
        assertTrue(top(bind.listRecycle) + bind.listRecycle.getChildAt(1).bottom <= act.window.decorView.height)
        assertTrue(bind.topInfo.text.startsWith("2 Videos    Total size:"))
        // 65 s shows as hours, minutes and seconds.
        assertEquals("00:01:05", row("a.mp4").findViewById<TextView>(R.id.video_time).text)
        assertEquals("00:00:05", row("b.mp4").findViewById<TextView>(R.id.video_time).text)
        row("b.mp4").performClick()
        val play = shadowOf(act).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, play.component!!.className)
        assertEquals(files[1].path, play.getStringExtra("KEY_URL"))
        val rv = act.myBindView.listRecycle
        // The tapped row's adapter position is kept as the playing position.
        assertEquals(rv.getChildAdapterPosition(row("b.mp4")), TempServiceHoler.posPlaying)
    }

    @Test
    fun renameActsOnTheChosenVideo() {
        menu("a.mp4", R.id.video_menu_rename)
        val ask = ShadowAlertDialog.getLatestAlertDialog()
        ask.findViewById<EditText>(R.id.edit_text_rename).setText("clip")
        // The name is expected to change only after the granted result below is delivered.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // The user grants the system write request.
        Activity::class.java.getDeclaredMethod("onActivityResult", Int::class.java, Int::class.java, Intent::class.java)
            .apply { isAccessible = true }.invoke(act, act.REQUEST_CODE_RENAME, Activity.RESULT_OK, null)
        // onActivityResult is protected in Activity, hence the reflection above; the query then
        // maps each file path to its display name.
        val names = RuntimeEnvironment.getApplication().contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            arrayOf("_data", "_display_name"), null, null, null)!!.use { c -> generateSequence { if (c.moveToNext()) c.getString(0) to c.getString(1) else null }.toMap() }
        // Only a.mp4 changes: "clip" gets its .mp4 extension back, and the other rows keep their
        // names.
        assertEquals(mapOf(files[0].path to "clip.mp4", files[1].path to "b.mp4", files[2].path to "c.mp4"), names)
    }

    @Test
    fun deleteRemovesTheChosenVideo() {
        menu("b.mp4", R.id.video_menu_delete)
        // The file itself is removed from disk, and the count line drops to one.
        assertFalse(files[1].exists())
        assertTrue(files[0].exists())
        assertTrue(act.myBindView.topInfo.text.startsWith("1 Videos"))
    }

    /** b.mp4 is a landscape 1920x1080 video stored unrotated. */
    @Test
    fun infoShowsTheChosenVideo() {
        // These values are returned for b.mp4's path when its metadata is read.
        mapOf(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH to "1920", MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT to "1080",
            MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION to "0").forEach { (key, value) -> ShadowMediaMetadataRetriever.addMetadata(files[1].path, key, value) }
        menu("b.mp4", R.id.video_menu_info)
        val info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).message.toString()
        assertTrue(info.contains(files[1].path))
        // The message is expected to hold the file path and the orientation line for a width
        // greater than the height with rotation 0.
        assertTrue(info.contains("视频方向: 横屏"))
    }

    @Test
    fun aFolderRemovedSinceTheScanOpensEmpty() {
        // Deletes the whole Movies folder after the scan that produced the intent's folder entry.
        files[0].parentFile!!.deleteRecursively()
        // Reopening with the now stale entry must show an empty list rather than fail.
        val again = Robolectric.buildActivity(MyListVideosAct::class.java, act.intent).setup().get()
        assertTrue(again.myBindView.topInfo.text.startsWith("0 Videos"))
    }

    @Test
    fun shareSendsTheChosenVideo() {
        menu("a.mp4", R.id.video_menu_share)
        // The share goes through a chooser; the wrapped send intent carries the file Uri.
        val send = shadowOf(act).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("a.mp4", send.getParcelableExtra(Intent.EXTRA_STREAM, android.net.Uri::class.java)!!.lastPathSegment)
    }

    @Test
    fun playOpensTheChosenVideo() {
        menu("b.mp4", R.id.video_menu_play)
        val play = shadowOf(act).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, play.component!!.className)
        assertEquals(files[1].path, play.getStringExtra("KEY_URL"))
        // posPlaying indexes the shared item list and must point at b.mp4.
        assertEquals(files[1].path, TempHolderMedia.allItems[TempServiceHoler.posPlaying].path)
    }

    @Test
    fun addToListSavesTheChosenVideoAsFavourite() {
        menu("b.mp4", R.id.video_menu_add_mylist)
        // hasFave returns the saved entry for a path, or null when the path is not a favourite.
        assertEquals("b.mp4", ChannelRepository(act).hasFave(files[1].path)!!.name)
        assertNull(ChannelRepository(act).hasFave(files[0].path))
    }

    /** The host's MediaExtractor reads no file: the audio track of b.mp4 is registered; its muxer writes the raw samples. */
    @Test
    fun extractAudioWritesTheChosenTrackAndPlaysIt() {
        // Registers one AAC track for b.mp4 with three sample bytes, which the muxer writes out as
        // they are.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(files[1].path), MediaFormat.createAudioFormat("audio/mp4a-latm", 44100, 1), byteArrayOf(1, 2, 3))
        menu("b.mp4", R.id.video_menu_extra_audio)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Up to 50 tries, each sleeping 20 ms and idling a second; firstNotNullOf throws if the
        // player never starts.
        val play = (0 until 50).firstNotNullOf { Thread.sleep(20); idle(); app.nextStartedActivity?.takeIf { it.component!!.className == SubPlayerAct::class.java.name } }
        // The audio file takes the video's name with .m4a.
        assertTrue(play.getStringExtra("KEY_URL")!!.endsWith("/b.m4a"))
        assertArrayEquals(byteArrayOf(1, 2, 3), File(play.getStringExtra("KEY_URL")!!).readBytes())
    }

    /** A video with only an H.263 track, as in clip.mp4, has no audio to extract. */
    @Test
    fun extractAudioOfAVideoWithoutSoundFails() {
        // Only a video track is registered for a.mp4.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(files[0].path), MediaFormat.createVideoFormat("video/3gpp", 176, 144), byteArrayOf(1))
        menu("a.mp4", R.id.video_menu_extra_audio)
        // Waits the same way until a toast shows.
        repeat(50) { if (ShadowToast.getLatestToast() == null) { Thread.sleep(20); idle() } }
        assertEquals("Fail to Extra Audio", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
        // Drains the recorded starts; none of them may be the player.
        assertTrue(generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.none { it.component!!.className == SubPlayerAct::class.java.name })
        // No a.m4a is left in the app's external Music folder.
        assertFalse(File(RuntimeEnvironment.getApplication().getExternalFilesDir("Music"), "a.m4a").exists())
    }
}
