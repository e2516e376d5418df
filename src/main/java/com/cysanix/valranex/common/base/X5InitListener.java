package com.cysanix.valranex.common.base;

import android.content.Context;

import com.cysanix.valranex.h5web.utils.LogUtils;
import com.tencent.smtt.sdk.QbSdk;

/**
 * Hears when the X5 web engine has started, and whether its web view or the system's is used.
 */
public class X5InitListener implements QbSdk.PreInitCallback {
    public static boolean x5Ready;
    private final Context context;

    public X5InitListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCoreInitFinished() {
        LogUtils.d("X5", "core init finished in " + context.getPackageName());
    }

    @Override
    public void onViewInitFinished(boolean isX5) {
        x5Ready = isX5;
        LogUtils.d("X5", "view init finished, x5=" + isX5);
    }
}
