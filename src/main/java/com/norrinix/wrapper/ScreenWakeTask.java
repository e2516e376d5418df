package com.norrinix.wrapper;

import android.os.PowerManager;

/**
 * Runnable that hands the stored PowerManager to NativeAdViewCallBack.retryRegisterForScreenState for its
 * owner.
 */
public class ScreenWakeTask implements Runnable {

    public final NativeAdViewCallBack owner;
    public final PowerManager powerManager;

    public ScreenWakeTask(NativeAdViewCallBack owner, PowerManager pm) {
        this.owner = owner;
        this.powerManager = pm;
    }

    @Override
    public void run() {
        NativeAdViewCallBack.retryRegisterForScreenState(owner, powerManager);
    }
}
