/*
 * Holds shared string keys, web addresses and integer codes as static fields of one class. Each
 * key string is equal to its own field name, so a key can be matched by its text as well as by
 * reference.
 */
package com.lanviren.sun.misuss.pp.data;

public class ConstAll {

    public static final String  KEY_URL      = "KEY_URL";
    public static final String  KEY_TITLE    = "KEY_TITLE";
    public static final String  KEY_FILE     = "KEY_FILE";
    public static final String  KEY_IS_LAND  = "KEY_IS_LAND";
    public static final String  KEY_SHOW_BACK  = "KEY_SHOW_BACK";
    public static final String  KEY_SET_LANG    = "KEY_SET_LANG";
    
    public static final String  KEY_LAST_PLAY_URL    = "KEY_LAST_PLAY_URL";
    public static final String  KEY_LAST_PLAY_TITLE  = "KEY_LAST_PLAY_TITLE";
    /**
     * The gp value is read from the clock once, when the class is first initialized. All three
     * page addresses therefore keep roughly that same timestamp for the life of the process rather
     * than getting a new one per use.
     */
    public static final String  html_private       = "https://web-host.example/user_item.html?gp="+System.currentTimeMillis();
    public static final String  html_contact       = "https://web-host.example/contact.html?gp="+System.currentTimeMillis();
    /**
     * Unlike its neighbors this field is not final, so any code can replace the address at run
     * time.
     */
    public static String html_user_iterm = "https://web-host.example/user_item.html?gp="+System.currentTimeMillis();
    public static final String    KEY_USER_ITEM ="KEY_USER_ITEM";
    public static final String    KEY_Pref_Language ="KEY_Pref_Language";
    public static final String    KEY_Pref_cycle_play ="KEY_Pref_cycle_play";
    public static final String    KEY_GROUP_CHILDS ="KEY_GROUP_CHILDS";
    public static final String    KEY_PAIXU_TYPE ="KEY_PAIXU_TYPE";
    public static final String   Api_UPDATE_URL = "https://web-host.example/update.json";
    public static final String    KEY_Pref_THEME ="KEY_Pref_THEME";
    public static final String    KEY_Pref_THEME_COLOR ="KEY_Pref_THEME_COLOR";
    
    public static final int PERMISS_FRAGMENT_CODE = 0x10;

    /**
     * Not final, so the base address can be reassigned and readers see whatever value was last
     * stored.
     */
    public static String Api_base_url = "http://config-host.example/config/api/";


    public   static int IPTV_READ_DOC_PERM = 0x7B;
    public   static final String   KEY_FRAGMENT_DATA = "KEY_FRAGMENT_DATA";
    public   static final String  KEY_MODEL_PARAM= "KEY_MODEL_PARAM";

}
