// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.bytedance.sdk.openadsdk;

/** The loader handed out by the stand-in: every load is answered with "no ad". */
final class NoAdNative implements TTAdNative {
    /**
     * Each load in this stub ignores the slot and posts onError with a fixed code on the main
     * thread, so no load callback ever fires; the Pangle SDK instead requests an ad and reports
     * either one. The splash timeout is ignored too, so onTimeout never fires.
     */
    @Override
    public void loadSplashAd(AdSlot adSlot, SplashAdListener listener, int timeoutMillis) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadStream(AdSlot adSlot, FeedAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, NativeDrawFeedAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }
}
