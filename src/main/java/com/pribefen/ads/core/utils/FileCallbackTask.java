/*
 * A SafeRunnable that reports a finished file to a FileCache.FileCallback, always with the success
 * flag set to true.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.File;

public class FileCallbackTask extends SafeRunnable {


    public final FileCache.FileCallback listener;
    public final String fileName;
    public final File file;


    public FileCallbackTask(FileCache.FileCallback listener, String fileName, File file) {
        this.listener = listener;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public void safeRun() {
        // A null listener makes the task do nothing.
        if (listener != null) {
            listener.onComplete(fileName, file, true);
        }
    }
}
