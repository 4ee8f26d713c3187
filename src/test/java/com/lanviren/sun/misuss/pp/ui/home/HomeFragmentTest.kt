/*
 * Drives MainActivity's home screen on a tall 360×1200 dp configuration. It covers five cases:
 * MediaStore folders listed with their counts, the request for video permission, a typed stream
 * link played or refused, a copied video link offered from the clipboard, and the screen each
 * header icon opens. Each test builds MainActivity, then idle() runs two seconds of main-looper
 * time so that delayed posts settle before the checks.
 */
package com.lanviren.sun.misuss.pp.ui.home

import android.Manifest
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.os.Looper
import android.widget.EditText
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.diag.AddNetWorkUserDialog
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h1200dp")
class HomeFragmentTest {

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

    @Test
    fun homeListsFoldersWithTheirCounts() {
        // The three videos, two in Movies and one in Camera, are seeded before MainActivity
        // starts, so the first scan finds them.
        TestMediaStore.withThreeVideos()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The real sleep lets the scan on another thread finish before idle delivers its result to
        // the list.
        Thread.sleep(500); idle()
        val rv = main.findViewById<RecyclerView>(R.id.channelRecycler)
        // Only children that have a folder-name view count as folder rows; any other child is
        // dropped.
        val rows = (0 until rv.childCount).map { rv.getChildAt(it) }.filter { it.findViewById<View>(R.id.txt_folder_name) != null }
        val shown = rows.associate { it.findViewById<TextView>(R.id.txt_folder_name).text.toString() to it.findViewById<TextView>(R.id.txt_folder_count).text.toString() }
        // Folder names show in lower case, and the count reads "<n> Videos" even for one video.
        assertEquals(mapOf("movies" to "2 Videos", "camera" to "1 Videos"), shown)
        assertEquals(View.VISIBLE, rows[0].findViewById<View>(R.id.red_pop).visibility)
    }

    @Test
    fun withoutPermissionTheNoticeAsksForIt() {
        // No media permission is granted in this test, so the home shows its permission layer.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.btn_open_layer).visibility)
        main.findViewById<View>(R.id.btn_open_permission).performClick()
        assertEquals(listOf(Manifest.permission.READ_MEDIA_VIDEO), shadowOf(main).lastRequestedPermission.requestedPermissions.toList())
    }

    @Test
    fun streamLinkPlaysAndEmptyIsRefused() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // Each submit opens the dialog from the network menu button, types the link and confirms.
        // It then sleeps 500 ms of real time and idles, so that a toast or a started activity can
        // appear.
        fun submit(url: String): AddNetWorkUserDialog {
            main.findViewById<View>(R.id.btn_network_menu).performClick()
            idle()
            val dialog = main.supportFragmentManager.findFragmentByTag("do_UserNetWorkUrl") as AddNetWorkUserDialog
            dialog.requireDialog().findViewById<EditText>(R.id.edit_m3u_link).setText(url)
            dialog.requireDialog().findViewById<View>(R.id.txt_submit_user).performClick()
            Thread.sleep(500); idle()
            return dialog
        }
        submit("")
        // The empty link only gets a toast and starts nothing, so the next started activity read
        // below belongs to the second link.
        assertEquals("请输入正确地址", ShadowToast.getTextOfLatestToast())
        submit("https://example.com/live.m3u8")
        val play = shadowOf(main).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, play.component!!.className)
        // The link reaches SubPlayerAct unchanged in the KEY_URL extra.
        assertEquals("https://example.com/live.m3u8", play.getStringExtra("KEY_URL"))
    }

    @Test
    fun copiedVideoUrlIsOfferedOnReturn() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        val clipboard = controller.get().getSystemService(ClipboardManager::class.java)
        // A copied page link is no video and is not offered.
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://example.com/posts"))
        // Pause then resume triggers the clipboard check the home runs on coming back to the
        // front.
        controller.pause().resume()
        idle()
        // A page link gives no dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        clipboard.setPrimaryClip(ClipData.newPlainText("url", "https://example.com/a.mp4"))
        controller.pause().resume()
        idle()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        // Every started activity is drained, and the test looks through all of them for the one
        // carrying the copied URL rather than assuming it is the first.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.toList()
        assertTrue(started.any { it.getStringExtra("KEY_URL") == "https://example.com/a.mp4" })
    }

    @Test
    fun headerIconsOpenTheirScreens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // The icons are clicked in this order, and the last segment after '.' of each started
        // activity's class name is collected, so the list below pairs icon and screen by position.
        val opened = listOf(R.id.iv_top_menu_fav, R.id.iv_top_wifi, R.id.iv_top_m3u, R.id.iv_sdcard, R.id.iv_top_musiz, R.id.iv_top_encrypt, R.id.iv_top_remove_ad).map {
            main.findViewById<View>(it).performClick()
            shadowOf(main).nextStartedActivity.component!!.shortClassName.substringAfterLast('.')
        }
        assertEquals(listOf("MyFavNewActivity", "UploadAct", "M3uMainActivity", "FileBrowserActivity", "MyMusicListActivity", "PrivateItemsAct", "SubsribeActpPage"), opened)
    }
}
