/*
 * Checks the favourites page against a real ChannelRepository. Two channels are stored, only one
 * marked fav. The page's first row is tapped to open PlayerDetailAct, edited through the row menu
 * and EditInfoAct, then deleted through the same menu. firstRow waits for the list to fill and
 * lays it out by hand, and menu opens the row's dialog fragment and clicks an item by its id.
 */
package com.lanviren.sun.misuss.pp.ui.fav

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import com.lanviren.sun.misuss.pp.ui.player.PlayerDetailAct
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyFavPageTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun firstRow(page: MyFavPage): View {
        val list = page.findViewById<RecyclerView>(R.id.myfav_recycle)
        // Up to 100 rounds of 20 ms: the list fills off the main thread, so each round sleeps and
        // then drains the looper until the adapter has rows.
        repeat(100) { if ((list.adapter?.itemCount ?: 0) == 0) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() } }
        // Without a window nothing lays out the RecyclerView, so measure and layout are called
        // here so that row 0 has a view holder.
        list.measure(0, 0); list.layout(0, 0, 720, 1280)
        return list.findViewHolderForAdapterPosition(0)!!.itemView
    }

    private fun menu(page: MyFavPage, item: Int) {
        firstRow(page).findViewById<View>(R.id.imv_menu).performClick()
        // Idling lets the menu dialog fragment be added before it is looked up by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        (page.supportFragmentManager.findFragmentByTag("showItemMenu2") as DialogFragment).dialog!!
            .findViewById<View>(item).performClick()
    }

    @Test
    fun favouriteChannelPlaysIsEditedAndDeleted() {
        val repo = ChannelRepository(app)
        // Emptying the table first leaves only the two rows inserted here, so the channel with fav
        // = 1 is expected as row 0.
        repo.deleteTable()
        repo.insertChannelBatch(ProgramModel("http://tv/fav", "Fav", "").apply { fav = 1 }, ProgramModel("http://tv/other", "Other", ""))
        val page = Robolectric.buildActivity(MyFavPage::class.java).setup().get()

        firstRow(page).performClick()
        assertEquals(PlayerDetailAct::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        menu(page, R.id.it_edit)
        // The edit item starts EditInfoAct, and the recorded intent carries the row into that
        // activity.
        val toEdit = shadowOf(app).nextStartedActivity
        val edit = Robolectric.buildActivity(EditInfoAct::class.java, toEdit).setup().get()
        edit.findViewById<EditText>(R.id.edit_name).setText("Renamed")
        edit.findViewById<EditText>(R.id.edit_link).setText("http://tv/new")
        edit.findViewById<View>(R.id.txt_submit_update).performClick()
        assertTrue(edit.isFinishing)
        // hasFave looks the row up by the new link, so the rename and the link change must both
        // have been saved.
        assertEquals("Renamed", repo.hasFave("http://tv/new")!!.name)

        menu(page, R.id.it_del)
        assertNull(repo.hasFave("http://tv/new"))
        repo.deleteTable()
        // The table and EventBus sticky events both outlive the test, so they are cleared at the
        // end.
        EventBus.getDefault().removeAllStickyEvents()
    }
}
