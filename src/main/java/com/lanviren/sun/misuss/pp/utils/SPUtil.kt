package com.lanviren.sun.misuss.pp.utils

import android.content.Context

/**
 * App preferences, typed by the value: get returns the stored value of the default's type (or the
 * default when absent, stored under another type, or without context or key); put stores Int,
 * Long, Float and Boolean as such and anything else as its text.
 */
object SPUtil {
    private const val FILE_NAME = "share_data"

    @JvmStatic
    operator fun get(context: Context?, key: String?, default: Any): Any {
        if (context == null || key == null) return default
        val sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)
        return try {
            when (default) {
                is Int -> sp.getInt(key, default)
                is Long -> sp.getLong(key, default)
                is Float -> sp.getFloat(key, default)
                is Boolean -> sp.getBoolean(key, default)
                else -> sp.getString(key, default.toString()) ?: default
            }
        } catch (e: ClassCastException) {
            default
        }
    }

    @JvmStatic
    fun put(context: Context?, key: String?, value: Any?) {
        if (context == null || key == null) return
        val editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit()
        when (value) {
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value?.toString())
        }
        editor.apply()
    }
}
