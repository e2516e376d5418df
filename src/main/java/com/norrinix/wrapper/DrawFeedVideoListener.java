package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.norrinix.AdClickEvent;
import com.norrinix.AdEventDispatcher;
import com.norrinix.AdInfo2;
import com.norrinix.Logger;

/**
 * Video listener for a native draw-feed ad. A click dispatches one click event with count 1.
 * Unlike the interaction listeners, it notifies no caller listener and does not call
 * handleAdClicked.
 */
public class DrawFeedVideoListener implements TTDrawFeedAd.DrawVideoListener {
    public final AdInfo2 adInfo;
    public final DrawFeedAdLoadListener loadListener;

    public DrawFeedVideoListener(DrawFeedAdLoadListener drawFeedListener, AdInfo2 adInfo2) {
        this.loadListener = drawFeedListener;
        this.adInfo = adInfo2;
    }

    @Override
    public void onClick() {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeed onClick");
        AdClickEvent adClickEvent = new AdClickEvent();
        adClickEvent.adInfo = this.adInfo;
        adClickEvent.count = 1;
        AdEventDispatcher.getInstance().dispatch(this.loadListener.requester.wrapper.context, adClickEvent);
    }

    @Override
    public void onClickRetry() {
        Logger.debug(TTSDKWrapper.getLogTag(), "NativeDrawFeed onClickRetry");
    }
}
