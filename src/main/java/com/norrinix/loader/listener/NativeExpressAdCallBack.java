/*
 * A native express ad whose dislike dialog needs an activity, optionally with a listener that
 * hears the chosen reason.
 */
package com.norrinix.loader.listener;

import android.app.Activity;

public abstract class NativeExpressAdCallBack extends FeedExpressAdCallBack {

    public abstract void setDislikeContext(Activity activity);

    public abstract void setDislikeContext(Activity activity, OnDislikeListener listener);
}
