package com.norrinix.wrapper;

import com.kwad.sdk.api.KsAdVideoPlayConfig;

/**
 * Video play settings of a Kuaishou feed ad: muted, like the sound switch its callback turns off
 * before handing this over, and playing on mobile data as the native video does.
 */
public class FeedVideoPlayConfig implements KsAdVideoPlayConfig {
    public final FeedExpressAdCallBack callBack;

    public FeedVideoPlayConfig(FeedExpressAdCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public boolean isVideoSoundEnable() {
        return false;
    }

    @Override
    public boolean isDataFlowAutoStart() {
        return true;
    }
}
