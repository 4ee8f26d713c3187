/*
 * Taps each of the five settings rows in turn and checks what it opens: favourites, a version
 * toast, the privacy and contact pages in ActWebView, and a share chooser.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.content.Intent
import com.lanviren.sun.misuss.pp.data.ConstAll
import com.lanviren.sun.misuss.pp.ui.private_diag.ActWebView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PtSettingActivityTest {

    @Test
    fun rowsOpenFavouritesVersionPagesAndSharing() {
        val act = Robolectric.buildActivity(PtSettingActivity::class.java).setup().get()
        val rows = act.myBindView.rcySetting
        // Clicks the row at a position and returns the next recorded activity start, or null when
        // the row starts none.
        val tap = { pos: Int ->
            rows.findViewHolderForAdapterPosition(pos)!!.itemView.performClick()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        }

        assertEquals(MyFavNewActivity::class.java.name, tap(0).component!!.className)
        // The version row starts no screen; it only shows a toast.
        tap(1)
        assertEquals("Current Version is Latest", ShadowToast.getTextOfLatestToast())
        val privacy = tap(2)
        assertEquals(ActWebView::class.java.name, privacy.component!!.className)
        assertEquals(ConstAll.html_private, privacy.getStringExtra("KEY_URL"))
        // The contact row opens the same web screen with the contact page.
        assertEquals(ConstAll.html_contact, tap(3).getStringExtra("KEY_URL"))
        val share = tap(4)
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The chooser wraps a plain send intent.
        assertEquals(Intent.ACTION_SEND, (share.getParcelableExtra(Intent.EXTRA_INTENT) as Intent?)!!.action)
    }
}
