// Stand-in for the Baidu ad SDK (com.baidu.mobads.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.baidu.mobads.sdk.api;

public interface SplashInteractionListener {
    void onADLoaded();

    void onAdFailed(String reason);

    void onAdPresent();

    void onAdClick();

    void onAdDismissed();

    void onAdCacheSuccess();

    void onAdCacheFailed();

    void onLpClosed();
}
