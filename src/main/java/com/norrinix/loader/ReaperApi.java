package com.norrinix.loader;

import android.app.Activity;
import android.content.Context;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.ArgumentChecks;
import com.norrinix.ConfigUpdater;
import com.norrinix.ExceptionUtils;
import com.norrinix.Logger;
import com.norrinix.PvEvent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's entry to the ad layer: start it with the app's ids, then ask for an
 * {@link AdRequester} per ad position. The ad networks are reached through their wrappers, which
 * {@link #WRAPPER_FACTORY} makes by network name.
 */
public class ReaperApi {

    public static final String TAG = "ReaperApi";

    /** Makes the wrapper of a network: {@code static ISDKWrapper getWrapper(Context, String sdkName)}. */
    public static final String WRAPPER_FACTORY = "com.norrinix.wrapper.SDKWrapperFactory";

    public final Context mContext;
    public final AdResponser mAdResponser;
    public String mAppId;
    public String mAppKey;
    public String mAppCategory;
    public boolean mInitialized;
    private final Map<String, Object> mSdkWrappers = new HashMap<>();

    ReaperApi(Context context) {
        mContext = context;
        mAdResponser = new AdResponser(this);
    }

    public void init(Context context, String appId, String appKey) {
        ArgumentChecks.checkNotNull(context, "context不能为null");
        ArgumentChecks.checkNotEmpty(appId, "appId不能为null或\"\"");
        mAppId = appId;
        mAppKey = appKey;
        Logger.info(TAG, "init. appId: " + appId);
        ExtendParamCache.init(mContext);
        ConfigUpdater.init(mContext, appId, appKey);
        mInitialized = true;
    }

    public boolean isInitialized() {
        return mInitialized;
    }

    /** The category of the app, by which the networks review its ads. */
    public void setAppCategory(String appCategory) {
        mAppCategory = appCategory;
    }

    public String getAppCategory() {
        return mAppCategory;
    }

    public Context getContext() {
        return mContext;
    }

    public AdResponser getAdResponser() {
        return mAdResponser;
    }

    /** Reports that a page with this ad position was shown. */
    public void reportPV(String posId) {
        AdEventDispatcher.getInstance().dispatch(mContext, new PvEvent(posId));
    }

    public AdRequester getAdRequester(String posId) {
        ArgumentChecks.checkNotEmpty(posId, "posId不能为null或\"\"");
        return new AdRequester(this, posId);
    }

    /**
     * Hands one request to the wrapper of its network. Returns false when no wrapper serves the
     * network; the callback then hears nothing.
     */
    boolean showAd(Activity activity, AdRequest request, AdRequestCallback callback) {
        Object wrapper = getSdkWrapper(request.getSdkName());
        if (wrapper == null) {
            return false;
        }
        try {
            Method showAd = wrapper.getClass().getMethod("showAd", Activity.class, AdRequest.class,
                    AdRequestCallback.class);
            showAd.invoke(wrapper, activity, request, callback);
            return true;
        } catch (Throwable t) {
            Logger.error(TAG, "showAd. " + request.getSdkName() + " failed: " + ExceptionUtils.getErrorMessage(t));
            return false;
        }
    }

    /** The wrapper of a network, made once and given the network's app ids from the config. */
    synchronized Object getSdkWrapper(String sdkName) {
        if (mSdkWrappers.containsKey(sdkName)) {
            return mSdkWrappers.get(sdkName);
        }
        Object wrapper = null;
        try {
            Class<?> factory = Class.forName(WRAPPER_FACTORY);
            wrapper = factory.getMethod("getWrapper", Context.class, String.class).invoke(null, mContext, sdkName);
            if (wrapper != null) {
                Map<String, Object> params = ConfigUpdater.getSdkParams().get(sdkName);
                wrapper.getClass().getMethod("setParams", Map.class)
                        .invoke(wrapper, params == null ? new HashMap<String, Object>() : params);
            }
        } catch (Throwable t) {
            Logger.error(TAG, "getSdkWrapper. no wrapper for " + sdkName + ": " + ExceptionUtils.getErrorMessage(t));
            wrapper = null;
        }
        mSdkWrappers.put(sdkName, wrapper);
        return wrapper;
    }
}
