/*
 * Callbacks for a banner express request: one for the loaded list and per-banner callbacks for
 * render, show, click and dislike, each naming the banner it concerns.
 */
package com.norrinix.loader.listener;

import android.view.View;

import java.util.List;

/**
 * Listener of a banner request.
 */
public interface BannerAdListener extends AdListener {

    void onBannerExpressAdLoaded(List<BannerExpressAdCallBack> adList);

    void onRenderSuccess(BannerExpressAdCallBack adCallBack, View view);

    void onRenderFail(BannerExpressAdCallBack adCallBack, String msg, int code);

    void onBannerAdShow(BannerExpressAdCallBack adCallBack);

    void onBannerAdClick(BannerExpressAdCallBack adCallBack);

    void onDislike(BannerExpressAdCallBack adCallBack, String reason);
}
