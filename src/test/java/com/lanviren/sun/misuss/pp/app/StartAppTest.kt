package com.lanviren.sun.misuss.pp.app

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.blankj.utilcode.util.SPUtils
import com.lanviren.sun.misuss.pp.MainActivity
import com.lanviren.sun.misuss.pp.R
import com.lanviren.sun.misuss.pp.ui.LanguageSelectionActivity
import com.lanviren.sun.misuss.pp.ui.act.SplashNewAct
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * Starts the app as a user does on a fresh install: the splash hands on to the language screen,
 * a confirmed language to the main screen with its four tabs. Each screen is written as a PNG to
 * target/screens/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartAppTest {

    @Test
    fun splashLeadsToLanguageThenMain() {
        SPUtils.getInstance().clear()
        val splash = Robolectric.buildActivity(SplashNewAct::class.java).setup().get()
        screenshot(splash, "1-splash")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        val toLanguage = shadowOf(splash).nextStartedActivity
        assertEquals(LanguageSelectionActivity::class.java.name, toLanguage.component!!.className)
        val language = Robolectric.buildActivity(LanguageSelectionActivity::class.java, toLanguage).setup().get()
        screenshot(language, "2-language")
        language.myBindView.confirmButton.performClick()

        val toMain = shadowOf(language).nextStartedActivity
        assertEquals(MainActivity::class.java.name, toMain.component!!.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, toMain).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        screenshot(main, "3-main")
        assertEquals(4, main.findViewById<BottomNavigationView>(R.id.nav_view).menu.size())
    }

    private fun screenshot(activity: Activity, name: String) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        File("target/screens").mkdirs()
        File("target/screens/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
