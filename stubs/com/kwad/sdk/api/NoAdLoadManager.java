// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.kwad.sdk.api;

/** The load manager of the stand-in: every load is answered with "no ad". */
final class NoAdLoadManager implements KsLoadManager {
    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        NoAd.post(() -> listener.onError(NoAd.CODE, NoAd.MESSAGE));
    }
}
