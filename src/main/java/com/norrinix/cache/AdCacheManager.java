package com.norrinix.cache;

import android.content.Context;

import com.norrinix.AdEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the ads that were loaded but lost to another source, when their source lets them be shown
 * later, and opens the landing pages of such ads.
 */
public class AdCacheManager {

    public static final String TAG = "AdCacheManager";

    /** The landing page of a cached ad reported whether it loaded. */
    public static final int EVENT_WEB_RESULT = 5;

    private static AdCacheManager sInstance;

    private final Context mContext;
    private final List<AdInfo2> mCachedAds = new ArrayList<>();

    /** An event of a cached ad, with its kind ({@link #EVENT_WEB_RESULT}, ...). */
    public static class CacheEvent extends AdEvent {
        public final int type;

        public CacheEvent(int type, AdInfo2 adInfo) {
            super(adInfo);
            this.type = type;
            markSuccess();
        }

        @Override
        public String getName() {
            return "cache_" + type;
        }
    }

    private AdCacheManager(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized AdCacheManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AdCacheManager(context);
        }
        return sInstance;
    }

    public static Context getContext(AdCacheManager manager) {
        return manager.mContext;
    }

    public synchronized void addAds(List<AdInfo2> ads) {
        mCachedAds.addAll(ads);
        Logger.debug(TAG, "addAds. cached: " + mCachedAds.size());
    }

    /** Opens the landing page of a cached ad: a web address in the layer's page, others in their app. */
    public void openUrl(String url, AdInfo2 adInfo) {
        new AdCacheLoadCallback(this, adInfo).onUrl(url);
    }

    public void onAdEvent(int type, AdInfo2 adInfo) {
        Logger.debug(TAG, "onAdEvent. type: " + type + ", uuid: " + adInfo.getUuid());
        AdEventDispatcher.getInstance().dispatch(mContext, new CacheEvent(type, adInfo));
    }
}
