/*
 * Hosts the app's main screen: four tab fragments live together in one container and are switched
 * by showing one and hiding the rest, with a side drawer for settings actions. onCreate inflates
 * the binding, adds the tabs, wires the bottom bar and the drawer, then asks for video-read and
 * notification permission. Bottom-bar picks and the back key both go through showFragmentIndex,
 * which keeps currentTabIndex matched to the visible tab so the back key can read it. EventBus
 * subscriptions, registered between onStart and onStop, let other screens ask for permission,
 * offer an upgrade dialog or recheck the play widget.
 */
package com.lanviren.sun.misuss.pp

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController

import com.google.android.material.navigation.NavigationView
import com.telvazo.AllTabVideoFragment
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.ads.mob.AdListener
import com.lanviren.sun.misuss.pp.data.ConstAll
import com.lanviren.sun.misuss.pp.databinding.ActivityMainBinding
import com.lanviren.sun.misuss.pp.db.ChannelRepository
import com.lanviren.sun.misuss.pp.db.m3u.M3UReposity
import com.lanviren.sun.misuss.pp.db.m3uchannel.M3uProvider
import com.lanviren.sun.misuss.pp.model.bean.ModelUpdate
import com.lanviren.sun.misuss.pp.model.event.EventCheckVersion
import com.lanviren.sun.misuss.pp.model.event.EventCheckWidgetPlay
import com.lanviren.sun.misuss.pp.model.event.EventFreshChannel
import com.lanviren.sun.misuss.pp.model.event.EventFreshSdCardPermission
import com.lanviren.sun.misuss.pp.model.event.EventReadFiles
import com.lanviren.sun.misuss.pp.model.event.EventRequirePermission
import com.lanviren.sun.misuss.pp.service.MsgService
import com.lanviren.sun.misuss.pp.ui.act.MyFavNewActivity
import com.lanviren.sun.misuss.pp.ui.base.BaseAct
import com.lanviren.sun.misuss.pp.ui.browerdownload.BrowerFragment
import com.lanviren.sun.misuss.pp.ui.diag.ExitDialog
import com.lanviren.sun.misuss.pp.ui.diag.UpgradeDialog
import com.lanviren.sun.misuss.pp.ui.home.HomeFragment
import com.lanviren.sun.misuss.pp.ui.set.SetFragment
import com.lanviren.sun.misuss.pp.ui.theme.MyThemePage
import com.lanviren.sun.misuss.pp.utils.AppUtil
import com.lanviren.sun.misuss.pp.utils.LanguageUtils
import com.lanviren.sun.misuss.pp.utils.SPUtil
import com.lanviren.sun.misuss.pp.utils.UserPrefTooler
import com.lanviren.sun.misuss.pp.utils.statis.EventUploadConst
import com.lanviren.sun.misuss.pp.utils.statis.FirebaseUploader
import com.lanviren.sun.misuss.pp.widget.ToolerDiag
import com.lanviren.sun.misuss.pp.widget.ToolerDiagListener

import es.dmoral.toasty.Toasty

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import pub.devrel.easypermissions.EasyPermissions

