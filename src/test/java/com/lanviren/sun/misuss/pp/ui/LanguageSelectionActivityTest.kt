/*
 * Selects the second language row, which the test treats as English, and confirms it. The test
 * then checks that the choice is stored in both preference stores and that MainActivity starts as
 * this screen finishes.
 */
package com.lanviren.sun.misuss.pp.ui

import android.os.Looper
import android.widget.RadioButton
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSelectionActivityTest {

    @Test
    fun pickingEnglishAndConfirmingSavesItAndOpensTheMainPage() {
        val act = Robolectric.buildActivity(LanguageSelectionActivity::class.java).setup().get()
        val list = act.myBindView.languageRecyclerView

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Idling lets the adapter rebind, so the radio state is read from the refreshed holder.
        shadowOf(Looper.getMainLooper()).idle()
        val english = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue(english.findViewById<RadioButton>(R.id.languageRadio).isChecked)
        act.myBindView.confirmButton.performClick()

        // Row position 1 is stored as language index 1 under KEY_Pref_Language.
        assertEquals(1, SPUtil.get(act, "KEY_Pref_Language", 0))
        assertTrue(SPUtils.getInstance().getBoolean("KEY_SET_LANG", false))
        assertEquals("com.lanviren.sun.misuss.pp.MainActivity",
            shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }
}
