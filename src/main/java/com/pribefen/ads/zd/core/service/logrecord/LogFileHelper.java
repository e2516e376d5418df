/*
 * Uploads stored log files one at a time. Each file is read back as Base64 text, decoded, wrapped
 * into request parameters and sent, and deleted only on an HTTP 200. enqueueUpload lets only one
 * caller at a time run the trim-then-upload pass, guarded by the uploading flag. A caller that
 * arrives while a pass is running only adds its file to the shared pendingFiles list, which the
 * running pass drains. Each upload blocks the worker thread on a latch until the callback fires or
 * ten seconds pass. When a pass ends, the registered UploadCallback is told.
 */
package com.pribefen.ads.zd.core.service.logrecord;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.bquery.LogStorage;
import com.pribefen.ads.zd.core.loader.AdParallelLoader;
import com.pribefen.ads.core.utils.ConfigUtil;
import com.pribefen.ads.core.utils.DeviceInfo;
import com.pribefen.ads.core.utils.Downloader;
import com.pribefen.ads.core.utils.FileUtils;
import com.pribefen.ads.core.utils.PackageConfig;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class LogFileHelper {

    /**
     * Invoked after every pass of enqueueUpload, whether or not anything was sent; EventRecorder
     * installs its scheduleFlush here.
     */
    public interface UploadCallback {
        void onUploadDone();
    }

    /**
     * True while a pass runs; the compareAndSet in enqueueUpload lets only one thread enter the
     * pass, and FlushEventsTask reads it to skip flushing meanwhile.
     */
    public static final AtomicBoolean uploading = new AtomicBoolean(false);
    public static UploadCallback callback;

    /**
     * Marks the directory trim as in progress; if it is already set when a pass starts, the trim
     * is skipped but the upload still runs.
     */
    public static volatile boolean clearing = false;

    /**
     * Synchronized queue, so other threads can add while the pass removes from the head. It can
     * hold duplicates, because each pass appends the whole directory listing again; an entry whose
     * file is already gone is skipped by the exists check.
     */
    public static final List<File> pendingFiles = Collections.synchronizedList(new ArrayList<>());
    /**
     * Consecutive request exceptions tolerated before the pass gives up.
     */
    private static final int MAX_UPLOAD_RETRIES = 3;

    /**
     * 50 MiB, the size the log directory is trimmed toward before uploading.
     */
    private static final long CLEAR_THRESHOLD = 50 * 1024 * 1024;

    /**
     * Counts failed uploads in a row; any 200 response resets it to zero.
     */
    public static final AtomicInteger failCount = new AtomicInteger(0);

    public static void enqueueUpload(File file) {
        // If another pass holds the flag, the file is queued for that pass, and this call returns
        // without notifying the callback.
        if (!uploading.compareAndSet(false, true)) {
            try {
                if (file != null && file.exists()) {
                    pendingFiles.add(file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        try {
            if (clearing) {
                Log.i("LogFileHelper", "clearing return");
            } else {
                try {
                    clearing = true;
                    File logDir = LogStorage.getDir(AppContextHolder.getContext());
                    // Example: at 52 MiB the excess is 2 MiB (2,097,152 bytes) and that amount is
                    // passed to trim; at or below 50 MiB nothing is trimmed.
                    long excess = dirSize(logDir) - CLEAR_THRESHOLD;
                    if (excess > 0) {
                        LogStorage.trim(logDir, excess);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                } finally {
                    // Reset in finally so a failing trim cannot make later passes skip their trim.
                    clearing = false;
                }
            }
            uploadPendingFiles();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Cleared before notifying, so work triggered from the callback is not turned away as
            // a concurrent pass.
            uploading.set(false);
            notifyUploadDone();
        }
    }


    /**
     * Lists every finished file and appends them to the queue, then sends them one by one. Names
     * ending in _temp are still being written by WriteEventFileTask and are left out. Returns at
     * once if the directory is empty or cannot be listed.
     */
    public static void uploadPendingFiles() {
        try {
            File dir = LogStorage.getDir(AppContextHolder.getContext());
            File[] files = dir.listFiles((d, name) -> name != null && !name.endsWith("_temp"));
            int fileCount = files != null ? files.length : 0;
            if (fileCount == 0) return;
            pendingFiles.addAll(Arrays.asList(files));
        } catch (Throwable e) {
            e.printStackTrace();
            return;
        }
        // 连续请求异常的次数，请求发出后清零
        int retryCount = 0;
        while (!pendingFiles.isEmpty()) {
            File file;
            try {
                // Taking the head can fail if another thread emptied the list between isEmpty and
                // remove; the loop then checks again.
                file = pendingFiles.remove(0);
            } catch (Throwable t) {
                t.printStackTrace();
                continue;
            }
            if (file == null || !file.exists()) continue;
            final CountDownLatch latch = new CountDownLatch(1);
            String fileContent = FileUtils.read(file);
            // An empty file can never be sent, so it is deleted rather than kept for retry.
            if (TextUtils.isEmpty(fileContent)) {
                FileUtils.delete(file);
                Log.e("LogFileHelper", "content is null, delete");
                continue;
            }
            byte[] bytes = null;
            try {
                // Files hold the Base64 text written by EventRecorder.writeBeanToFile; a decode
                // failure leaves bytes null, and the file is deleted below.
                bytes = Base64.decode(fileContent, Base64.DEFAULT);
            } catch (Throwable e) {
                Log.e("LogFileHelper", "bad base64, delete: " + file.getName());
            }
            if (bytes == null || bytes.length == 0) {
                FileUtils.delete(file);
                Log.e("LogFileHelper", "content byte[] is null, delete");
                continue;
            }

            try {
                Map<String, String> map = AdParallelLoader.wrapParams(bytes);
                // An empty parameter map leaves the file on disk for a later pass.
                if (map == null || map.isEmpty()) {
                    Log.e("LogFileHelper", "map is null, continue");
                    continue;
                }

                try {
                    String uploadUrl = "https://sdk.example/sdk/log";
                    String configKey = ConfigUtil.configKey;
                    ConfigUtil.logBean = PackageConfig.getLogBean();
                    // A configured upload URL replaces the default.
                    if (ConfigUtil.logBean != null && !TextUtils.isEmpty(ConfigUtil.logBean.getUploadUrl())) {
                        uploadUrl = ConfigUtil.logBean.getUploadUrl();
                    }
                    Downloader.enqueue(DeviceInfo.buildRequest(uploadUrl, map), new Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            Log.e("LogFileHelper", "upload logFile error");
                            // A failed request empties the queue, which ends this pass after the
                            // current file; the remaining files stay on disk and are listed again
                            // on the next pass.
                            pendingFiles.clear();
                            failCount.incrementAndGet();
                            latch.countDown();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                if (response != null && response.code() == 200) {
                                    try {
                                        // Only a 200 removes the file; any other status keeps it
                                        // for a later pass and empties the queue.
                                        file.delete();
                                        failCount.set(0);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    pendingFiles.clear();
                                    failCount.incrementAndGet();
                                    Log.e("LogFileHelper", "upload logFile error2");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            } finally {
                                latch.countDown();
                                if (response != null) {
                                    response.close();
                                }
                            }
                        }
                    });
                    // Waits at most ten seconds. On timeout the loop moves on, and the callback
                    // may still fire later and clear the queue or delete the file.
                    latch.await(10, TimeUnit.SECONDS);
                    // The counter counts only exceptions thrown while building or enqueueing the
                    // request, or an interrupted wait; a completed wait resets it.
                    retryCount = 0;
                } catch (Throwable e) {
                    retryCount++;
                    // Example: three such errors in a row (1, 2, 3) reach MAX_UPLOAD_RETRIES and
                    // end the pass.
                    if (retryCount >= MAX_UPLOAD_RETRIES) {
                        Log.e("LogFileHelper", "upload request error, break");
                        break;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
                break;
            }
        }
    }

    private static long dirSize(File dir) {
        long size = 0;
        File[] files = dir.listFiles();
        if (files == null) return 0;
        for (File f : files) {
            size += f.isDirectory() ? dirSize(f) : f.length();
        }
        return size;
    }

    /**
     * Callback errors are caught so they cannot escape the finally block of enqueueUpload.
     */
    public static void notifyUploadDone() {
        try {
            if (callback != null) {
                callback.onUploadDone();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same filter as uploadPendingFiles: true if any finished log file is on disk, false
     * if the listing fails.
     */
    public static boolean hasPendingFiles() {
        try {
            File dir = LogStorage.getDir(AppContextHolder.getContext());
            File[] files = dir.listFiles((d, name) -> name != null && !name.endsWith("_temp"));
            return files != null && files.length > 0;
        } catch (Throwable ignored) {
            return false;
        }
    }
}
