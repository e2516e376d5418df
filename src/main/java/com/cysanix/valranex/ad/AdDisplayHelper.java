/*
 * Shows the configured interaction ad over an activity through AdPopupHelper, and does nothing
 * while AppConfig.interactionAd is null.
 */
package com.cysanix.valranex.ad;

import android.app.Activity;

import com.cysanix.valranex.common.config.AppConfig;

import popup.AdPopupHelper;

/**
 * Shows the interaction ad (AppConfig.interactionAd) over an activity.
 */
public final class AdDisplayHelper {
    private AdDisplayHelper() {
    }

    public static void show(Activity activity, int type) {
        if (AppConfig.interactionAd != null) {
            AdPopupHelper.showPopup(activity, AppConfig.interactionAd, type);
        }
    }
}
