package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.adapter.MixNativeAPI;

/**
 * Loader for mixed-native adapters. Whatever concrete adapter class is given, it always reports
 * MixNativeAPI as its service class.
 */
public class MixNativeAdapterType<T extends MixNativeAPI> extends AdapterLoader<T> {
    public MixNativeAdapterType(Class<T> adapterClass) {
        super(adapterClass);
    }

    @Override
    public Class<?> getServiceClass() {
        return MixNativeAPI.class;
    }
}
