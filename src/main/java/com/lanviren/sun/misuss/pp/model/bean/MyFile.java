/*
 * Groups the video files of one directory: parentDir holds the directory path and files holds its
 * VideoFile entries. freshFiles rescans the directory and rebuilds the list, keeping the ids of
 * entries already listed. fileSize totals the current on-disk bytes of the listed paths, and
 * getParentDir gives a short lowercase label.
 */
package com.lanviren.sun.misuss.pp.model.bean;

import com.lanviren.sun.misuss.pp.utils.SPUtil;
import com.lanviren.sun.misuss.pp.utils.VideoHelper;
import com.lanviren.sun.misuss.pp.utils.sdcard.StorageUtils;
import com.lanviren.sun.misuss.stone.app.GloalAppCtx;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyFile implements Serializable {
    private String parentDir;
    private List<VideoFile> files ;
    public boolean isLatestNew = false;

    /**
     * Tests the full stored path against the fixed marker text, not the shortened name from
     * getParentDir.
     */
    public boolean isAllType() {
        return parentDir.contains("所有视频");
    }

    /**
     * Reads each length from disk again, so a file deleted since the scan adds 0 bytes.
     * StorageUtils formats the byte total.
     */
    public String fileSize() {
        long fileSize = 0;
        for (VideoFile videoFile : files) {
            File file = new File(videoFile.getPath());
            fileSize += file.length();
        }
        return StorageUtils.getInstance().getFileSize(fileSize);
    }

    /**
     * Returns the last path segment in lower case. For example, "/sdcard/Movies" gives "movies",
     * and "/a/B/" gives "b" because split drops trailing empty parts. For "/", split yields no
     * parts, the index -1 throws, and the full path is returned.
     */
    public String getParentDir() {
        try {
            return parentDir.split("/")[parentDir.split("/").length - 1].toLowerCase();
        } catch (Exception e) {
            return parentDir;
        }
    }

    public void freshFiles() {
        File folder = new File(parentDir);
        List<VideoFile> filess = new ArrayList<>();
        // A folder removed or unreadable since the scan lists as empty.
        File[] listed = folder.listFiles();
        for (File file : listed == null ? new File[0] : listed) {
            if (VideoHelper.INSTANCE.isVideoFile(GloalAppCtx.Companion.getAppCtx(), file)) {
                try {
                    // Files of equal byte length share this key and so read the same stored value;
                    // for example, a 1048576-byte file looks up "1048576__".
                    String key = String.format("%d__", file.length());
                    long startPos = (long) SPUtil.get(GloalAppCtx.Companion.getAppCtx(), key, 0L);
                    // Keeps the MediaStore id of a file already listed, which rename and delete act on.
                    if (files != null) for (VideoFile old : files) if (old.getPath().equals(file.getAbsolutePath())) startPos = old.getId();
                    VideoFile video = new VideoFile(startPos, file.getName(), file.getAbsolutePath(), file.length(),0, file.lastModified(), true);
                    filess.add(video);
                } catch (Exception ignored) {
                }
            }
        }
        // The list is replaced only after the loop, so the loop can still look up old ids in the
        // previous list.
        files = filess;
    }

    public List<VideoFile> getFiles() {
        return files;
    }

    public String getParentAbsoluthPatg() {
        return parentDir;
    }

    public void setFiles(List<VideoFile> files) {
        this.files = files;
    }

    public void setParentDir(String parentDir) {
        this.parentDir = parentDir;
    }
}
