package com.norrinix.loader.listener;

/**
 * A draw feed express ad: a full-screen video in a vertical feed.
 */
public abstract class DrawFeedExpressAdCallBack extends FeedExpressAdCallBack {

    public abstract void resumeVideo();
}
