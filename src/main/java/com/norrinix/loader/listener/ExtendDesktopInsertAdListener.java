/*
 * Callbacks for a desktop insert request, whose ads arrive as native ad callbacks. A render
 * failure gives only a message, with no error code, unlike the express listeners.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a desktop (lock screen) insert ad.
 */
public interface ExtendDesktopInsertAdListener extends AdListener {

    void onExtendInsertAdLoaded(List<NativeAdCallBack> adList);

    void onRenderSuccess(NativeAdCallBack adCallBack);

    void onRenderFail(NativeAdCallBack adCallBack, String msg);

    void onAdShow(NativeAdCallBack adCallBack);

    void onAdClicked(NativeAdCallBack adCallBack);

    void onAdClosed(NativeAdCallBack adCallBack);
}
