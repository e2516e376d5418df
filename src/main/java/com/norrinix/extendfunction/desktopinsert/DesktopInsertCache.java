/*
 * Holds at most one ad with its config, and a new cacheAd replaces the old pair. Each screen event
 * first drops an expired ad, then on user-present hands the pair to the manager and clears it, so
 * a cached ad is shown at most once.
 */
package com.norrinix.extendfunction.desktopinsert;

import android.content.Context;

import com.anyun.immo.InsertConfig;
import com.norrinix.Logger;
import com.norrinix.extendfunction.config.ScreenState;
import com.norrinix.loader.listener.NativeAdCallBack;

/**
 * Keeps one rendered desktop insert ad until the user unlocks the phone, then shows it through
 * the manager's {@link ShowCallback}. An ad that expired meanwhile is dropped.
 */
public final class DesktopInsertCache {

    public static final String TAG = "DesktopInsertCache";

    private static DesktopInsertCache sInstance;

    private InsertConfig mConfig;
    private NativeAdCallBack mAdCallBack;

    private DesktopInsertCache() {
    }

    public static synchronized DesktopInsertCache getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DesktopInsertCache();
        }
        return sInstance;
    }

    /**
     * Both fields are set together under the lock, so onScreenEvent never pairs an ad with another
     * ad's config.
     */
    public synchronized void cacheAd(InsertConfig config, NativeAdCallBack adCallBack) {
        mConfig = config;
        mAdCallBack = adCallBack;
    }

    public void onScreenEvent(int event) {
        NativeAdCallBack adCallBack;
        InsertConfig config;
        synchronized (this) {
            // The expiry check runs for every event kind, so an ad can also be dropped on screen
            // on, screen off or power connected.
            if (mAdCallBack != null && !mAdCallBack.isAdValidity()) {
                Logger.debug(TAG, "onScreenEvent. cached ad expired, drop it");
                mAdCallBack = null;
                mConfig = null;
            }
            if (event != ScreenState.Events.ACTION_USER_PRESENT || mAdCallBack == null) {
                return;
            }
            adCallBack = mAdCallBack;
            config = mConfig;
            mAdCallBack = null;
            mConfig = null;
        }
        // Called outside the lock and after the fields are cleared, so a cacheAd made during the
        // show stores a fresh pair that nothing here overwrites.
        DesktopInsertManager.getInstance().showCachedAd(adCallBack, config);
    }
}
