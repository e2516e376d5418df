package com.norrinix.cache;

import android.content.Context;

import com.norrinix.AdInfo2;

import java.util.List;

/**
 * Hands ads that may be shown later to the {@link AdCacheManager}.
 */
public final class ReaperAdCacheUtils {

    private ReaperAdCacheUtils() {
    }

    public static void cacheAds(Context context, List<AdInfo2> ads) {
        if (ads != null && !ads.isEmpty()) {
            AdCacheManager.getInstance(context).addAds(ads);
        }
    }
}
