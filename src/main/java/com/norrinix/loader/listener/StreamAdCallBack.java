package com.norrinix.loader.listener;

/**
 * An ad of a stream (feed) slot.
 */
public abstract class StreamAdCallBack extends FeedExpressAdCallBack {

    public abstract void resumeVideo();

    /** Length of the ad's video in seconds; 0 for a picture ad. */
    public abstract int getVideoDuration();
}
