/*
 * Forwards an interstitial click to the app listener on the UI thread, passing the owner's ad
 * callback, then logs the ad's uuid; onAdClick posts it only when the listener is non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class AdClickReporter implements ThreadUtils.UiTask {

    public AdClickReporter(InterstitialAdListener owner) {
        this.owner = owner;
    }

    public final InterstitialAdListener owner;

    @Override
    public void run() {
        owner.listener.onAdClicked(owner.adCallback);
        LogUtils2.logUuid(owner.adInfo, LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }
}
