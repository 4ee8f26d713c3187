package com.lanviren.sun.misuss.pp.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.lanviren.sun.misuss.stone.app.GloalAppCtx;

import java.util.Locale;

/**
 * The app language: updateLang applies a language code ("en", "zh", "in" ...) to a context at
 * once, updateSysLang stores it, and attachBaseContext gives each new activity the stored one.
 */
public class LanguageUtils {
    private static final String KEY_LANG = "KEY_Pref_Lang_Code";
    private static final LanguageUtils inst = new LanguageUtils();

    public static LanguageUtils getInstance() {
        return inst;
    }

    public static void updateLang(Context context, String language) {
        Locale locale = Locale.forLanguageTag(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
    }

    public void updateSysLang(String language) {
        SPUtil.put(GloalAppCtx.Companion.getAppCtx(), KEY_LANG, language);
    }

    /**
     * The context itself when no language was chosen yet.
     */
    public static Context attachBaseContext(Context context) {
        if (context == null) return null;
        String language = (String) SPUtil.get(context, KEY_LANG, "");
        if (language.isEmpty()) return context;
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(Locale.forLanguageTag(language));
        return context.createConfigurationContext(config);
    }
}
