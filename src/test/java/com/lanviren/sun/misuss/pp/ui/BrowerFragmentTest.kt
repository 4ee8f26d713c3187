/*
 * Hosts BrowerFragment in a plain AppCompatActivity. It checks that the site and AI lists show
 * their first titles, and that the first site row, the search box and the ad button each start the
 * expected page. Started activities are taken in order from the application's queue, so each click
 * is checked before the next.
 */
package com.lanviren.sun.misuss.pp.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.act.MySearchActivity
import com.lanviren.sun.misuss.pp.ui.act.SubsribeActpPage
import com.lanviren.sun.misuss.pp.ui.browerdownload.BrowerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BrowerFragmentTest {

    @Test
    fun rowsSearchBoxAndAdButtonOpenTheirPages() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BrowerFragment()).commitNow()
        // Runs posted work so both RecyclerViews bind and lay out their rows before children are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        val sites = host.findViewById<RecyclerView>(R.id.navigationRecyclerView)
        val ai = host.findViewById<RecyclerView>(R.id.aiRecyclerView)
        // Reads only the rows attached as child views, which is enough for checking the first
        // title.
        fun titles(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvTitle).text.toString() }
        assertEquals("DailyMotion", titles(sites)[0])
        assertEquals("ChatGpt Ai", titles(ai)[0])

        val app = shadowOf(RuntimeEnvironment.getApplication())
        sites.getChildAt(0).performClick()
        var started = app.nextStartedActivity
        assertEquals(MySearchActivity::class.java.name, started.component!!.className)
        assertEquals("https://www.dailymotion.com/", started.getStringExtra(MySearchActivity.KEY_URL))

        host.findViewById<View>(R.id.searchInputLayout).performClick()
        // The search box opens the same search page with an empty URL extra.
        assertEquals("", app.nextStartedActivity.getStringExtra(MySearchActivity.KEY_URL))

        host.findViewById<View>(R.id.iv_top_ad_remove).performClick()
        assertEquals(SubsribeActpPage::class.java.name, app.nextStartedActivity.component!!.className)
    }
}
