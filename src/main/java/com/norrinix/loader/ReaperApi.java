package com.norrinix.loader;

import com.norrinix.wrapper.ISDKWrapper;
import com.norrinix.wrapper.SDKWrapperFactory;
import android.app.Activity;
import android.content.Context;

import com.norrinix.AdEventDispatcher;
import com.norrinix.AdRequest;
import com.norrinix.AdRequestCallback;
import com.norrinix.ArgumentChecks;
import com.norrinix.ConfigUpdater;
import com.norrinix.Logger;
import com.norrinix.PvEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's entry to the ad layer: start it with the app's ids, then ask for an
 * {@link AdRequester} per ad position. The ad networks are reached through their wrappers, which
 * {@link SDKWrapperFactory} makes by network name.
 */
public class ReaperApi {

    public static final String TAG = "ReaperApi";


    public final Context mContext;
    public final AdResponser mAdResponser;
    public String mAppId;
    public String mAppKey;
    public String mAppCategory;
    public boolean mInitialized;
    private final Map<String, ISDKWrapper> mSdkWrappers = new HashMap<>();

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
        ISDKWrapper wrapper = getSdkWrapper(request.getSdkName());
        if (wrapper == null) {
            return false;
        }
        wrapper.showAd(activity, request, callback);
        return true;
    }

    /** The wrapper of a network, made once and given the network's app ids from the config. */
    synchronized ISDKWrapper getSdkWrapper(String sdkName) {
        if (mSdkWrappers.containsKey(sdkName)) {
            return mSdkWrappers.get(sdkName);
        }
        ISDKWrapper wrapper = SDKWrapperFactory.getWrapper(mContext, sdkName);
        if (wrapper != null) {
            Map<String, Object> params = ConfigUpdater.getSdkParams().get(sdkName);
            wrapper.setParams(params == null ? new HashMap<String, Object>() : params);
        } else {
            Logger.error(TAG, "getSdkWrapper. no wrapper for " + sdkName);
        }
        mSdkWrappers.put(sdkName, wrapper);
        return wrapper;
    }
}
