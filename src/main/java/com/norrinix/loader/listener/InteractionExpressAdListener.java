/*
 * Callbacks for an interstitial request: the loaded list, then per-ad render results with a
 * message and code, show, click and close events, each naming the interstitial concerned.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of an interstitial (interaction express) request.
 */
public interface InteractionExpressAdListener extends AdListener {

    void onInteractionExpressAdLoaded(List<InteractionExpressAdCallBack> adList);

    void onRenderSuccess(InteractionExpressAdCallBack adCallBack);

    void onRenderFail(InteractionExpressAdCallBack adCallBack, String msg, int code);

    void onAdShow(InteractionExpressAdCallBack adCallBack);

    void onAdClicked(InteractionExpressAdCallBack adCallBack);

    void onAdClosed(InteractionExpressAdCallBack adCallBack);
}
