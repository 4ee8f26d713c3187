package com.lanviren.sun.misuss.pp

import android.Manifest
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanviren.sun.misuss.pp.model.event.EventCheckVersion
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct
import com.lanviren.sun.misuss.pp.ui.private_diag.ActWebView
import com.lanviren.sun.misuss.pp.ui.private_diag.PrivacyDialog
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.sun.net.httpserver.HttpServer
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashActTest {
    private val app = RuntimeEnvironment.getApplication()

    /** SplashAct is opened while the app is already in front (here on SplashNewAct): a start from the
     * background goes to SplashNewAct instead (ActivityChangeListener). */
    private fun consentDialog(): Pair<SplashAct, PrivacyDialog> {
        Robolectric.buildActivity(SplashNewAct::class.java).setup()
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        generateSequence { shadowOf(app).nextStartedActivity }.toList()
        return splash to ShadowDialog.getLatestDialog() as PrivacyDialog
    }

    @Test
    fun firstRunAsksConsentAndAgreeGoesToMain() {
        val (splash, dialog) = consentDialog()
        val tips = dialog.findViewById<TextView>(R.id.tv_privacy_tips)
        val links = (tips.text as Spanned).getSpans(0, tips.text.length, ClickableSpan::class.java)
        links[0].onClick(tips)
        assertEquals(ActWebView::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        dialog.findViewById<View>(R.id.btn_enter).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(true, SPUtil.get(app, "KEY_USER_ITEM", false))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun exitFromTheConsentDialogLeaves() {
        val (splash, dialog) = consentDialog()
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(splash.isFinishing)
        assertEquals(false, SPUtil.get(app, "KEY_USER_ITEM", true))
    }

    @Test
    fun laterRunFadesIntoMain() {
        SPUtil.put(app, "KEY_USER_ITEM", true)
        val splash = Robolectric.buildActivity(SplashAct::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun aNewerVersionInTheUpdateFileShowsTheUpgradeDialog() {
        val body = File("stubs/p_update.json").readBytes()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/p_update.json") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
        server.start()
        try {
            SPUtil.put(app, "KEY_USER_ITEM", true)
            SPUtil.put(app, "KEY_UPDATE_URL", "http://${server.address.hostString}:${server.address.port}/p_update.json")
            Robolectric.buildActivity(SplashAct::class.java).setup()
            repeat(1500) { if (EventBus.getDefault().getStickyEvent(EventCheckVersion::class.java) == null) Thread.sleep(20) }
        } finally {
            server.stop(0)
        }
        assertNotNull(EventBus.getDefault().getStickyEvent(EventCheckVersion::class.java))

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val upgrade = main.supportFragmentManager.findFragmentByTag("update") as DialogFragment
        upgrade.dialog!!.findViewById<View>(R.id.txt_upgrade_yes).performClick()
        val store = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        assertTrue(store.any { it.dataString == "market://details?id=" + app.packageName })
    }
}
