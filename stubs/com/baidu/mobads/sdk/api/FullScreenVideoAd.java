// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        NoAd.post(() -> listener.onAdFailed(NoAd.MESSAGE));
    }

    /** Nothing is ever loaded, so the ad is never ready. */
    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so there is no ad to show. */
    public void show() {
        throw new IllegalStateException("no ad loaded");
    }

    /** Nothing is ever loaded: no price level. */
    public String getECPMLevel() {
        return "";
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String reason) {
    }

    public interface FullScreenVideoAdListener {
        void onAdLoaded();

        void onAdFailed(String errorMsg);

        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdSkip(float playScale);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();
    }
}
