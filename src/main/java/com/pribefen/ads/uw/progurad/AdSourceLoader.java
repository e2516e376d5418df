/*
 * Requests an ad for an AdSource and receives resolved ad sources.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.common.saas.bean.AdSource;

public interface AdSourceLoader extends AdRequestCallback {
    void requestAd(AdSource source);

    void onAdSource(AdSource adSource);
}
