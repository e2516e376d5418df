package com.pribefen.ads.zd.core.bquery;

import android.content.Context;

import com.pribefen.ads.core.utils.LogUtil;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

/**
 * Runs on the main thread after a config reply has been handled and records that the
 * configuration is in place.
 */
public class ConfigReportTask extends SafeRunnable {
    public final Context context;

    public ConfigReportTask(Context context) {
        this.context = context;
    }

    @Override
    public void safeRun() {
        LogUtil.d("ConfigReportTask", "config applied for " + context.getPackageName());
    }
}
