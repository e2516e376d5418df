package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a stream (feed) request; each loaded ad is a {@link StreamAdCallBack}.
 */
public interface StreamAdListener extends AdListener {

    void onStreamAdLoaded(List<AdCallBack> adList);

    void onRenderSuccess(StreamAdCallBack adCallBack);

    void onRenderFail(StreamAdCallBack adCallBack, String msg, int code);

    void onAdShow(StreamAdCallBack adCallBack);

    void onAdClicked(StreamAdCallBack adCallBack);
}
