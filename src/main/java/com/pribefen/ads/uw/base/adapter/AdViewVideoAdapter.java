package com.pribefen.ads.uw.base.adapter;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.base.base.AdapterAPI;
import com.pribefen.ads.uw.base.interfaces.AdViewListener;
import com.pribefen.ads.uw.config.exception.YdError;

/**
 * Reward video adapter: adds the reward and video-complete events.
 */
public abstract class AdViewVideoAdapter extends AdapterAPI {

    public abstract void showRewardVideo();

    public void onRewardEvent() {
        AdViewListener listener = getEventListener();
        if (listener != null) {
            listener.onAdReward();
        }
    }

    public void onVideoCompletedEvent() {
        AdViewListener listener = getEventListener();
        if (listener != null) {
            listener.onVideoComplete();
        }
    }

    /**
     * A failure after loading (e.g. when showing) goes straight to the host.
     */
    public void onAdFailed(YdError error) {
        AdViewListener listener = getEventListener();
        if (listener != null) {
            listener.onAdFailed(error);
        }
    }

    /**
     * Releases a native loader and the ad it loaded.
     */
    protected void innerDestroy(MixNativeHandler handler, NativeAd nativeAd) {
        if (handler != null) {
            handler.destroy();
        }
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }
}
