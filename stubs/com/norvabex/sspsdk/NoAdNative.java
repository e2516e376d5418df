// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

/** The loader handed out by the stand-in: every load is answered with "no ad". */
final class NoAdNative implements IQYNative {
    @Override
    public void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE));
    }

    @Override
    public void loadBannerAd(QyAdSlot slot, BannerAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE));
    }

    @Override
    public void loadSplashAd(QyAdSlot slot, SplashAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE));
    }

    @Override
    public void loadNativeAd(QyAdSlot slot, QYNativeAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE));
    }
}
