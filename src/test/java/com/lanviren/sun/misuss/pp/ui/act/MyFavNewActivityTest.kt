/*
 * Tests the favourites screen in two ways. One test saves a video row through the history DAO and
 * checks that it shows in a two-column grid whose tap opens the player. The other turns the
 * interstitial flag on and checks that back still closes the screen.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.os.Looper
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.db.his.HistoryEntity
import com.lanviren.sun.misuss.pp.db.his.HistoryProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFavNewActivityTest {

    @Test
    fun favouriteVideosShowAsAGridAndATapPlaysIt() {
        // Saved before the screen is built, so its first load can find the row.
        runBlocking { HistoryProvider.hisDao.saveHistory(HistoryEntity().apply { filePath = "/v/fav.mp4"; typeVideo = 1 }) }
        val act = Robolectric.buildActivity(MyFavNewActivity::class.java).setup().get()
        val grid = act.myBindView.myfavRecycle
        // The adapter may fill after setup; polls up to 100 times, 20 ms each, until it has rows.
        repeat(100) { if ((grid.adapter?.itemCount ?: 0) == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // Layout gives the grid holders to click.
        grid.measure(0, 0); grid.layout(0, 0, 720, 1280)

        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(SubPlayerAct::class.java.name, play.component!!.className)
        assertEquals("/v/fav.mp4", play.getStringExtra("KEY_URL"))
        // Removes the saved row again.
        runBlocking { HistoryProvider.hisDao.deleteFav("/v/fav.mp4") }
    }

    @Test
    fun backWithInterstitialsOnLeavesWhenNoneFills() {
        // Turns interstitials on, and clear() leaves the helper with none loaded.
        SPUtils.getInstance().put(AdInterstitalHelper.KEY_op_ins, true)
        AdInterstitalHelper.clear()
        try {
            // The app is already in front, so the screen is not swapped for the splash (ActivityChangeListener).
            Robolectric.buildActivity(SplashNewAct::class.java).setup()
            val act = Robolectric.buildActivity(MyFavNewActivity::class.java).setup().get()
            assertFalse(act.isFinishing)
            act.myBindView.comTitle.topImgbtnBack.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // With no ad to show, back finishes the screen once the looper runs.
            assertTrue(act.isFinishing)
        } finally {
            // Removed even on failure, so later tests run with the flag unset.
            SPUtils.getInstance().remove(AdInterstitalHelper.KEY_op_ins)
        }
    }
}
