/*
 * Measures and empties the app's internal cache directory and, while external storage is mounted,
 * its external cache directory. getTotalCacheSize adds up file lengths recursively through
 * getFolderSize and turns the byte count into text with getFormatSize. clearAllCache walks the
 * same two directories with deleteContents, which empties them depth first but leaves the
 * directories themselves in place.
 */
package com.brasaro.yunhulu.business.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存（内部 cache 目录和外部 cache 目录）的大小统计与清除。
 */
public class CleanMessageUtil {

    /**
     * @return 缓存总大小，例如 "0KB"、"12.34KB"、"1.50MB"
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        // External cache is counted only while storage is mounted, which matches what
        // clearAllCache clears.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * 清除内部与外部缓存目录里的全部内容（目录本身保留）。
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // A subdirectory is emptied before its own delete, because File.delete does not remove
            // a directory that still has entries.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    public static long getFolderSize(File file) {
        // A null or missing folder counts as zero, so a null external cache directory adds
        // nothing.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        // listFiles returns null for an unreadable directory, and such a folder then adds nothing.
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 格式化字节数：不足 1KB 记为 "0KB"，其余保留两位小数。
     */
    public static String getFormatSize(double size) {
        // Example: 1,572,864 bytes is 1536 KB, which is 1.5 MB, so the result is "1.50MB". 900
        // bytes is under 1 KB and gives "0KB".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0KB";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return scale(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return scale(megaByte) + "MB";
        }
        double teraByte = gigaByte / 1024;
        if (teraByte < 1) {
            return scale(gigaByte) + "GB";
        }
        return scale(teraByte) + "TB";
    }

    private static String scale(double value) {
        // Building the BigDecimal from Double.toString keeps the short decimal form, so 1.005
        // rounds half up to "1.01". toPlainString keeps both decimals, as in "1.50".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
