/*
 * With the three test videos seeded, checks that the local-video tabs show one tab per folder with
 * its count. It also checks that the top switch button changes KEY_PAIXU_TYPE from its default of
 * 1 to 2.
 */
package com.lanviren.sun.misuss.pp.ui.localVideo

import android.os.Looper
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.home.TestMediaStore
import com.lanviren.sun.misuss.pp.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AllTabVideoFragmentTest {

    @Test
    fun oneTabPerFolderAndTheGridSwitch() {
        TestMediaStore.withThreeVideos()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The scan runs off the main thread.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val tabs = main.findViewById<TabLayout>(R.id.tab_layout)
        // Tab text is the lower-case folder name, a CRLF and the count in brackets. The texts are
        // compared as a set, so the test does not depend on tab order.
        assertEquals(setOf("movies\r\n (2 Videos)", "camera\r\n (1 Videos)"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }.toSet())
        main.findViewById<View>(R.id.ibt_top_switch_paixu).performClick()
        // 1 is the default used when the key is absent, so reading 2 shows that the click stored a
        // new value.
        assertEquals(2, SPUtil.get(main, "KEY_PAIXU_TYPE", 1))
    }
}
