/*
 * Wraps Firebase Remote Config in a lazily created singleton whose constructor applies the fetch
 * settings. parserConfigDara() fetches on the IOThread scope, parses the "ptswitch" JSON and
 * copies five of its fields into SPUtils under AdInterstitalHelper keys. The typed getters read
 * the activated values. Fetch errors are swallowed, so the getters then return the last activated
 * values or the caller's defaults.
 */
package com.lanviren.sun.misuss.pp.utils

import android.util.Log

import com.blankj.utilcode.util.SPUtils
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.lanviren.sun.misuss.pp.ads.mob.AdInterstitalHelper
import com.lanviren.sun.misuss.pp.model.bean.PinfoConfig
import com.lanviren.sun.misuss.pp.service.IOThread

import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class RtConfigMgr private constructor() {

    private val remoteConfig: FirebaseRemoteConfig = Firebase.remoteConfig
    private val configSettings = remoteConfigSettings {
        // Within 120 seconds of the last successful fetch, cached values are served; each fetch
        // gives up after 10 seconds.
        minimumFetchIntervalInSeconds = 120
        fetchTimeoutInSeconds = 10
    }

    init {
        remoteConfig.setConfigSettingsAsync(configSettings)
    }

    // 拉取并激活配置
    suspend fun fetchAndActivate() {
        try {
            // Errors are caught here, so the catch in parserConfigDara never sees them and parsing
            // still runs on stale or default values.
            remoteConfig.fetchAndActivate().await()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parserConfigDara() {

        IOThread.launch {
            try {
                fetchAndActivate()
            } catch (e: Exception) {
                return@launch
            }

            try {
                val ptswitch = getString("ptswitch", "")
                Log.v("msginfo:", "ptswitch==$ptswitch")

                // An empty or malformed value makes Gson return null or throw; either way the
                // first put fails, the empty catch skips all five writes and the stored values
                // stay as they were.
                val pinfoConfig = Gson().fromJson(ptswitch, PinfoConfig::class.java)

                SPUtils.getInstance().put(AdInterstitalHelper.KEY_EACH, pinfoConfig.p1_each_time)
                SPUtils.getInstance().put(AdInterstitalHelper.KEY_time_push, pinfoConfig.p2_time)
                SPUtils.getInstance().put(AdInterstitalHelper.KEY_pre_splash, pinfoConfig.open_pre_splash)
                SPUtils.getInstance().put(AdInterstitalHelper.KEY_op_ins, pinfoConfig.open_load_ins)
                SPUtils.getInstance().put(AdInterstitalHelper.KEY_open_splash, pinfoConfig.open_splash)
            } catch (e: Exception) {
            }

        }
    }

    // 获取String值
    fun getString(key: String, defaultValue: String = ""): String {
        // Remote Config returns an empty string for an unknown key, so empty is treated as
        // missing.
        return remoteConfig.getString(key).ifEmpty { defaultValue }
    }

    // 获取Boolean值
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // The string check tells a missing key from a real false; with the key absent and
        // defaultValue true, the result is true rather than getBoolean's false.
        return if (remoteConfig.getString(key).isEmpty()) defaultValue else remoteConfig.getBoolean(key)
    }

    // 获取Long值
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return if (remoteConfig.getString(key).isEmpty()) defaultValue else remoteConfig.getLong(key)
    }

    // 获取Double值
    fun getDouble(key: String, defaultValue: Double = 0.0): Double {
        return if (remoteConfig.getString(key).isEmpty()) defaultValue else remoteConfig.getDouble(key)
    }

    companion object {
        @Volatile
        private var INSTANCE: RtConfigMgr? = null

        fun getInstance(): RtConfigMgr {
            // Double-checked locking: the @Volatile read skips the lock once set, and the second
            // check inside the lock stops two threads from each creating an instance.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: RtConfigMgr().also { INSTANCE = it }
            }
        }
    }
}
