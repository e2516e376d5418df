package com.norrinix.loader.listener;

/**
 * Hears whether a native ad's view was rendered.
 */
public interface NativeAdRenderListener {

    void onRenderSuccess(NativeAdCallBack adCallBack);

    void onRenderFail(NativeAdCallBack adCallBack, String msg);
}