class MainActivity : BaseAct(), EasyPermissions.PermissionCallbacks,
    EasyPermissions.RationaleCallbacks,
    NavigationView.OnNavigationItemSelectedListener {
    /**
     * Set in onCreate before initView and bindClick run; reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: ActivityMainBinding
    private var controller: NavController? = null

    /**
     * Holds 1 to 4 (home, video, browser, settings) once initFragment has called
     * showFragmentIndex(1); it is 0 only before that.
     */
    var currentTabIndex = 0

    /**
     * Blocks exit() from opening a second exit dialog while one is being built; showExit clears it
     * again.
     */
    private var mBackPressed = false
    /**
     * Kept so a visible exit dialog can be dismissed before a fresh one replaces it.
     */
    private var mExitDialog: ExitDialog? = null

    private var mUpgradeDialog: UpgradeDialog? = null

    private var myFragment: Fragment? = null

    private var not_allow = false

    // Every second bottom-tab switch shows an interstitial ad
    var tabCount = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The decor view is pinned to left-to-right, so the layout does not mirror even when
        // Arabic or Persian is picked in showLanguageSet.
        window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
        bindClick()
        this.freshColorTheme(binding.container)
        // The media-read request goes out first; its result arrives in onRequestPermissionsResult
        // with request code 100.
        if (!checkPermission()) {
            requestPermission()
        }
        // Loaded at start, ahead of the first ad-bearing tab switch in bindClick.
        AdInterstitalHelper.loadInterstitialAd(null)
        // The service starts here only when notifications are already allowed; when the request
        // has to be made, this call does not start it.
        if (checkNotificationPermission()) {
            startPushTimerService()
        } else {
            requestNotificationPermission()
        }
    }

    /**
     * Below API 33 there is no runtime notification permission, so those devices count as allowed.
     */
    private fun checkNotificationPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true // 低版本不需要动态申请通知权限
        }
    }

    /**
     * Does nothing below API 33, which matches checkNotificationPermission reporting true there.
     */
    private fun requestNotificationPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                NOTIFICATION_PERMISSION_CODE
            )
        }
    }

    /**
     * Kept apart from the 100 used for the media-read request, so onRequestPermissionsResult can
     * tell the two results apart.
     */
    private val NOTIFICATION_PERMISSION_CODE = 123
    private fun startPushTimerService() {
        // Runs in lifecycleScope, so the start is dropped if the activity is destroyed within the
        // 200 ms delay.
        lifecycleScope.launch {
            delay(200)
            startService()
        }
    }

    /**
     * On API 26 and up the service is started as a foreground service. Any throwable is swallowed,
     * so a failed start leaves no service and reports nothing.
     */
    private fun startService() {
        try {
            val serviceIntent = Intent(this, MsgService::class.java)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                this.startForegroundService(serviceIntent)
            } else {
                // This one-argument call resolves to Context.startService, not to this private
                // no-argument method, so it does not recurse.
                startService(serviceIntent)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Checks the same permission that requestPermission asks for: READ_MEDIA_VIDEO on API 33 and
     * up, READ_EXTERNAL_STORAGE below.
     */
    private fun checkPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_MEDIA_VIDEO
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_EXTERNAL_STORAGE
            ) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun requestPermission() {
        // Must stay equal to the 100 tested in onRequestPermissionsResult.
        val requestCode = 100
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_VIDEO
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }
        ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 100) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
            }
        }
    }

    /**
     * Sticky events reach this subscriber even when they were posted before registration. Removing
     * the event stops it from being delivered again on the next onStart re-registration.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rq: EventRequirePermission) {
        EventBus.getDefault().removeStickyEvent(rq)
        requestPermission()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rq: EventCheckVersion) {
        EventBus.getDefault().removeStickyEvent(rq)
        if (rq.modelUpdate != null) {
            showNewVersion(rq.modelUpdate!!)
        }
    }

    /**
     * This sticky event is never removed, so every registration in onStart delivers it again and
     * the widget is rechecked on each return to the screen.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageEvent(rq: EventCheckWidgetPlay) {
        binding.homePlayWidget.checkShowPlay()
    }

    private fun initView() {
        initFragment()
        val versionName = AppUtil.getAppVersionName(baseContext)
        // The version text goes into the first drawer header view, which is then themed with the
        // rest of the header.
        binding.navLeftView.getHeaderView(0).findViewById<TextView>(R.id.txt_version)
            .setText("Version:" + versionName)
        this.freshColorTheme(binding.navLeftView.getHeaderView(0))
    }

    /**
     * The tab fragments are made once, when the activity is constructed. initFragment adds these
     * same instances, and showFragmentIndex toggles them.
     */
    private var homeFragment = HomeFragment()
    private val FILE_MIME_TYPE = "audio/x-mpegurl"

    private var selectFileLauncher: ActivityResultLauncher<String>? = null
    /**
     * Property initializers run in declaration order during construction, which is before
     * onCreate. So videoFragment, setFragment and browerFragment, declared below this method, are
     * already set when it runs. All four tabs are added in one transaction and stay alive, so each
     * keeps its state across switches.
     */
    private fun initFragment() {
        val mFragmentManager = supportFragmentManager.beginTransaction()
        // Tabs restored from saved state are dropped, so only this new set stands in the container.
        supportFragmentManager.fragments.filter { it.id == R.id.fragment_container }.forEach { mFragmentManager.remove(it) }
        mFragmentManager.add(R.id.fragment_container, homeFragment)
        mFragmentManager.add(R.id.fragment_container, videoFragment)
        mFragmentManager.add(R.id.fragment_container, browerFragment)
        mFragmentManager.add(R.id.fragment_container, setFragment)
        mFragmentManager.commit()
        showFragmentIndex(1)
    }

    private var videoFragment = AllTabVideoFragment()
    private var setFragment = SetFragment()
    private var browerFragment = BrowerFragment()
    /**
     * Back on any tab except home returns to home. On home it first lets homeFragment.canBack()
     * handle it, and opens the exit dialog only when that returns false. The key is always
     * consumed, so the default back handling never finishes the activity.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (currentTabIndex != 1) {
                controller?.navigate(R.id.fragment_home)
                // Marks the home item as checked so the bottom bar matches the tab that is now
                // shown.
                binding.navView.menu.findItem(R.id.fragment_home).isChecked = true
                showFragmentIndex(1)
            } else {
                if (!homeFragment.canBack()) {
                    exit()
                }
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun exit() {
        if (mBackPressed) {
            return
        }
        mBackPressed = true
        showExit()
    }

    /**
     * A visible upgrade dialog is dismissed first, so only one shows under the "update" tag. A
     * null model, or one with no new update, shows nothing.
     */
    private fun showNewVersion(bean: ModelUpdate?) {
        if (bean == null || !bean.hasNewUpdate()) return
        if (mUpgradeDialog != null && mUpgradeDialog!!.isVisible) {
            try {
                mUpgradeDialog!!.dismiss()
            } catch (_: Exception) {
            }
            mUpgradeDialog = null
        }
        mUpgradeDialog = UpgradeDialog()
        mUpgradeDialog!!.setModelUpdate(bean)
        mUpgradeDialog!!.show(supportFragmentManager, "update")
    }

    /**
     * Also reached straight from the drawer's exit item, which skips the mBackPressed guard in
     * exit().
     */
    private fun showExit() {
        if (mExitDialog != null && mExitDialog!!.isVisible) {
            try {
                mExitDialog!!.dismiss()
            } catch (_: Exception) {
            }
            mExitDialog = null
        }
        mExitDialog = ExitDialog()
        mExitDialog!!.show(supportFragmentManager, "exit")
        // The flag is cleared as soon as the dialog is shown, so it only guards this one call. The
        // next back press builds a new dialog and replaces the visible one.
        mBackPressed = false
    }

    /**
     * Public so other code can open or close the drawer; closing shuts every open drawer.
     */
    fun openDrawUI(open: Boolean) {
        if (open) {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.closeDrawers()
        }
    }

    private fun bindClick() {
        binding.navLeftView
            .setNavigationItemSelectedListener(this)
        binding.navView.setOnItemSelectedListener { item: MenuItem ->
            val id = item.getItemId()
            // tabCount starts at 1. The first pick makes it 2, which is even, so an ad shows; the
            // second pick makes it 3, so none shows. Picking the tab already shown still counts.
            tabCount++
            if (tabCount % 2 == 0) {
                // The listener does nothing, so the tab switch below goes ahead at once instead of
                // waiting for the ad to close.
                AdInterstitalHelper.showInterstitialAd(this, object : AdListener {
                    override fun adDimiss() {
                    }
                })
            }
            if (id == R.id.fragment_home) {
                controller?.navigate(R.id.fragment_home)
                showFragmentIndex(1)
            } else if (id == R.id.fragment_video) {
                controller?.navigate(R.id.fragment_video)
                showFragmentIndex(2)
            } else if (id == R.id.fragment_brower) {
                controller?.navigate(R.id.fragment_brower)
                showFragmentIndex(3)
            } else if (id == R.id.fragment_set) {
                controller?.navigate(R.id.fragment_set)
                showFragmentIndex(4)
            }
            // Returning true lets the bar mark the picked item as selected.
            true
        }
    }

    /**
     * Logs a tab-click analytics event with the index as a string, records the index, then shows
     * one fragment and hides the other three in one transaction. For example, 3 shows
     * browerFragment. An index outside 1 to 4 is still logged and recorded, but commits an empty
     * transaction, so visibility stays unchanged.
     */
    fun showFragmentIndex(index: Int) {
        val mFragmentManager = supportFragmentManager.beginTransaction()
        val bundle = Bundle()
        bundle.putString("user_tab", index.toString())
        FirebaseUploader.sendEvent(EventUploadConst.ev_tab_click, bundle)
        currentTabIndex = index
        when (index) {
            1 -> {
                mFragmentManager.show(homeFragment)
                mFragmentManager.hide(videoFragment)
                mFragmentManager.hide(setFragment)
                mFragmentManager.hide(browerFragment)

            }

            2 -> {
                mFragmentManager.show(videoFragment)
                mFragmentManager.hide(homeFragment)
                mFragmentManager.hide(setFragment)
                mFragmentManager.hide(browerFragment)
            }


            3 -> {
                mFragmentManager.show(browerFragment)
                mFragmentManager.hide(videoFragment)
                mFragmentManager.hide(homeFragment)
                mFragmentManager.hide(setFragment)
            }

            4 -> {
                mFragmentManager.show(setFragment)
                mFragmentManager.hide(videoFragment)
                mFragmentManager.hide(homeFragment)
                mFragmentManager.hide(browerFragment)
            }
        }
        mFragmentManager.commit()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Only request code 16 is acted on; the sticky event lets an SD-card screen that registers
     * later still refresh.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        if (requestCode == 16) {
            EventBus.getDefault().postSticky(EventFreshSdCardPermission())
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
    }

    override fun onRationaleAccepted(requestCode: Int) {
    }

    override fun onRationaleDenied(requestCode: Int) {
    }

    /**
     * Subscribers are live only while the activity is started. Sticky events posted while it is
     * stopped wait and are delivered at the next start.
     */
    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    /**
     * Every path closes the drawers. Returning false keeps the tapped drawer item from showing as
     * selected.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.nav_add) {
        } else if (item.itemId == R.id.nav_fav) {
            val intent = Intent(baseContext, MyFavNewActivity::class.java)
            // NEW_TASK is added because the intent is started with the flags from the base
            // context; CLEAR_TOP reuses an existing instance of the target screen.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else if (item.itemId == R.id.nav_skin) {
            val intent = Intent(baseContext, MyThemePage::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
        } else if (item.itemId == R.id.nav_quanxian) {
            // Opens the system settings page for this package, where permissions can be changed.
            AppUtil.goToSettings(baseContext, this.packageName)
        } else if (item.itemId == R.id.nav_voice) {
            showLanguageSet()
        } else if (item.itemId == R.id.nav_dele) {
            // Asks for confirmation before wiping the channel table, the M3U table data and the
            // M3U channel store.
            val mToolerDiag =
                ToolerDiag(this@MainActivity)
            mToolerDiag.buildDiag(
                getString(R.string.tips),
                getString(
                    R.string.tip_clear
                ),
                object : ToolerDiagListener {
                    override fun clickOk() {
                        ChannelRepository(baseContext).deleteTable()
                        M3UReposity(baseContext).getDao().deleteTableData()
                        // runBlocking waits on the main thread for the suspend deleteAll to
                        // finish, so the toast and the refresh event come only after the store is
                        // empty.
                        runBlocking { M3uProvider.getM3uDao().deleteAll() }
                        Toasty.success(baseContext, "数据已清空").show()
                        // Posted sticky, so channel lists that register later still see the
                        // refresh.
                        EventBus.getDefault().postSticky(EventFreshChannel())
                    }

                    override fun clickNo() {
                    }

                    override fun clickSingleChoice(which: Int) {
                        TODO("Not yet implemented")
                    }
                },
            ).show()
        } else if (item.itemId == R.id.nav_exit) {
            showExit()
        }
        binding.drawerLayout.closeDrawers()
        return false
    }

    private fun showLanguageSet() {
        // The saved choice defaults to 0, and its position is preselected in the list.
        val lang = SPUtil.get(baseContext, ConstAll.KEY_Pref_Language, 0) as Int
        val mToolerDiag =
            ToolerDiag(this@MainActivity)
        mToolerDiag.buildSingle(
            "Select Language",
            arrayOf(
                "中文(Chinese)",
                "English",
                "Русский(Russian)",
                "فارسی（Persian）",
                "Turkish(土耳其)",
                "Portuguese(葡萄牙)",
                "German(德语)",
                "Arabic(阿拉伯语)",
                "Japanese(日语)",
                "Indonesian(印尼语)",
                "한국인(Korean)",
            ),
            lang,
            object : ToolerDiagListener {
                override fun clickOk() {
                }

                override fun clickNo() {
                }

                // which is the list position, and each branch maps it to a language code; for
                // example, 3 maps to "fa". The label array and these branches must keep the same
                // order, or a pick applies the wrong language. The saved index is written before
                // the code is set.
                override fun clickSingleChoice(which: Int) {
                    mToolerDiag.dimiss()
                    SPUtil.put(baseContext, ConstAll.KEY_Pref_Language, which)
                    when (which) {
                        0 -> {
                            UserPrefTooler().setLanguage(baseContext, "zh")
                        }

                        1 -> {
                            UserPrefTooler().setLanguage(baseContext, "en")
                        }

                        2 -> {
                            UserPrefTooler().setLanguage(baseContext, "ru")
                        }

                        3 -> {
                            UserPrefTooler().setLanguage(baseContext, "fa")
                        }

                        4 -> {
                            UserPrefTooler().setLanguage(baseContext, "tr")
                        }

                        5 -> {
                            UserPrefTooler().setLanguage(baseContext, "pt")
                        }

                        6 -> {
                            UserPrefTooler().setLanguage(baseContext, "de")
                        }

                        7 -> {
                            UserPrefTooler().setLanguage(baseContext, "ar")
                        }

                        8 -> {
                            UserPrefTooler().setLanguage(baseContext, "ja")
                        }

                        9 -> {
                            // "in" is the older Java locale code for Indonesian.
                            UserPrefTooler().setLanguage(baseContext, "in")//印尼

                        }
                        10 -> {
                            UserPrefTooler().setLanguage(baseContext, "ko")
                        }
                    }
                }
            }).show()
    }

    /**
     * The incoming context is passed through LanguageUtils before super, so this activity's
     * resources resolve in the stored language when it is created.
     */
    override fun attachBaseContext(newBase: Context?) {
        val context: Context? = LanguageUtils.attachBaseContext(newBase)
        super.attachBaseContext(context)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the interstitial helper's state when the activity is destroyed.
        AdInterstitalHelper.clear()
    }

    /**
     * This subscription is not sticky, so it gets only events posted while the activity is
     * registered, between onStart and onStop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventReadFiles) {
    }
}
