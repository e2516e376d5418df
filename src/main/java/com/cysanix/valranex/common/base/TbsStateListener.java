/*
 * Logs the X5 engine's download and install steps under the X5 tag at debug level; the result
 * codes are logged as given, never interpreted.
 */
package com.cysanix.valranex.common.base;

import android.content.Context;

import com.cysanix.valranex.h5web.utils.LogUtils;
import com.tencent.smtt.sdk.TbsListener;

/**
 * Hears how the X5 web engine's download and install go, and logs it.
 */
public class TbsStateListener implements TbsListener {
    private final Context context;

    public TbsStateListener(Context context) {
        this.context = context;
    }

    @Override
    public void onDownloadFinish(int code) {
        LogUtils.d("X5", "download finished: " + code);
    }

    @Override
    public void onInstallFinish(int code) {
        LogUtils.d("X5", "install finished in " + context.getPackageName() + ": " + code);
    }

    @Override
    public void onDownloadProgress(int progress) {
        // Writes one line per call, so a long download writes many lines.
        LogUtils.d("X5", "download " + progress + "%");
    }
}
