/*
 * Tests the browser screen under Robolectric. Each test opens MySearchActivity with a start URL in
 * KEY_URL and drives it through its views. It then reads what the WebView shadow recorded: the
 * last loaded URL and the goBack and reload counts. The shadow renders nothing, so page history
 * and resource requests are fed in by hand.
 */
package com.lanviren.sun.misuss.pp.ui

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.MySearchActivity
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The web engine does not run under Robolectric: the page's requests are handed to the screen's own WebViewClient. */
@RunWith(RobolectricTestRunner::class)
class MySearchActivityTest {

    /**
     * The URL may be empty, as in the first test.
     */
    private fun open(url: String) =
        Robolectric.buildActivity(MySearchActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MySearchActivity::class.java).putExtra(MySearchActivity.KEY_URL, url)).setup().get()

    private fun search(act: MySearchActivity, text: String): String {
        // Sends the search action key the way the keyboard would, after the text is set.
        act.findViewById<EditText>(R.id.edit_search).apply { setText(text); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        // The URL the screen asked the WebView to load for that text.
        return shadowOf(act.findViewById<WebView>(R.id.webview)).lastLoadedUrl
    }

    @Test
    fun textIsSearchedUrlLoadsAndBackStepsBack() {
        val act = open("")
        // Plain words become a search query; text that is already a URL is loaded as it stands.
        assertEquals("https://www.google.com/search?q=cats", search(act, "cats"))
        assertEquals("https://example.org/a", search(act, "https://example.org/a"))
        // The engine keeps no history here: the two pages are entered as it would.
        val web = shadowOf(act.findViewById<WebView>(R.id.webview))
        web.pushEntryToHistory("https://www.google.com/search?q=cats")
        web.pushEntryToHistory("https://example.org/a")
        // With history present, back is expected to step the WebView back once rather than leave
        // the screen.
        act.onBackPressed()
        assertEquals(1, web.goBackInvocations)
    }

    @Test
    fun mediaRequestsAreCountedListedAndPlayed() {
        val act = open("https://www.dailymotion.com/")
        val web = act.findViewById<WebView>(R.id.webview)
        val client = shadowOf(web).webViewClient
        // Requests are intercepted on a worker thread, as the engine calls its client off the main
        // thread; the screen's UI updates wait in the main looper until the idle() below.
        val page = Thread {
            // Two media URLs and one image; only the .mp4 and the .m3u8 are expected to count.
            for (u in listOf("https://cdn.site/v/clip.mp4", "https://cdn.site/live/index.m3u8", "https://cdn.site/img/logo.png")) {
                client.shouldInterceptRequest(web, object : WebResourceRequest {
                    override fun getUrl() = Uri.parse(u)
                    override fun isForMainFrame() = false
                    override fun isRedirect() = false
                    override fun hasGesture() = false
                    override fun getMethod() = "GET"
                    override fun getRequestHeaders() = emptyMap<String, String>()
                })
            }
        }
        page.start(); page.join()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("2", act.findViewById<TextView>(R.id.snf_count).text.toString())

        // Opens the dialog that lists the captured media.
        act.findViewById<View>(R.id.iv_download_layer).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter!!.itemCount)
        // The list keeps request order, so child 1 is the .m3u8 stream.
        list.getChildAt(1).performClick()
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, started.component!!.className)
        assertEquals("https://cdn.site/live/index.m3u8", started.getStringExtra("KEY_URL"))
    }

    @Test
    fun menuReloadsThePage() {
        val act = open("https://example.org/")
        act.findViewById<View>(R.id.btnmenu).performClick()
        // The refresh item reloads the page and closes the popup; the add-favourite item below
        // also closes it.
        act.popupWindow!!.contentView.findViewById<View>(R.id.tv_fresh).performClick()
        assertEquals(1, shadowOf(act.findViewById<WebView>(R.id.webview)).reloadInvocations)
        assertFalse(act.popupWindow!!.isShowing)
        act.findViewById<View>(R.id.btnmenu).performClick()
        act.popupWindow!!.contentView.findViewById<View>(R.id.tv_fav_add).performClick()
        assertFalse(act.popupWindow!!.isShowing)
    }
}
