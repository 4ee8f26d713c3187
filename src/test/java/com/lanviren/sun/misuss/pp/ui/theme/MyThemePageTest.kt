/*
 * Robolectric test that picking a theme on MyThemePage saves it through UserPrefTooler and paints
 * the title bar. The page's list must hold four themes. Tapping the second one is expected to
 * store #FFBB86FC as theme2. Another activity built afterwards is expected to show the same
 * colour, so the choice persists across activities.
 */
package com.lanviren.sun.misuss.pp.ui.theme

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.fav.EditInfoAct
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyThemePageTest {

    @Test
    fun pickedThemeColourIsSavedAndPaintsTheTitleBars() {
        val page = Robolectric.buildActivity(MyThemePage::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.myfav_recycle)
        assertEquals(4, list.adapter!!.itemCount)
        // Position 1 is the second entry in zero-based order, which matches the saved name theme2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.th_top).performClick()

        assertEquals("#FFBB86FC", UserPrefTooler.getThemeColor())
        assertEquals("theme2", UserPrefTooler.getThemeUser())
        val purple = Color.parseColor("#FFBB86FC")
        // The cast fails if the title bar's background is anything other than a plain colour.
        assertEquals(purple, (page.findViewById<View>(R.id.com_title).background as ColorDrawable).color)
        val other = Robolectric.buildActivity(EditInfoAct::class.java).setup().get()
        assertEquals(purple, (other.findViewById<View>(R.id.com_title).background as ColorDrawable).color)
    }
}
