/*
 * Extends the feed express callback with abstract hooks that give the ad an Activity, with or
 * without a dislike listener, plus a resumeVideo that only logs unless a subclass overrides it.
 */
package com.norrinix.loader.listener;

import android.app.Activity;

import com.norrinix.Logger;

public abstract class BannerPositionAdCallBack extends FeedExpressAdCallBack {

    public static final String TAG = "BannerPositionAdCallBack";

    public abstract void setDislikeContext(Activity context);

    public abstract void setDislikeContext(Activity context, OnDislikeListener listener);

    public void resumeVideo() {
        Logger.info(TAG, "resumeVideo. do nothing!");
    }
}
