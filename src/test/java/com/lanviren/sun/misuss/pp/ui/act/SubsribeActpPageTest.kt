/*
 * Opens the subscription page on a host with no billing service. The page shows three benefit rows
 * and no plan list, and after a second it shows an alert saying payment is unavailable. Confirming
 * the alert finishes the page, and the user stays non-VIP.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import com.lanviren.sun.misuss.pp.ads.utils.MyAdMobInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SubsribeActpPageTest {

    @Test
    fun withoutBillingThePageSaysPaymentIsUnavailableAndCloses() {
        // The app is already in front, so the page is not swapped for the splash (ActivityChangeListener).
        Robolectric.buildActivity(SplashNewAct::class.java).setup()
        // start only records the intent; the page is then built from that recorded intent.
        SubsribeActpPage.start(RuntimeEnvironment.getApplication())
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val page = Robolectric.buildActivity(SubsribeActpPage::class.java, intent).setup().get()
        // The benefit rows are set at once, while the plan list gets no adapter as long as no
        // billing answer arrives.
        assertEquals(3, page.myBindView.rvBenefits.adapter!!.itemCount)
        assertEquals(null, page.myBindView.rvSubscriptionPlans.adapter)
        // One second of looper time is enough for the unavailable alert to appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        val alert = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Google Pay service unavailable", alert.findViewById<TextView>(android.R.id.message).text.toString())
        // The page stays open until the alert is confirmed.
        assertFalse(page.isFinishing)
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertFalse(MyAdMobInfo.isSubVip)
    }
}
