package com.norrinix.loader.listener;

import android.view.View;

/**
 * An express (template) ad whose network renders the view.
 */
public abstract class FeedExpressAdCallBack extends ExpressAdCallBack {

    /** The rendered view; null before the render succeeded. */
    public abstract View getExpressAdView();
}
