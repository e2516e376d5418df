/*
 * Contract between the host and the FL plugin: each load method takes the activity, placement id,
 * request id and a format-specific listener and returns an IFlAd handle for later showing, bidding
 * feedback and destruction.
 */
package com.pribefen.ads.uw.dynamic.fl;

import android.app.Activity;
import android.view.View;

/**
 * Entry of the FL plugin: loads its ad formats.
 */
public interface IFlDynamicBridge {

    void init(String appId);

    IFlAd loadBanner(Activity activity, String posId, String reqId, int width, int height, BannerListener listener);

    IFlAd loadInterstitial(Activity activity, String posId, String reqId, InterstitialListener listener);

    IFlAd loadSplash(Activity activity, String posId, String reqId, SplashListener listener);

    /**
     * Events shared by every format; onFailed carries a numeric code and a message.
     */
    interface AdListener {
        void onShow();

        void onClick();

        void onClose();

        void onFailed(int code, String message);
    }

    interface BannerListener extends AdListener {
        /**
         * A banner's success hands over the view to place together with the ad's eCPM.
         */
        void onLoaded(View bannerView, int ecpm);
    }

    interface InterstitialListener extends AdListener {
        void onLoaded(int ecpm);
    }

    interface SplashListener extends AdListener {
        void onLoaded(int ecpm);
    }
}
