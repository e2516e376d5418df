/*
 * Runs on a pool thread to save one batch of events, then starts an upload pass. The batch is
 * written under a name ending in _temp so upload listings skip it, then renamed to its final
 * timestamp-and-random name. With a null or empty list, only the upload pass runs.
 */
package com.pribefen.ads.zd.core.service.logrecord;

import android.util.Log;

import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.AdSdk;
import com.pribefen.ads.zd.core.bquery.LogStorage;
import com.pribefen.ads.zd.core.router.log.EventBean;
import com.pribefen.ads.zd.core.router.log.EventListBean;
import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.core.utils.FileUtils;

import java.io.File;
import java.util.List;

public class WriteEventFileTask extends SafeRunnable {
    public final List events;
    public final EventRecorder recorder;

    public WriteEventFileTask(EventRecorder recorder, List events) {
        this.recorder = recorder;
        this.events = events;
    }

    @Override
    public void safeRun() {
        File file = null;
        try {
            if (events != null && !events.isEmpty()) {
                // Example: a clock value of 1234 and a random 7 give 1234_7. The random suffix (0
                // to 99) separates files created in the same millisecond.
                String fileName = System.currentTimeMillis() + "_" + recorder.random.nextInt(100);
                File dir = LogStorage.getDir(AppContextHolder.getContext());
                File tempFile = new File(dir, fileName + "_temp");
                tempFile.createNewFile();
                EventListBean bean = new EventListBean(EventRecorder.buildCommonParams(recorder),
                        (EventBean[]) events.toArray(new EventBean[0]));
                // A failed write removes the temp file and skips the upload pass entirely.
                if (!EventRecorder.writeBeanToFile(recorder, bean, tempFile)) {
                    FileUtils.delete(tempFile);
                    return;
                }
                dir = LogStorage.getDir(AppContextHolder.getContext());

                file = new File(dir, fileName);
                boolean rename = tempFile.renameTo(file);
                if (!rename) {
                    Log.e("d", "rename error");
                    FileUtils.delete(tempFile);
                    return;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            // After an error no file is passed on, but an upload pass is still tried for files
            // already on disk.
            file = null;
        }
        try {
            // No upload is attempted until SDK initialization has recorded a time; the written
            // file stays on disk for a later pass.
            if (AdSdk.getInitSuccTime() == 0) {
                Log.i("d", "SDK no`t init, return");
                return;
            }
            LogFileHelper.enqueueUpload(file);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
