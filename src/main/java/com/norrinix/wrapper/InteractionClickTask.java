/*
 * Tells the host listener, on the UI thread, that the interstitial was clicked, passing the
 * wrapping callback, and then logs the ad's uuid.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;
import shared.util.log.text.LogUtils2;


public class InteractionClickTask implements ThreadUtils.UiTask {

    public final KsInterstitialInteractionListener listener;

    public InteractionClickTask(KsInterstitialInteractionListener ksInterstitialInteractionListener) {
        this.listener = ksInterstitialInteractionListener;
    }

    @Override
    public void run() {
        // The host receives the callback object held by the interaction listener, not the raw SDK
        // ad.
        this.listener.loadListener.listener.onAdClicked(this.listener.callback);
        String tag = KSSDKWrapper.getLogTag();
        StringBuilder builder = LogUtils2.newBuilder("reaper_callback onAdClicked. uuid: ");
        LogUtils2.logUuid(this.listener.adInfo, builder, tag);
    }
}
