/*
 * Holds string keys for event names, and its upload methods send nothing. init and both
 * uploadEvent overloads only read the policy agreement through MemoryHelper and discard the
 * result, so the event id, info and map arguments are ignored.
 */
package com.lanviren.sun.misuss.pp.utils;

import java.util.Map;

public class UMEventMgr {

    public static String KEY_EVENT_AD_ME = "KEY_EVENT_AD_ME";

    public static String KEY_EVENT_AD_CHAPING = "KEY_EVENT_AD_CHAPING";
    public static String KEY_EVENT_AD_SPLASH = "KEY_EVENT_AD_SPLASH";
    public static String KEY_EVENT_AD_DETAIL = "KEY_EVENT_AD_DETAIL";
    public static String KEY_PLAY_CHANNEL = "KEY_PLAY_CHANNEL";
    public static String KEY_CLICK_TAB = "KEY_CLICK_TAB";


    public static String no_data_channel_tuijian = "no_data_channel_tuijian";


    // 只检查用户是否同意了用户协议，不做统计上报
    public static void init() {
        MemoryHelper.getInstance().isAgreePolicy();
    }

    /**
     * Like the Map overload, this reads the policy preference through SPUtil on each call and does
     * nothing with the result or the arguments.
     */
    public static void uploadEvent(String id, String info) {
        MemoryHelper.getInstance().isAgreePolicy();
    }

    public static void uploadEvent(String id, Map map) {
        MemoryHelper.getInstance().isAgreePolicy();
    }


}
