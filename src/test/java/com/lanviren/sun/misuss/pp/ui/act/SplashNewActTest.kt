/*
 * Drives the splash activity under Robolectric through three starts. With the language already
 * chosen it hands over to MainActivity. With the open-ad switch off it first waits about three
 * seconds. On launch it fetches remote config from a loopback server and writes the values into
 * the ad-switch preferences. Each test seeds SPUtils before building the activity, and tearDown
 * clears them so that no switch carries over into the next test.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashNewActTest {

    /**
     * Preferences live in the app's shared storage for the whole run, so a switch set in one test
     * would change which path the splash takes in another.
     */
    @After
    fun tearDown() = SPUtils.getInstance().clear()

    @Test
    fun laterStartGoesToMainWhenTheOpenAdDoesNotFill() {
        SPUtils.getInstance().clear()
        // KEY_SET_LANG true makes this a later start, where the splash is expected to go straight
        // to MainActivity.
        SPUtils.getInstance().put("KEY_SET_LANG", true)
        val splash = Robolectric.buildActivity(SplashNewAct::class.java).setup().get()
        // Running only the queued main-thread work, without advancing the clock, is enough here
        // because no open ad fills on the host.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun withTheOpenAdSwitchedOffTheSplashWaitsThreeSeconds() {
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("KEY_SET_LANG", true)
        SPUtils.getInstance().put(AdInterstitalHelper.KEY_open_splash, false)
        val splash = Robolectric.buildActivity(SplashNewAct::class.java).setup().get()
        // 2900 ms is just under the three-second wait, and the 200 ms added below brings it to
        // 3100, so the start of MainActivity has to land between the two checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun remoteConfigGoesIntoTheAdSwitches() {
        val body = File("stubs/remote_config.json").readBytes()
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/config.json") { it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) } }
        server.start()
        // The test expects the app to read the config URL from this system property, so it points
        // at this loopback server on the free port that port 0 chose.
        System.setProperty("remoteconfig.url", "http://${server.address.hostString}:${server.address.port}/config.json")
        try {
            SPUtils.getInstance().put("KEY_SET_LANG", true)
            Robolectric.buildActivity(SplashNewAct::class.java).setup()
            // Polls up to 200 times at 20 ms, about 4 s. Each round sleeps real time for work on
            // other threads, then drains the looper for anything posted back, and stops once
            // KEY_op_ins has been written.
            repeat(200) { if (!SPUtils.getInstance().contains(AdInterstitalHelper.KEY_op_ins)) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        } finally {
            server.stop(0)
            System.clearProperty("remoteconfig.url")
        }
        assertEquals(600, SPUtils.getInstance().getInt(AdInterstitalHelper.KEY_time_push))
        assertEquals(2, SPUtils.getInstance().getInt(AdInterstitalHelper.KEY_EACH))
        assertTrue(SPUtils.getInstance().getBoolean(AdInterstitalHelper.KEY_op_ins))
    }
}
