/*
 * Callbacks for a native request. The app renders the views itself, so only load, show, click and
 * dismiss are reported.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a native (self-rendered) request.
 */
public interface NativeAdListener extends AdListener {

    void onAdLoadedNative(List<NativeAdCallBack> adList);

    void onNativeAdShow(NativeAdCallBack adCallBack);

    void onNativeAdClick(NativeAdCallBack adCallBack);

    void onNativeAdDismiss(NativeAdCallBack adCallBack);
}
