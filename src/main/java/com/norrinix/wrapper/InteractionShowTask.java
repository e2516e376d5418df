/*
 * Tells the host listener, on the UI thread, that the interstitial was shown, passing the wrapping
 * callback, and then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class InteractionShowTask implements ThreadUtils.UiTask {

    public final KsInterstitialInteractionListener listener;

    public InteractionShowTask(KsInterstitialInteractionListener ksInterstitialInteractionListener) {
        this.listener = ksInterstitialInteractionListener;
    }

    @Override
    public void run() {
        // The notification precedes the log, so the uuid is logged only if the host call returns
        // normally.
        this.listener.loadListener.listener.onAdShow(this.listener.callback);
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdShow. uuid: ");
        LogUtils2.logUuid(this.listener.adInfo, builder, tag);
    }
}
