package com.lanviren.sun.misuss.pp.utils.kttool

import android.content.Context

import com.lanviren.sun.misuss.pp.utils.AppUtil

object NormalTool {
  fun getAppName(cxt: Context):String{
    val appVersionName = AppUtil.getAppVersionName(cxt)
    return appVersionName
  }
}
