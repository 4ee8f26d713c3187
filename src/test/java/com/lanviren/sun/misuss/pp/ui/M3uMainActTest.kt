/*
 * Seeds two channels through M3UReposity and opens M3uMainAct. The test then follows the list from
 * showing rows to playing one and clearing all. The add button stays hidden while channels exist
 * and comes back once the delete option in the top-right dialog is confirmed. The controller is
 * destroyed at the end so the screen does not outlive the test.
 */
package com.lanviren.sun.misuss.pp.ui

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.db.m3u.M3UReposity
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import com.lanviren.sun.misuss.pp.ui.m3u.M3uMainAct
import com.lanviren.sun.misuss.pp.ui.player.PlayerDetailAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class M3uMainActTest {

    @Test
    fun listsChannelsPlaysAndClears() {
        val app = RuntimeEnvironment.getApplication()
        M3UReposity(app).dao.insertChannelBatch(ProgramModel("http://tv/a.m3u8", "A", ""), ProgramModel("http://tv/b.m3u8", "B", ""))
        val controller = Robolectric.buildActivity(M3uMainAct::class.java).setup()
        val act = controller.get()
        val list = act.findViewById<RecyclerView>(R.id.channel_recycle)
        // Idling lets the list's adapter receive its data and lay out both rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("A", "B"), (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.channelListRowName).text.toString() })
        assertEquals(View.GONE, act.findViewById<View>(R.id.btn_add_m3u).visibility)

        // Row 1 is B, so its URL should reach PlayerDetailAct under KEY_URL.
        list.getChildAt(1).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PlayerDetailAct::class.java.name, started.component!!.className)
        assertEquals("http://tv/b.m3u8", started.getStringExtra("KEY_URL"))

        act.findViewById<View>(R.id.top_imgbtn_right).performClick()
        // The top-right button opens a dialog whose delete item opens a confirmation AlertDialog.
        // That dialog's positive button clears the channels.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.txt_delete_m3u).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, list.adapter!!.itemCount)
        assertEquals(View.VISIBLE, act.findViewById<View>(R.id.btn_add_m3u).visibility)
        controller.destroy()
    }
}
