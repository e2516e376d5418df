/*
 * Logs each video state change of one draw-feed express ad under the wrapper's log tag, writing
 * error codes and playback progress into the message. ExpressDrawFeedLoadListener creates one
 * instance for each ad it loads and passes itself in, so every instance is tied to the request
 * that loaded its ad.
 */
package com.norrinix.wrapper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.norrinix.Logger;
import shared.util.log.text.LogUtils2;


/**
 * Video-state listener attached to each loaded draw-feed express ad. Every callback only logs;
 * nothing reaches the caller's listener or the event dispatcher.
 */
public class ExpressDrawFeedVideoListener implements TTNativeExpressAd.ExpressVideoAdListener {
    /**
     * Set once, from the load listener that attached this video listener.
     */
    public final ExpressDrawFeedLoadListener loadListener;

    public ExpressDrawFeedVideoListener(ExpressDrawFeedLoadListener expressAdListener) {
        this.loadListener = expressAdListener;
    }

    @Override
    public void onVideoLoad() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onVideoLoad");
    }

    @Override
    public void onVideoError(int errorCode, int extraCode) {
        // Both codes are logged exactly as the SDK passes them; a video error does not fail the
        // load or change the ad's state.
        LogUtils2.logPair("requestDrawFeedExpressAd onVideoError. errorCode: ", errorCode, ", extraCode: ", extraCode,
                TTSDKWrapper.getLogTag());
    }

    @Override
    public void onVideoAdStartPlay() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onVideoAdStartPlay");
    }

    @Override
    public void onVideoAdPaused() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onVideoAdPaused");
    }

    @Override
    public void onVideoAdContinuePlay() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onVideoAdContinuePlay");
    }

    @Override
    public void onProgressUpdate(long current, long duration) {
        // Runs on every progress update during playback, so it can log many lines; the values are
        // written in the units the SDK reports.
        Logger.debug(TTSDKWrapper.getLogTag(),
                LogUtils2.newBuilder("requestDrawFeedExpressAd onProgressUpdate. current: ", current, ", duration: ")
                        .append(duration).toString());
    }

    @Override
    public void onVideoAdComplete() {
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onVideoAdComplete");
    }

    @Override
    public void onClickRetry() {
        // A retry click is only logged; no retry is started from here.
        Logger.debug(TTSDKWrapper.getLogTag(), "requestDrawFeedExpressAd onClickRetry");
    }
}
