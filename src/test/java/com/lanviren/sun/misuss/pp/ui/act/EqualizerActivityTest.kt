/*
 * Opens the equalizer screen for audio session 7 and checks that its EqualizerView takes a touch.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.widget.stplayer.equalizer.EqualizerView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class EqualizerActivityTest {
    @Test
    fun showsTheBandsOfTheSession() {
        val intent = Intent(RuntimeEnvironment.getApplication(), EqualizerActivity::class.java).putExtra("audio_session_id", 7)
        val act = Robolectric.buildActivity(EqualizerActivity::class.java, intent).setup().get()
        // Laid out by hand at 1000x600 so the view has a size; the touch at (10, 100) lies inside
        // it.
        val view = act.findViewById<EqualizerView>(R.id.equalizerView).apply { layout(0, 0, 1000, 600) }
        val t = SystemClock.uptimeMillis()
        // A view without bands refuses the touch.
        assertTrue(view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 100f, 0)))
    }
}
