/*
 * Checks GuidePermissionAct's all-files-access flow. With the app op denied, the request button
 * opens the system settings page for this package. Once the op is allowed, a returned result makes
 * the screen show its success toast.
 */
package com.lanviren.sun.misuss.pp.ui

import android.app.Activity
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.widget.TextView
import com.lanviren.sun.misuss.pp.ui.act.GuidePermissionAct
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GuidePermissionActTest {

    @Test
    fun asksForAllFilesAccessInSettings() {
        // Environment.isExternalStorageManager reads the first external volume; Robolectric has none.
        ShadowEnvironment.addExternalDir("sdcard")
        val act = Robolectric.buildActivity(GuidePermissionAct::class.java).setup().get()
        val appOps = shadowOf(act.getSystemService(AppOpsManager::class.java))
        // MODE_ERRORED makes the permission read as not granted, so the button has to ask for it.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), act.packageName, AppOpsManager.MODE_ERRORED)
        act.myBindView.btnRequestPermission.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val asked = shadowOf(act).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.action)
        // A package: URI aims the settings page at this app.
        assertEquals("package:${act.packageName}", asked.dataString)

        // The user turns the switch on and comes back.
        appOps.setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE, Process.myUid(), act.packageName, AppOpsManager.MODE_ALLOWED)
        // The result code is RESULT_CANCELED, yet success is expected. The screen is therefore
        // expected to re-check the app op instead of going by the code.
        shadowOf(act).receiveResult(asked, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        // ToastUtils shows its text in a view of its own.
        assertEquals("权限成功", ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text)
    }
}
