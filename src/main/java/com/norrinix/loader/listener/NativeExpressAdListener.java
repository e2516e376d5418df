/*
 * Callbacks for a native express request: the loaded list, render success or failure with a
 * message and code, show, click, and a dislike that carries the user's reason.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a native express (template) request.
 */
public interface NativeExpressAdListener extends AdListener {

    void onNativeExpressAdLoaded(List<NativeExpressAdCallBack> adList);

    void onRenderSuccess(NativeExpressAdCallBack adCallBack);

    void onRenderFail(NativeExpressAdCallBack adCallBack, String msg, int code);

    void onAdShow(NativeExpressAdCallBack adCallBack);

    void onAdClicked(NativeExpressAdCallBack adCallBack);

    void onDislike(NativeExpressAdCallBack adCallBack, String reason);
}
