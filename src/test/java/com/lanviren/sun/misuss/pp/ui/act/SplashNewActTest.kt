package com.lanviren.sun.misuss.pp.ui.act

import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashNewActTest {

    @After
    fun tearDown() = SPUtils.getInstance().clear()

    @Test
    fun laterStartGoesToMainWhenTheOpenAdDoesNotFill() {
        SPUtils.getInstance().clear()
        SPUtils.getInstance().put("KEY_SET_LANG", true)
        val splash = Robolectric.buildActivity(SplashNewAct::class.java).setup().get()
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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900))
        assertNull(shadowOf(splash).nextStartedActivity)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}
