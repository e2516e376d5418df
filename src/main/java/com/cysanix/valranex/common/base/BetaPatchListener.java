/*
 * Turns each patch lifecycle callback from Bugly's hot-fix SDK into one log line under the
 * BetaPatch tag: received, download progress, download result, apply result and rollback. Failures
 * log at error level, download progress at debug, the rest at info. Nothing is changed or returned
 * to the SDK; the context given at construction only names the package in the apply-success line.
 */
package com.cysanix.valranex.common.base;

import android.content.Context;

import com.cysanix.valranex.h5web.utils.LogUtils;

/**
 * Hears how a Bugly hot-fix patch goes and logs it.
 */
public class BetaPatchListener implements com.tencent.bugly.beta.interfaces.BetaPatchListener {
    private static final String TAG = "BetaPatch";
    /**
     * Read only by onApplySuccess, for getPackageName.
     */
    private final Context context;

    public BetaPatchListener(Context context) {
        this.context = context;
    }

    @Override
    public void onPatchReceived(String patchFile) {
        LogUtils.i(TAG, "patch received: " + patchFile);
    }

    @Override
    public void onDownloadReceived(long savedLength, long totalLength) {
        LogUtils.d(TAG, "patch download " + savedLength + "/" + totalLength);
    }

    @Override
    public void onDownloadSuccess(String msg) {
        LogUtils.i(TAG, "patch downloaded: " + msg);
    }

    @Override
    public void onDownloadFailure(String msg) {
        LogUtils.e(TAG, "patch download failed: " + msg);
    }

    @Override
    public void onApplySuccess(String msg) {
        LogUtils.i(TAG, "patch applied in " + context.getPackageName() + ": " + msg);
    }

    @Override
    public void onApplyFailure(String msg) {
        LogUtils.e(TAG, "patch failed: " + msg);
    }

    @Override
    public void onPatchRollback() {
        LogUtils.i(TAG, "patch rolled back");
    }
}
