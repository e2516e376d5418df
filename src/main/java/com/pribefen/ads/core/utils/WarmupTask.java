/*
 * A SafeRunnable that initializes DeviceInfo from the stored context on whichever thread runs it.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;

import com.pribefen.ads.zd.core.ad.AdType;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class WarmupTask extends SafeRunnable {

    public final Context context;

    public WarmupTask(Context context, AdType adType) {
        this.context = context;
    }

    @Override
    public void safeRun() {
        DeviceInfo.initDeviceInfo(context);
    }
}
