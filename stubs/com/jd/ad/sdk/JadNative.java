// Stand-in for the JD ad SDK (com.jd.ad.sdk), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
package com.jd.ad.sdk;

import android.content.Context;

import com.jd.ad.sdk.core.an.JadNativeAdCallback;
import com.jd.ad.sdk.model.JadNativeSlot;
import com.jd.ad.sdk.model.error.JadError;

public final class JadNative {
    private static final JadNative INSTANCE = new JadNative();

    private JadNative() {}

    public static JadNative getInstance() {
        return INSTANCE;
    }

    public void loadBannerAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        answerNoAd(callback);
    }

    public void loadInterstitialAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        answerNoAd(callback);
    }

    public void loadFeedAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        answerNoAd(callback);
    }

    public void loadSplashAd(Context context, JadNativeSlot slot, JadNativeAdCallback callback) {
        answerNoAd(callback);
    }

    private static void answerNoAd(JadNativeAdCallback callback) {
        NoAd.post(() -> callback.nativeAdDidFail(null, new JadError(NoAd.CODE, NoAd.MESSAGE)));
    }
}
