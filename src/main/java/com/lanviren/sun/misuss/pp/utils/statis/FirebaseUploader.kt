/*
 * Sends analytics events and user properties to Firebase Analytics through one shared instance,
 * with overloads for no parameters, a ready Bundle, or a Map converted to a Bundle.
 */
package com.lanviren.sun.misuss.pp.utils.statis

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.lanviren.sun.misuss.stone.app.GloalAppCtx

object FirebaseUploader {
    /**
     * Created on the first call, so GloalAppCtx.appCtx must be ready before any event is sent.
     */
    private val firebaseAnalytics: FirebaseAnalytics by lazy {
        FirebaseAnalytics.getInstance(GloalAppCtx.appCtx)
    }

    // 发送自定义事件
    fun sendEvent(eventName: String) {
        firebaseAnalytics.logEvent(eventName, null)
    }

    // 发送带 Bundle 参数的事件
    fun sendEvent(eventName: String, params: Bundle) {
        firebaseAnalytics.logEvent(eventName, params)
    }

    // 快捷方法 - 发送带参数的事件
    fun sendEvent(eventName: String, params: Map<String, Any?>) {
        // Only String, Int, Long, Double and Boolean values are copied; nulls, Floats and other
        // types are dropped without notice, so mapOf("a" to 1, "b" to 1.5f) sends only "a".
        val bundle = Bundle().apply {
            params.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Double -> putDouble(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> {/* 忽略不支持的类型 */}
                }
            }
        }
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    // 设置用户属性
    fun setUserProperty(name: String, value: String) {
        firebaseAnalytics.setUserProperty(name, value)
    }
}
