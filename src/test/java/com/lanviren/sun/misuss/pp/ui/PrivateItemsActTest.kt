/*
 * Checks the four-box code screen with three inputs in turn: too few digits followed by submit, a
 * wrong full code, and a code the screen accepts.
 */
package com.lanviren.sun.misuss.pp.ui

import android.os.Looper
import android.view.View
import com.lanviren.sun.misuss.pp.ui.act.privateitems.PrivateItemsAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PrivateItemsActTest {

    @Test
    fun shortThenWrongThenRightCode() {
        val b = Robolectric.buildActivity(PrivateItemsAct::class.java).setup().get().myBindView
        val boxes = listOf(b.digit1, b.digit2, b.digit3, b.digit4)
        fun type(code: String) {
            // Fills only as many boxes as the code has digits; idling runs whatever the screen
            // posts on each change.
            code.forEachIndexed { i, c -> boxes[i].setText(c.toString()) }
            shadowOf(Looper.getMainLooper()).idle()
        }

        type("12")
        // Only two of the four boxes are filled when submit is pressed.
        b.submitButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入完整的4位密码", ShadowToast.getTextOfLatestToast())

        // No submit click here: filling the fourth box is expected to check the code by itself,
        // show the toast and clear all boxes.
        type("5678")
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("", "", "", ""), boxes.map { it.text.toString() })

        type("1234")
        // 1234 is the code this test expects to open the screen, which hides the entry boxes.
        assertEquals(View.GONE, b.passwordContainer.visibility)
    }
}
