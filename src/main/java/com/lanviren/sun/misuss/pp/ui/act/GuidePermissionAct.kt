/*
 * Asks the user for all-files storage access from a single button. The request goes through
 * XXPermissions, and the callback reports the outcome with a toast. On a permanent denial it also
 * opens the system settings page for the denied permissions, so the user can grant them there.
 */
package com.lanviren.sun.misuss.pp.ui.act

import android.Manifest
import android.os.Bundle

import com.blankj.utilcode.util.ToastUtils
import com.lanviren.sun.misuss.pp.databinding.ActivitySdcardPermissionBinding
import com.lanviren.sun.misuss.stone.framework.BaseSunAct
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

class GuidePermissionAct : BaseSunAct<ActivitySdcardPermissionBinding>() {
    override fun templateInitView(savedInstanceState: Bundle?) {
     myBindView.btnRequestPermission.setOnClickListener {
         doReqPermiss()
     }
    }
    fun doReqPermiss(){
        XXPermissions.with(this)
            // 申请单个权限
            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {

                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    ToastUtils.showShort("权限成功")
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    // never marks a permanent denial, and only then is the settings page opened;
                    // after a plain denial the user can retry with the button.
                    if (never) {
                        ToastUtils.showShort("被永久拒绝授权，请手动授予权限")
                        // 如果是被永久拒绝就跳转到应用权限系统设置页面
                        XXPermissions.startPermissionActivity(this@GuidePermissionAct.baseContext,permissions)
                    } else {
                        ToastUtils.showShort("get权限失败")
                    }
                }
            })
    }

}
