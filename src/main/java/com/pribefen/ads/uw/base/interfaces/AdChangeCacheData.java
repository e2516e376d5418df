/*
 * Declares one callback taking a base64 string and its ad source.
 */
package com.pribefen.ads.uw.base.interfaces;

import com.pribefen.ads.uw.common.saas.bean.AdSource;

public interface AdChangeCacheData {
    void setCacheData(String base64, AdSource adSource);
}
