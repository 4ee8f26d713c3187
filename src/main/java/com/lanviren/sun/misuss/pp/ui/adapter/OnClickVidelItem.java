/*
 * Callback for a video row's menu button, receiving the video and its list position.
 */
package com.lanviren.sun.misuss.pp.ui.adapter;

import com.lanviren.sun.misuss.pp.model.bean.VideoFile;

public interface OnClickVidelItem {
    void clickVideoItemMen(VideoFile video, int pos);
}
