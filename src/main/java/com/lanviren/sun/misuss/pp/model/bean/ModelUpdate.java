package com.lanviren.sun.misuss.pp.model.bean;

/**
 * The update check answer, read by Gson: whether a newer version exists, where its apk is and
 * what it brings.
 */
public class ModelUpdate {
    private boolean hasNewUpdate;
    private String apkUrl;
    private String desc;

    public boolean hasNewUpdate() {
        return hasNewUpdate;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getDesc() {
        return desc;
    }
}
