package com.norrinix.extendfunction.desktopinsert;

import com.anyun.immo.InsertConfig;
import com.norrinix.loader.listener.NativeAdCallBack;

/**
 * Shows a desktop insert ad that is ready, and hears its end.
 */
public interface ShowCallback {

    void showAd(NativeAdCallBack adCallBack, InsertConfig config);

    void onAdClicked();

    void onAdFailed();
}
