// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

import java.util.List;

public interface IQYNative {
    void loadRewardVideoAd(QyAdSlot slot, RewardVideoAdListener listener);

    void loadBannerAd(QyAdSlot slot, BannerAdListener listener);

    void loadSplashAd(QyAdSlot slot, SplashAdListener listener);

    void loadNativeAd(QyAdSlot slot, QYNativeAdListener listener);

    interface RewardVideoAdListener {
        void onError(int code);

        void onRewardVideoAdLoad(IQyRewardVideoAd ad);
    }

    interface BannerAdListener {
        void onError(int code);

        void onBannerAdLoad(IQyBanner ad);
    }

    interface SplashAdListener {
        void onError(int code);

        void onTimeout();

        void onSplashAdLoad(IQySplash ad);
    }

    interface QYNativeAdListener {
        void onError(int code);

        void onNativeAdLoad(List<IQyNativeAd> ads);
    }
}
