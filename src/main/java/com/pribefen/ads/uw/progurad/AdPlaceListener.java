/*
 * Receives the AdPlace on success, or a failure message string.
 */
package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.common.saas.bean.AdPlace;

public interface AdPlaceListener {
    void onAdPlace(AdPlace sceneInfo);

    void onFailed(String message);
}
