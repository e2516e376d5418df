/*
 * Declares one callback, invoked by AdViewInterstitialAdapter.checkReRequest, taking an activity.
 */
package com.pribefen.ads.uw.base.interfaces;

import android.app.Activity;

public interface AdReRequestListener {
    void onReRequest(Activity activity);
}
