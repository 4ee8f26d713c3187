/*
 * A singleton that scans external storage for media files and groups the results for display.
 * scanAllSDCardFiles clears the shared videoFiles and musicFiles lists, then walks the storage
 * root recursively and collects video files. isReadCache skips that rescan when cached videos
 * exist. getFiles looks at one directory without recursion, sorting videos and mp3 files into the
 * shared lists and returning the other files. convertMaps groups VideoFile entries by parent
 * folder and stores a per-folder flag through SPUtil.
 */
package com.lanviren.sun.misuss.pp.utils.sdcard;

import android.os.Environment;

import com.lanviren.sun.misuss.pp.model.bean.MyFile;
import com.lanviren.sun.misuss.pp.model.bean.VideoFile;
import com.lanviren.sun.misuss.pp.utils.MemoryHelper;
import com.lanviren.sun.misuss.pp.utils.SPUtil;
import com.lanviren.sun.misuss.stone.app.GloalAppCtx;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StorageUtils {

    //视频文件地址集合
    public List<File> videoFiles = new ArrayList<>();
    /**
     * Only getFiles adds to this list; the recursive scan collects videos alone.
     */
    public List<File> musicFiles = new ArrayList<>();
    /**
     * Created eagerly. After release, getInstance returns null.
     */
    private static StorageUtils inst = new StorageUtils();

    private StorageUtils() {
    }

    public synchronized List<MyFile> convertMaps(List<VideoFile> lists, boolean isAll) {
        List<MyFile> myFiles = new ArrayList<>();
        Map<String, List<VideoFile>> mapFiles = new HashMap<>();
        // The first-enter flag defaults to true when it was never stored.
        boolean firstEnter = (boolean) SPUtil.get(GloalAppCtx.Companion.getAppCtx(), MemoryHelper.KEY_FIRST_ENTER, true);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.MONTH, -1);
        // The cutoff is now minus one calendar month, in epoch seconds.
        int monthAgoSeconds = (int) (c.getTimeInMillis() / 1000l);
        for (int i = 0; i < lists.size(); i++) {
            VideoFile videoFile = lists.get(i);
            String key = new File(videoFile.getPath()).getParent();
            // For /sdcard/show/index/a.ts the key becomes /sdcard/show, so an index folder merges
            // with its parent.
            if (key.endsWith("/index")) {
                key = key.substring(0, key.length() - "/index".length());
            }
            if (mapFiles.containsKey(key)) {
                List<VideoFile> li = mapFiles.get(key);
                li.add(videoFile);
                mapFiles.put(key, li);
            } else {
                List<VideoFile> li = new ArrayList<>();
                li.add(videoFile);
                mapFiles.put(key, li);
            }
            // Each file overwrites its folder's flag, so the stored value comes from the folder's
            // last file in the list. That value is true only when first-enter is set and that file
            // changed within the month.
            if (firstEnter && new File(videoFile.getPath()).lastModified() / 1000l > monthAgoSeconds) {
                //最近一个月内修改过的文件
                SPUtil.put(GloalAppCtx.Companion.getAppCtx(), key, true);
            } else {
                SPUtil.put(GloalAppCtx.Companion.getAppCtx(), key, false);
            }
        }
        // The "Total Files" group goes first and holds the caller's own list.
        if (isAll) {
            MyFile totalFile = new MyFile();
            totalFile.setParentDir("Total Files");
            totalFile.setFiles(lists);
            myFiles.add(totalFile);
        }
        // Folder groups follow HashMap iteration order, which is unspecified.
        for (String key : mapFiles.keySet()) {
            MyFile myFile = new MyFile();
            List<VideoFile> li = mapFiles.get(key);
            myFile.setFiles(li);
            myFile.setParentDir(key);
            myFiles.add(myFile);
        }
        return myFiles;
    }


    /**
     * 清空上次的缓存
     */
    public void clearLast() {
        videoFiles.clear();
        musicFiles.clear();
    }


    public String getFileSize(long sizeBytes) {
        String tag = "";
        // Example: 1536 bytes is 1.5 KB, which formats with half-up rounding as "2 KB".
        double inK = sizeBytes / 1024d;
        try {
            if (inK > 0 && inK < 1024) {
                return String.format("%.0f", inK) + " KB";
            }
            double inMb = sizeBytes / (1024d * 1024d);
            if (inMb > 0 && inMb < 1024) {
                return String.format("%.0f", inMb) + " MB";
            }
            double inG = inMb / 1024d;
            if (inG > 0 && inG < 1024) {
                return String.format("%.0f", inG) + " G";
            }
            // This is reached for zero or negative sizes and for sizes of 1024 G or more. For
            // example, 0 bytes gives "0 字节".
            return String.format("%.0f", (double) sizeBytes) + " 字节";
        } catch (Exception e) {
        }
        return tag;
    }

    public String getFileSize(File f) {
        // A null file yields an empty string.
        if (f == null) return "";
        try {
            long sizeBytes = f.length();
            return getFileSize(sizeBytes);
        } catch (Exception e) {
            return "";
        }
    }

    public boolean isVideo(File file) {
        // Matching is by case-sensitive suffix, so ".MP4" is not counted.
        return file.getAbsolutePath().endsWith(".ts") || file.getAbsolutePath().endsWith(".m3u8") || file.getAbsolutePath().endsWith(".mp4") || file.getAbsolutePath().endsWith(".mov") || file.getAbsolutePath().endsWith(".flv");
    }

    public boolean isMusic(File file) {
        return file.getAbsolutePath().endsWith(".mp3");
    }

    /**
     * 递归查询本地文件
     *
     * @param dir 目录
     */
    public synchronized void scanFiles(File dir) {
        //查询文件
        File[] files = dir.listFiles();
        // listFiles returns null for an unreadable path or a path that is not a directory, which
        // is then skipped.
        if (files != null) for (File file : files) {
            if (file.isDirectory()) {
                scanFiles(file);
            } else {
                if (isVideo(file)) {
                    videoFiles.add(file);
                }
            }
        }
    }

    /**
     * 查询目录下的文件，视频和音乐分别加入对应集合，返回其余文件
     *
     * @param dir 目录
     */
    public List<File> getFiles(File dir) {
        List<File> files = new ArrayList<>();
        //查询文件
        File[] fs = dir.listFiles();
        if (fs != null) for (File file : fs) {
            // Only the directory's direct children that are files are considered.
            if (file.isDirectory()) continue;
            if (isVideo(file)) {
                videoFiles.add(file);
            } else if (isMusic(file)) {
                musicFiles.add(file);
            } else {
                files.add(file);
            }
        }
        return files;
    }

    /**
     * 遍历手机中所有的文件
     */
    public synchronized void scanAllSDCardFiles() {
        // Clearing first keeps repeated scans from duplicating entries.
        clearLast();
        File sdDir = Environment.getExternalStorageDirectory();
        scanFiles(sdDir);
    }

    public void isReadCache(boolean isReadCache) {
        // A true flag with a non-empty video cache reuses the earlier results. Any other case
        // triggers a full rescan.
        if (isReadCache && !videoFiles.isEmpty()) return;
        scanAllSDCardFiles();
    }


    public static StorageUtils getInstance() {
        return inst;
    }

    public static void release() {
        inst = null;
    }

}
