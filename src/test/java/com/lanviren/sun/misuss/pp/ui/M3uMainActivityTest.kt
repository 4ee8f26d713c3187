/*
 * Tests M3uMainActivity's channel list against the M3U DAO. Saved channels are listed, and
 * playlists imported from a URL or a local file become names, URLs and groups. An empty URL is
 * refused, a tap plays a channel together with the whole list, and clearing empties it. The table
 * is emptied around each test, and the list fills after a delay, so waitFor alternates advancing
 * the main looper with real sleeps.
 */
package com.lanviren.sun.misuss.pp.ui

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3uProvider
import com.lanviren.sun.misuss.pp.ui.act.M3uMainActivity
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.diag.AddInputDialog
import com.lanviren.sun.misuss.pp.widget.stplayer.TempHolderMedia
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class M3uMainActivityTest {
    /**
     * Holds three entries, each an EXTINF line with a group-title and the channel name after the
     * comma, followed by its URL. Only Alpha has a logo.
     */
    private val playlist = """#EXTM3U
#EXTINF:-1 tvg-logo="http://logo/a.png" group-title="News",Alpha
http://tv/alpha.m3u8
#EXTINF:-1 group-title="Sport",Beta
http://tv/beta.m3u8
#EXTINF:-1 group-title="Kids",Gamma
http://tv/gamma.m3u8
"""
    private val dao = M3uProvider.getM3uDao()

    /**
     * Clears saved channels so each test starts from an empty table.
     */
    @Before fun empty() = runBlocking { dao.deleteAll() }
    private var screen: ActivityController<M3uMainActivity>? = null
    // A screen left open stays registered on EventBus and would take the next test's events.
    @After fun clear() = runBlocking { screen?.destroy(); dao.deleteAll() }

    /**
     * Tries up to 100 rounds, each advancing the main looper by 100 ms and then sleeping 50 ms,
     * and fails with an AssertionError after that. This is about 10 s of looper time and 5 s of
     * real sleep.
     */
    private fun waitFor(check: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (check()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Returns the names of the rows attached as children, so it reflects what the list currently
     * shows.
     */
    private fun names(act: Activity): List<String> {
        val list = act.findViewById<RecyclerView>(R.id.channel_recycle)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.channelListRowName).text.toString() }
    }

    /**
     * Keeps the controller so clear() can destroy the screen.
     */
    private fun open() = Robolectric.buildActivity(M3uMainActivity::class.java).setup().also { screen = it }.get()

    /**
     * Taps the add button, then the given item in the sheet that opens, and idles so that item's
     * action runs.
     */
    private fun openSheet(act: Activity, item: Int) {
        act.findViewById<View>(R.id.btn_add_m3u).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(item).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Channels saved here have no group, unlike imported ones.
     */
    private fun saveThree() = runBlocking {
        for (n in listOf("Alpha", "Beta", "Gamma")) dao.saveM3u(M3UChannelEntity().apply { item_name = n; item_url = "http://tv/$n.m3u8" })
    }

    private fun assertImported(act: Activity) {
        waitFor { names(act).size == 3 }
        assertEquals(listOf("Alpha", "Beta", "Gamma"), names(act))
        // Imported rows keep the playlist's group-title values in file order.
        assertEquals(listOf("News", "Sport", "Kids"), runBlocking { dao.getAllM3u() }.map { it.item_group })
    }

    @Test
    fun savedChannelsAreListed() {
        saveThree()
        val act = open()
        waitFor { names(act).size == 3 }
        assertEquals(View.GONE, act.findViewById<View>(R.id.no_data).visibility)
    }

    @Test
    fun playlistFromUrlIsImported() {
        // Port 0 lets the system pick a free port on the loopback address. The URL below reads it
        // back from server.address.
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        // Serves the playlist with its exact byte length as the content length.
        server.createContext("/list.m3u") { ex -> val b = playlist.toByteArray(); ex.sendResponseHeaders(200, b.size.toLong()); ex.responseBody.use { it.write(b) } }
        server.start()
        try {
            val act = open()
            openSheet(act, R.id.txt_add_m3u)
            val input = (act as M3uMainActivity).supportFragmentManager.findFragmentByTag("input") as AddInputDialog
            input.dialog!!.findViewById<EditText>(R.id.edit_m3u_link).setText("http://${server.address.address.hostAddress}:${server.address.port}/list.m3u")
            input.dialog!!.findViewById<View>(R.id.txt_submit_m3u).performClick()
            assertImported(act)
        } finally {
            server.stop(0)
        }
    }

    @Test
    fun emptyUrlIsRefused() {
        val act = open() as M3uMainActivity
        openSheet(act, R.id.txt_add_m3u)
        val input = act.supportFragmentManager.findFragmentByTag("input") as AddInputDialog
        input.dialog!!.findViewById<View>(R.id.txt_submit_m3u).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With nothing entered, submit leaves the input dialog showing and nothing is imported.
        assertEquals(true, input.dialog?.isShowing)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.no_data).visibility)
    }

    @Test
    fun localPlaylistIsImported() {
        val file = File(RuntimeEnvironment.getApplication().filesDir, "list.m3u").apply { writeText(playlist) }
        val act = open()
        openSheet(act, R.id.txt_add_local)
        val picked = shadowOf(act).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picked.intent.action)
        // The picker is asked for the M3U MIME type. The result then hands back a file URI to the
        // written playlist.
        assertEquals("audio/x-mpegurl", picked.intent.type)
        shadowOf(act).receiveResult(picked.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertImported(act)
    }

    @Test
    fun tapPlaysChannelWithItsPlaylist() {
        saveThree()
        val act = open()
        waitFor { names(act).size == 3 }
        act.findViewById<RecyclerView>(R.id.channel_recycle).getChildAt(1).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, started.component!!.className)
        assertEquals("http://tv/Beta.m3u8", started.getStringExtra("KEY_URL"))
        // The tap also hands the whole list of three channels to the player.
        assertEquals(3, TempHolderMedia.m3u_list.size)

        // The player's list sheet holds the channels, and a tap there switches to one.
        val player = Robolectric.buildActivity(SubPlayerAct::class.java, started).setup().get()
        player.myBindView.topBtnMenu.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = player.supportFragmentManager.findFragmentByTag("PlayBottomSheetDialog")!!.requireView().findViewById<RecyclerView>(R.id.channel_recycle)
        // The sheet's RecyclerView is measured and given a 1000 by 2000 frame by hand. This gives
        // its rows holders that findViewHolderForAdapterPosition can return.
        sheet.measure(0, 0); sheet.layout(0, 0, 1000, 2000)
        assertEquals(3, sheet.adapter!!.itemCount)
        sheet.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Row 2 in the player's sheet is Gamma, and tapping it starts the player again with that
        // URL.
        assertEquals("http://tv/Gamma.m3u8", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.getStringExtra("KEY_URL"))
        player.finish()
    }

    @Test
    fun clearAllEmptiesTheList() {
        saveThree()
        val act = open()
        waitFor { names(act).size == 3 }
        openSheet(act, R.id.txt_delete_m3u)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming removes every channel. The list empties after a delay, and then the
        // empty-state view shows again.
        waitFor { names(act).isEmpty() }
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.no_data).visibility)
    }
}
