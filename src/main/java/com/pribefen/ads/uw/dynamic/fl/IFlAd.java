package com.pribefen.ads.uw.dynamic.fl;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * An ad loaded by the FL plugin.
 */
public interface IFlAd {
    void show(Activity activity, ViewGroup container);

    void biddingResult(boolean isWin, int outPrice, int secondECPM);

    void destroy();
}
