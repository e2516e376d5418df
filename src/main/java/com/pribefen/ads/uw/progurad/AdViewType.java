/*
 * Lists the ad formats, each with a numeric id, an adapter base class and a callback
 * implementation class. fromAdapterClass finds the format that an adapter or callback class
 * belongs to. createAdapter instantiates the format's callback class through a constructor cached
 * in a map shared by all constants. getLoader lazily creates an AdapterClassResolver for the
 * format's adapter class.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.AdViewBannerAdapter;
import com.pribefen.ads.uw.base.adapter.AdViewInterstitialAdapter;
import com.pribefen.ads.uw.base.adapter.AdViewSpreadAdapter;
import com.pribefen.ads.uw.base.adapter.AdViewVideoAdapter;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.config.utils.LogcatUtil;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

/**
 * 广告类型与对应的适配器
 * */
public enum AdViewType {
    Spread(1, AdViewSpreadAdapter.class, SpreadAdViewAdapter.class),
    Banner(2, AdViewBannerAdapter.class, BannerAdViewAdapter.class),
    Interstitial(3, AdViewInterstitialAdapter.class, InterstitialAdViewAdapter.class),
    /**
     * Ids are not consecutive; reward video uses 5, not 4.
     */
    RewardVideo(5, AdViewVideoAdapter.class, RewardVideoAdViewAdapter.class);

    /**
     * One map shared by all constants, keyed by constant, holding each implementation's reflected
     * constructor after its first use.
     */
    private static final Map<AdViewType, Constructor<? extends AdLoadCallback2>> constructorCache = new HashMap<>();
    private AdapterClassResolver<? extends AdapterAPI> adapterLoader;
    private final Class<? extends AdapterAPI> adapterClass;
    private final Class<? extends AdLoadCallback2> adapterImplClass;
    private final int typeId;

    AdViewType(int id, Class<? extends AdapterAPI> clazz, Class<? extends AdLoadCallback2> implClass) {
        this.adapterClass = clazz;
        this.adapterImplClass = implClass;
        this.typeId = id;
    }

    public static AdViewType fromAdapterClass(Class<?> clazz) {
        // Constants are checked in declaration order and the first whose classes match wins, so
        // the order matters if class hierarchies overlap.
        for (AdViewType type : values()) {
            if (type.isAdapterFor(clazz)) {
                return type;
            }
        }
        return null;
    }

    public <T extends AdLoadCallback2> T createAdapter() {
        //noinspection unchecked
        try {
            // The first call looks up the public no-arg constructor and caches it. Any failure,
            // including a missing constructor or one that throws, is logged and returns null.
            Constructor<T> constructor = (Constructor<T>) constructorCache.get(AdViewType.this);
            if (null == constructor) {
                constructor = (Constructor<T>) adapterImplClass.getConstructor();
                constructorCache.put(AdViewType.this, constructor);
            }
            return constructor.newInstance();
        } catch (Throwable t) {
            LogcatUtil.debug(t);
        }
        return null;
    }

    public boolean isAdapterFor(Class<?> clazz) {
        return adapterImplClass.isAssignableFrom(clazz) ||
                adapterClass.isAssignableFrom(clazz);
    }

    public AdapterClassResolver<? extends AdapterAPI> getLoader() {
        // Created on the first call and reused for every later call on this constant.
        if (null == adapterLoader) {
            adapterLoader = new AdapterClassResolver<>(adapterClass);
        }
        return adapterLoader;
    }

    public int getId() {
        return typeId;
    }
}
