/*
 * Callbacks for a draw feed express request: one with the loaded ads, then render, show and click
 * callbacks that each name their ad. Failure comes through onFailed.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a draw feed express request.
 */
public interface DrawFeedExpressAdListener extends AdListener {

    void onDrawFeedExpressAdLoaded(List<DrawFeedExpressAdCallBack> adList);

    void onRenderSuccess(DrawFeedExpressAdCallBack adCallBack);

    void onRenderFail(DrawFeedExpressAdCallBack adCallBack, String msg, int code);

    void onAdShow(DrawFeedExpressAdCallBack adCallBack);

    void onAdClicked(DrawFeedExpressAdCallBack adCallBack);
}
