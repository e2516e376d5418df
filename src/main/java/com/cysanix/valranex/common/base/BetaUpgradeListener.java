/*
 * Logs each upgrade state Bugly reports under the BetaUpgrade tag, with isManual telling whether
 * the check was started by hand. Failure logs at error level and every other state at info; no
 * other action is taken.
 */
package com.cysanix.valranex.common.base;

import android.content.Context;

import com.cysanix.valranex.h5web.utils.LogUtils;
import com.tencent.bugly.beta.upgrade.UpgradeStateListener;

/**
 * Hears how a Bugly app upgrade goes and logs it.
 */
public class BetaUpgradeListener implements UpgradeStateListener {
    private static final String TAG = "BetaUpgrade";
    private final Context context;

    public BetaUpgradeListener(Context context) {
        this.context = context;
    }

    @Override
    public void onUpgradeFailed(boolean isManual) {
        LogUtils.e(TAG, "upgrade failed, manual=" + isManual);
    }

    @Override
    public void onUpgradeSuccess(boolean isManual) {
        LogUtils.i(TAG, "upgrade found, manual=" + isManual);
    }

    @Override
    public void onUpgradeNoVersion(boolean isManual) {
        LogUtils.i(TAG, "no new version, manual=" + isManual);
    }

    @Override
    public void onUpgrading(boolean isManual) {
        LogUtils.i(TAG, "upgrading, manual=" + isManual);
    }

    @Override
    public void onDownloadCompleted(boolean isManual) {
        // The one callback that reads the stored context, and the one line that leaves isManual
        // out.
        LogUtils.i(TAG, "upgrade downloaded in " + context.getPackageName());
    }
}
