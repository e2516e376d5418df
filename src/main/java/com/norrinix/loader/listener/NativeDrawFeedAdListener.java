/*
 * Callbacks for a native draw feed request. The loaded callback keeps the draw feed express name
 * but delivers native draw feed ads, and a creative click is reported apart from a plain click.
 */
package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a native draw feed request.
 */
public interface NativeDrawFeedAdListener extends AdListener {

    void onDrawFeedExpressAdLoaded(List<NativeDrawFeedAdCallBack> adList);

    void onAdShow(NativeDrawFeedAdCallBack adCallBack);

    void onAdClicked(NativeDrawFeedAdCallBack adCallBack);

    void onAdCreativeClick(NativeDrawFeedAdCallBack adCallBack);
}
