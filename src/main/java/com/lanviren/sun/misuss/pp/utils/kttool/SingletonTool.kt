/*
 * Gives one lazily created shared instance that returns the app version name through AppUtil.
 */
package com.lanviren.sun.misuss.pp.utils.kttool

import android.content.Context

import com.lanviren.sun.misuss.pp.utils.AppUtil

/**
 * 使用 DCL+ volatile双重检查锁定
 */
class SingletonTool private constructor() {
  companion object {
    @Volatile
    private var instance: SingletonTool? = null

    fun getInstance(): SingletonTool {
      // The first null check skips locking once the instance exists, and the second check inside
      // the lock stops two racing threads from each building one.
      return instance ?: synchronized(this) {
        instance ?: SingletonTool().also { instance = it }
      }
    }
  }

  fun getAppVersionName(cxt: Context): String {
    return AppUtil.getAppVersionName(cxt)
  }
}
