package com.norrinix.loader.listener;

/**
 * A loaded splash ad, shown by {@link #showSplashAd()}.
 */
public abstract class SplashAdCallBack extends BiddingAdCallBack {

    public abstract void showSplashAd();
}
