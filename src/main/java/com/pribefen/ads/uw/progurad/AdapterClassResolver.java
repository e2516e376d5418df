/*
 * Adapter loader that always reports AdapterAPI as its service class, whatever the type argument T
 * is.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.base.base.AdapterAPI;

public class AdapterClassResolver<T extends AdapterAPI> extends AdapterLoader<T> {

    public AdapterClassResolver(Class<T> clz) {
        super(clz);
    }

    @Override
    public Class<?> getServiceClass() {
        return AdapterAPI.class;
    }
}
