package com.lanviren.sun.misuss.pp.model.bean;

import android.graphics.Bitmap;

/**
 * A local media row with its micro thumbnail, which is kept in thumbnail.
 */
public class FileVideolModel {
    private String fileName;
    private String filePath;
    private String size;
    private Bitmap thumbnail;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }
}
