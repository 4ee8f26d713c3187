/*
 * Exposes the app's version name by passing the given Context on to AppUtil.
 */
package com.lanviren.sun.misuss.pp.utils.kttool

import android.content.Context

import com.lanviren.sun.misuss.pp.utils.AppUtil

object NormalTool {
  fun getAppVersionName(cxt: Context):String{
    return AppUtil.getAppVersionName(cxt)
  }
}
