package com.norrinix.loader.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.norrinix.loader.NativeViewBinder;

/**
 * A native draw feed ad: a self-rendered full-screen video in a vertical feed.
 */
public abstract class NativeDrawFeedAdCallBack extends BiddingAdCallBack {

    public abstract View showAdView(ViewGroup container, ViewGroup.LayoutParams lp, NativeViewBinder viewBinder);

    public abstract void setCanInterruptVideoPlay(boolean canInterruptVideoPlay);

    public abstract void setPauseIcon(Bitmap icon, int iconSize);
}
