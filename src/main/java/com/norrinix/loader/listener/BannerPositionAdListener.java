package com.norrinix.loader.listener;

import java.util.List;

/**
 * Listener of a fixed banner position: whatever kind of ad filled it, it arrives as a
 * {@link BannerPositionAdCallBack}.
 */
public interface BannerPositionAdListener extends AdListener {

    void onBannerPositionAdLoaded(List<BannerPositionAdCallBack> adList);

    void onRenderSuccess(BannerPositionAdCallBack adCallBack);

    void onRenderFail(BannerPositionAdCallBack adCallBack, String msg, int code);

    void onAdShow(BannerPositionAdCallBack adCallBack);

    void onAdClicked(BannerPositionAdCallBack adCallBack);

    void onDislike(BannerPositionAdCallBack adCallBack, String reason);
}
