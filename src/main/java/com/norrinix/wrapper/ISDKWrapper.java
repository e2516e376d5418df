/*
 * Base class for the ad SDK wrappers. Subclasses report their name and version, say which ad forms
 * they support, and implement showing, loading and requesting ads. The base keeps the application
 * context and the creation time, which reportSdkInfo uses to time its event. It also keeps a
 * limit-personal-ads flag and pushes each change of it to the subclass through
 * applyLimitPersonalAds.
 */
package com.norrinix.wrapper;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.AdLoadCallback;
import com.norrinix.AdLoadHelper;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.DownloadCallback;
import com.norrinix.Logger;
import com.norrinix.SdkInfoEvent;

import java.util.Map;

public abstract class ISDKWrapper {
    public static final String TAG = "ISDKWrapper";
    public static final String APP_ID = "app_id";
    public static final String APP_KEY = "app_key";

    /**
     * Wall-clock milliseconds taken at construction. reportSdkInfo subtracts this value from the
     * current time.
     */
    public long createdTime;
    public boolean limitPersonalAds;

    public Context context;
    public abstract String getSdkName();
    public abstract String getSdkVersion();
    public void reportSdkInfo() {
        SdkInfoEvent sdkInfoEvent = new SdkInfoEvent();
        sdkInfoEvent.sdkName = getSdkName();
        sdkInfoEvent.sdkVersion = getSdkVersion();
        // For example, a wrapper created at 1,000,000 ms and reported at 1,002,500 ms gives
        // elapsedMillis 2,500.
        sdkInfoEvent.elapsedMillis = System.currentTimeMillis()-createdTime;
        sdkInfoEvent.markSuccess();
        AdEventDispatcher.getInstance().dispatch(this.context, sdkInfoEvent);
    }

    /**
     * Requires a non-null context, because getApplicationContext is called on it. Only the
     * application context is stored, not the context passed in.
     */
    public ISDKWrapper(Context context)
    {
        this.createdTime = System.currentTimeMillis();
        // Personalised ads start out limited. A subclass learns of a change only through
        // setLimitPersonalAds.
        this.limitPersonalAds = true;
        this.context = context.getApplicationContext();
    }

    public void release() {}

    public abstract boolean supportsSplash();

    public abstract boolean supportsBanner();

    public abstract boolean supportsNative();

    public abstract void showAd(Activity activity, AdRequest adRequest, AdRequestCallback callback);

    public abstract void loadAd(AdInfo2 adInfo, AdLoadCallback callback) throws Exception;

    public abstract void sendAdRequest(AdInfo2 adInfo, AdLoadCallback callback) throws Exception;

    public abstract AdLoadHelper requestAd(int adSlotType, AdInfo2 adInfo) throws Exception;

    public abstract void setParams(Map<String, Object> params);

    /**
     * The default only logs an error and drops the callback, so a subclass must override it to use
     * the callback.
     */
    public void setDownloadCallback(DownloadCallback downloadCallback) {
        Logger.error(TAG, getSdkName() + " setDownloadCallback not implement");
    }

    public void setLimitPersonalAds(boolean limitPersonalAds) {
        // applyLimitPersonalAds runs only when the value changes. With the default of true,
        // passing true just logs, while passing false stores the value and calls
        // applyLimitPersonalAds once.
        if (this.limitPersonalAds != limitPersonalAds) {
            Logger.debug(TAG, "setLimitPersonalAds is changed. SdkName: " + getSdkName() +
                    ", limitPersonal: " + limitPersonalAds);
            this.limitPersonalAds = limitPersonalAds;
            applyLimitPersonalAds();
        } else {
            Logger.debug(TAG, "setLimitPersonalAds not changed. SdkName: " + getSdkName() +
                    ", limitPersonal: " + limitPersonalAds);
        }
    }

    /**
     * Called after limitPersonalAds has been updated, so implementations can read the new value
     * from the field.
     */
    public abstract void applyLimitPersonalAds();

}
