/*
 * Measures and empties the internal cache folder, and also the external one whenever external
 * storage is mounted; FileSizeUtils does the measuring and the size formatting.
 */
package com.cysanix.valranex.h5web.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import storage.FileSizeUtils;

/**
 * The app's cache: its size (internal and external cache folders) and clearing it.
 */
public class CacheUtils {

    public static String getTotalCacheSize(Context context) {
        long size = FileSizeUtils.getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += FileSizeUtils.getFolderSize(context.getExternalCacheDir());
        }
        return FileSizeUtils.getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes everything inside dir depth first, so each subfolder is already empty when its own
     * delete runs, while dir itself is kept. A null or non-folder dir, or one that cannot be
     * listed, is left alone, and failed deletes are ignored.
     */
    public static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }
}
