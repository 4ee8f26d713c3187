/*
 * Lazily creates one process-wide instance. The instance holds a first-launch flag and reads
 * whether the user agreed to the policy from SPUtil under "KEY_USER_ITEM", which defaults to false
 * when the key is unset.
 */
package com.lanviren.sun.misuss.pp.utils;

import com.lanviren.sun.misuss.pp.application.GlobalApp;

public class MemoryHelper {

    private static volatile MemoryHelper instance;


    private MemoryHelper() {
    }

    /**
     * Double-checked locking on a volatile field: the class lock is taken only while the instance
     * is null, and only one instance is created across threads.
     */
    public static MemoryHelper getInstance() {
        if (instance == null) {
            synchronized (MemoryHelper.class) {
                if (instance == null) {
                    instance = new MemoryHelper();
                }
            }
        }
        return instance;
    }

    public volatile Boolean isFirstLaunchApp = true;
    public static String KEY_FIRST_ENTER = "KEY_FIRST_ENTER";


    /**
     * 用户是否已同意用户协议
     */
    public boolean isAgreePolicy() {
        return (Boolean) SPUtil.get(GlobalApp.application, "KEY_USER_ITEM", false);
    }

}
