package com.pribefen.ads.zd.core.bquery;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

/**
 * Folder of the event log files.
 */
public class LogStorage {

    public static File getDir(Context context) {
        File dir = new File(context.getFilesDir(), "yfzd_log");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Deletes the oldest files until at least the given number of bytes is freed.
     */
    public static void trim(File dir, long bytes) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        long freed = 0;
        for (File f : files) {
            if (freed >= bytes) {
                break;
            }
            long len = f.length();
            if (f.delete()) {
                freed += len;
            }
        }
    }
}
