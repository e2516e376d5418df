/*
 * Collects device facts into DeviceInfo's static fields from a softly held Context, then signals
 * completion through DeviceInfo.onInfoCollected. Display metrics and available storage are filled
 * only when not yet set. Screen width and height are read again on every run.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.pribefen.ads.zd.base.AppContextHolder;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.DecimalFormat;

public class DeviceInfoTask extends SafeRunnable {
    public final SoftReference contextRef;

    public DeviceInfoTask(SoftReference softReference) {
        this.contextRef = softReference;
    }

    @Override
    public void safeRun() {
        try {
            Context context = (Context) this.contextRef.get();
            try {
                // If the Context has been collected, get() returns null and the resulting
                // exception is caught here, so the remaining steps still run.
                if (DeviceInfo.displayMetrics == null) {
                    DeviceInfo.displayMetrics = context.getResources().getDisplayMetrics();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            DisplayMetrics displayMetrics = DeviceInfo.displayMetrics;
            DeviceInfo.screenWidth = DeviceInfo.getScreenWidth((Context) this.contextRef.get());
            DeviceInfo.screenHeight = DeviceInfo.getScreenHeight((Context) this.contextRef.get());
            try {
                // Skipped when a value already exists or storage info is disabled, so storage is
                // measured at most once unless it stays empty.
                if (TextUtils.isEmpty(DeviceInfo.availableStorage) && !DeviceInfo.isStorageInfoDisabled()) {
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    File externalFilesDir = AppContextHolder.getContext().getExternalFilesDir(null);
                    // Example: 5368709120 usable bytes / 1048576 = 5120, formatted as 5120.00;
                    // with no external files dir the value stays unset.
                    if (externalFilesDir != null) {
                        // Usable space in MB
                        DeviceInfo.availableStorage = decimalFormat.format((externalFilesDir.getUsableSpace() * 1.0f) / 1048576.0f);
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // Reached even when the storage step failed, since that error is caught above; only an
            // exception outside the inner handlers skips it.
            DeviceInfo.onInfoCollected();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
