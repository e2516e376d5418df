/*
 * Forwards an interstitial exposure to the app listener's onAdShow on the UI thread, passing the
 * owner's ad callback, then logs the uuid; onADExposed posts it only when the listener is
 * non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class AdShowReporter implements ThreadUtils.UiTask {

    public AdShowReporter(InterstitialAdListener owner) {
        this.owner = owner;
    }

    public final InterstitialAdListener owner;

    @Override
    public void run() {
        owner.listener.onAdShow(owner.adCallback);
        LogUtils2.logUuid(owner.adInfo, LogUtils2.newBuilder("reaper_callback onAdShow. uuid: "),
                BaiduSDKWrapper.getLogTag());
    }
}
