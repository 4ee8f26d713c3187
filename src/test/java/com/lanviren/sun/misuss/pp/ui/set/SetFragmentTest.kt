/*
 * Robolectric tests of the settings screen, reached through MainActivity's bottom navigation.
 * openSettings builds the activity, switches to the settings tab and drains the main looper so the
 * fragment's view exists; firstRow then waits for a list to fill and lays it out so row 0 has a
 * holder. The tests share two kinds of state: history rows saved through HistoryProvider.hisDao,
 * and VIP keys stored in the default SPUtils instance. tearDown removes both after each test so
 * one test's rows or flags do not leak into the next.
 */
package com.lanviren.sun.misuss.pp.ui.set

import android.Manifest
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo
import com.lanviren.sun.misuss.pp.db.his.HistoryEntity
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import com.lanviren.sun.misuss.pp.ui.act.PtSettingActivity
import com.lanviren.sun.misuss.pp.ui.act.SubPlayerAct
import com.lanviren.sun.misuss.pp.ui.act.SubsribeActpPage
import com.lanviren.sun.misuss.pp.utils.pay.SubUtils
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SetFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun openSettings(): View {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.fragment_set
        // Runs the posted work, including the tab switch, so the settings fragment is attached
        // before its view is read.
        shadowOf(Looper.getMainLooper()).idle()
        // Throws if no SetFragment is attached or its view was never created, which fails the test
        // early.
        return main.supportFragmentManager.fragments.first { it is SetFragment }.requireView()
    }

    private fun firstRow(list: RecyclerView): View {
        // Retries up to 100 times, sleeping 20 ms and draining the looper while the adapter is
        // empty, so it waits at most about 2000 ms for the rows to arrive.
        repeat(100) { if ((list.adapter?.itemCount ?: 0) == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // RecyclerView binds holders only during layout, so the list is measured and laid out at
        // 720×400 px first.
        list.measure(0, 0); list.layout(0, 0, 720, 400)
        // Fails with a null error if the list never got a row 0.
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    @After
    fun tearDown() = runBlocking {
        SPUtils.getInstance().clear()
        // Both paths saved by the first test are removed from history and favourites.
        listOf("/v/one.mp4", "/v/two.mp4").forEach { HistoryProvider.hisDao.deleteByPath(it); HistoryProvider.hisDao.deleteFav(it) }
    }

    @Test
    fun historyAndFavouriteRowsPlayAndTheHeaderAndIconOpenTheirPages() {
        runBlocking {
            HistoryProvider.hisDao.saveHistory(HistoryEntity().apply { filePath = "/v/one.mp4"; typeVideo = 0 })
            HistoryProvider.hisDao.saveHistory(HistoryEntity().apply { filePath = "/v/two.mp4"; typeVideo = 0 })
            // The test expects this typeVideo 1 row to be the one shown first in the favourite
            // list.
            HistoryProvider.hisDao.saveHistory(HistoryEntity().apply { filePath = "/v/two.mp4"; typeVideo = 1 })
        }
        val root = openSettings()
        // Each call takes the next recorded launch off the queue, so the asserts below read the
        // launches in the order the clicks made them.
        val started = { shadowOf(app).nextStartedActivity }

        firstRow(root.findViewById(R.id.rvlist_his)).performClick()
        assertEquals(SubPlayerAct::class.java.name, started().component!!.className)
        firstRow(root.findViewById(R.id.rvlist_fav)).performClick()
        // The favourite row's launch carries the file path under KEY_URL.
        assertEquals("/v/two.mp4", started().getStringExtra("KEY_URL"))
        assertTrue(root.findViewById<RecyclerView>(R.id.rvlist_his).adapter!!.itemCount >= 2)

        root.findViewById<View>(R.id.headerLayer).performClick()
        assertEquals(SubsribeActpPage::class.java.name, started().component!!.className)
        root.findViewById<View>(R.id.top_imgbtn_right).performClick()
        assertEquals(PtSettingActivity::class.java.name, started().component!!.className)
    }

    @Test
    fun vipTextShowsOnlyWhileAPurchaseHolds() {
        SPUtils.getInstance().put(SubUtils.key_is_vip, true)
        // An expiry date in the past: with the VIP flag set but expired, isSubVip is expected to
        // be false and no member greeting is shown.
        SPUtils.getInstance().put(SubUtils.key_is_validate_time, "01/01/2020")
        assertFalse(MyAdMobInfo.isSubVip)
        assertNotEquals("Dear VIP member ", openSettings().findViewById<TextView>(R.id.set_name).text.toString())

        // 30 × 24 × 3600 × 1000 = 2,592,000,000 ms, which exceeds Int.MAX_VALUE, so the L makes
        // the product a Long and avoids overflow.
        val nextMonth = System.currentTimeMillis() + 30L * 24 * 3600 * 1000
        SPUtils.getInstance().put(SubUtils.key_is_validate_time, TimeUtils.millis2String(nextMonth, "MM/dd/yyyy"))
        // A fresh activity is built so the fragment reads the updated expiry date.
        val root = openSettings()
        assertEquals("Dear VIP member ", root.findViewById<TextView>(R.id.set_name).text.toString())
        assertEquals(View.GONE, root.findViewById<View>(R.id.adcontainer).visibility)
    }
}
