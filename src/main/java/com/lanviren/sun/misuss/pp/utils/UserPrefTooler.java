/*
 * Reads and writes the user's theme name and theme color through SPUtil against
 * GlobalApp.application. Both getters return an empty string when nothing has been stored.
 * setLanguage is an instance method, unlike the static theme accessors. It hands the language to
 * LanguageUtils twice: once for the given context and once through its singleton's system language
 * update.
 */
package com.lanviren.sun.misuss.pp.utils;

import android.content.Context;

import com.lanviren.sun.misuss.pp.application.GlobalApp;

public class UserPrefTooler {

    /**
     * 用户选择的主题
     *
     * @return
     */
    public static String getThemeUser() {
        return (String) SPUtil.get(GlobalApp.application, "KEY_Pref_THEME", "");
    }

    /**
     * 用户选择的主题
     *
     * @param theme
     */
    public static void setThemeUser(String theme) {
        SPUtil.put(GlobalApp.application, "KEY_Pref_THEME", theme);
    }

    /**
     * 用户选择的主题颜色
     *
     * @return
     */
    public static String getThemeColor() {
        return (String) SPUtil.get(GlobalApp.application, "KEY_Pref_THEME_COLOR", "");
    }

    /**
     * 用户选择的主题颜色
     *
     * @param color
     */
    public static void setThemeColor(String color) {
        SPUtil.put(GlobalApp.application, "KEY_Pref_THEME_COLOR", color);
    }

    /**
     * 设置语言
     *
     * @param context
     * @param language
     */
    public void setLanguage(Context context, String language) {
        // Updates the given context's language first, then passes the same value to the
        // LanguageUtils singleton.
        LanguageUtils.updateLang(context, language);
        LanguageUtils.getInstance().updateSysLang(language);
    }
}
