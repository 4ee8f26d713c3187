/*
 * Mutable holder filled one field at a time through setters; only the name and the URL can be read
 * back through getters.
 */
package com.lanviren.sun.misuss.pp.model.bean;

/**
 * One channel of an imported M3U file, with its optional DRM licence type and key.
 */
public class ModelChannel {
    private String channelName;
    private String channelGroup;
    private String channelImg;
    private String channelUrl;
    /**
     * Both DRM fields start as null and stay null unless their setters are called, which callers
     * must allow for.
     */
    private String channelDrmType;
    private String channelDrmKey;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelGroup(String channelGroup) {
        this.channelGroup = channelGroup;
    }

    public void setChannelImg(String channelImg) {
        this.channelImg = channelImg;
    }

    public String getChannelUrl() {
        return channelUrl;
    }

    public void setChannelUrl(String channelUrl) {
        this.channelUrl = channelUrl;
    }

    public void setChannelDrmType(String channelDrmType) {
        this.channelDrmType = channelDrmType;
    }

    public void setChannelDrmKey(String channelDrmKey) {
        this.channelDrmKey = channelDrmKey;
    }
}
