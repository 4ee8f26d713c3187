package com.lanviren.sun.misuss.pp

import android.Manifest
import android.app.AlertDialog
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.SPUtils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.db.m3u.M3UReposity
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3UChannelEntity
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3uProvider
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel
import com.lanviren.sun.misuss.pp.model.bean.ProgramModel
import com.lanviren.sun.misuss.pp.ui.act.MyFavNewActivity
import com.lanviren.sun.misuss.pp.ui.theme.MyThemePage
import com.lanviren.sun.misuss.pp.utils.AppUtil
import com.lanviren.sun.misuss.pp.utils.LanguageUtils
import com.lanviren.sun.misuss.pp.utils.SPUtil
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun start(): MainActivity {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return main
    }

    private fun pick(main: MainActivity, id: Int) =
        main.onNavigationItemSelected(main.binding.navLeftView.menu.findItem(id))

    @After
    fun tearDown() {
        SPUtils.getInstance().clear()
        EventBus.getDefault().removeAllStickyEvents()
    }

    @Test
    fun drawerOpensFavouritesThemeAndAppSettingsAndShowsTheVersion() {
        val main = start()
        val version = main.binding.navLeftView.getHeaderView(0).findViewById<TextView>(R.id.txt_version)
        assertEquals("Version:" + AppUtil.getAppVersionName(main), version.text.toString())

        pick(main, R.id.nav_fav)
        assertEquals(MyFavNewActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        pick(main, R.id.nav_skin)
        assertEquals(MyThemePage::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        pick(main, R.id.nav_quanxian)
        val settings = shadowOf(app).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + main.packageName, settings.dataString)
    }

    @Test
    fun languagePickIsSavedAndAppliedToNewScreens() {
        val main = start()
        pick(main, R.id.nav_voice)
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(11, dialog.listView.adapter.count)
        dialog.listView.performItemClick(null, 2, 2L)

        assertEquals(2, SPUtil.get(main, "KEY_Pref_Language", 0))
        assertFalse(dialog.isShowing)
        assertEquals("ru", LanguageUtils.attachBaseContext(app).resources.configuration.locales[0].language)
        // A main screen opened after the pick reads its tabs in Russian.
        assertEquals("Главная", start().findViewById<BottomNavigationView>(R.id.nav_view).menu.getItem(0).title)
    }

    @Test
    fun clearDataEmptiesTheChannelsAfterConfirmation() = runBlocking {
        val repo = ChannelRepository(app)
        repo.insertChannelBatch(ProgramModel("http://tv/1", "One", "").apply { fav = 1 })
        M3UReposity(app).dao.insertChannel(ProgramModel("http://tv/2", "Two", ""))
        M3uProvider.getM3uDao().saveM3u(M3UChannelEntity().apply { item_name = "Three"; item_url = "http://tv/3" })
        val main = start()
        pick(main, R.id.nav_dele)
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(repo.hasFave("http://tv/1"))
        assertEquals(0, M3UReposity(app).dao.allModles.size + M3uProvider.getM3uDao().getAllM3u().size)
        // The lists that show channels (favourites, home) reload on this sticky event.
        assertNotNull(EventBus.getDefault().getStickyEvent(EventFreshChannel::class.java))
    }

    @Test
    fun backOnHomeAsksToExitAndCancelStays() {
        val main = start()
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
        val exit = main.supportFragmentManager.findFragmentByTag("exit") as DialogFragment
        exit.dialog!!.findViewById<View>(R.id.exit_confirm_cancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(main.supportFragmentManager.findFragmentByTag("exit"))
        // The drawer's exit item asks the same way.
        pick(main, R.id.nav_exit)
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(main.supportFragmentManager.findFragmentByTag("exit"))
    }

    @Test
    fun tabSwitchesGoOnWhenNoInterstitialFills() {
        SPUtils.getInstance().put(AdInterstitalHelper.KEY_op_ins, true)
        AdInterstitalHelper.clear()
        val main = start()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        for ((id, index) in listOf(R.id.fragment_video to 2, R.id.fragment_brower to 3, R.id.fragment_set to 4, R.id.fragment_home to 1)) {
            nav.selectedItemId = id
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(index, main.currentTabIndex)
        }
    }

    @Test
    fun backFromATabMarksHomeSoTheTabOpensAgain() {
        val main = start()
        val nav = main.findViewById<BottomNavigationView>(R.id.nav_view)
        nav.selectedItemId = R.id.fragment_video
        main.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertEquals(R.id.fragment_home, nav.selectedItemId)
        nav.selectedItemId = R.id.fragment_video
        assertEquals(2, main.currentTabIndex)
    }

    @Test
    fun aRecreatedScreenHoldsOneSetOfTabsWithOneShown() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.POST_NOTIFICATIONS)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = controller.get().supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }
        assertEquals(4, tabs.size)
        assertEquals(1, tabs.count { it.isVisible })
    }
}
