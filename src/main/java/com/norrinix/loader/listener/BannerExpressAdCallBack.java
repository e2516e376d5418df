package com.norrinix.loader.listener;

import android.app.Activity;
import android.view.View;

public abstract class BannerExpressAdCallBack extends FeedExpressAdCallBack {

    // The rendered banner view, kept by the network's callback once rendered
    public View mAdView;

    public void setExpressAdView(View view) {
        mAdView = view;
    }

    public abstract void setDislikeContext(Activity activity);

    public abstract void setDislikeContext(Activity activity, OnDislikeListener listener);
}
