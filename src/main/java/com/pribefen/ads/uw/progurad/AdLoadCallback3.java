package com.pribefen.ads.uw.progurad;

import android.content.Context;

import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.common.util.feature.Optional;

/**
 * Owner of a controller: gives the context, binds each adapter to itself before it loads, and
 * hears the failure of the request.
 */
public interface AdLoadCallback3<T extends AdapterAPI> extends AdLoadCallback2 {
    T bindAdapter(T adapter);

    Optional<Context> getContext();

    boolean isFailed();

    /**
     * Still waiting for an ad: the request has not failed.
     */
    default boolean isReady() {
        return !isFailed();
    }
}
