// Stand-in for the GDT ad SDK (com.qq.e), an ad service: only the members the wrappers call;
// every load answers "no ad" through its error callback.
// No instance is ever made: the stand-in's loads answer "no ad".
package com.qq.e.ads.nativ;

import com.qq.e.ads.cfg.VideoOption;

public interface NativeUnifiedADData {
    String getTitle();

    String getDesc();

    String getIconUrl();

    String getImgUrl();

    int getAdPatternType();

    boolean isAppAd();

    String getCTAText();

    int getAppStatus();

    int getProgress();

    int getVideoDuration();

    java.util.List<String> getImgList();

    int getPictureWidth();

    int getPictureHeight();

    int getECPM();

    boolean isValid();

    void sendWinNotification(int price);

    void sendLossNotification(int price, int reason, String adnId);

    void bindAdToView(android.content.Context context, com.qq.e.ads.nativ.widget.NativeAdContainer container,
                      android.widget.FrameLayout.LayoutParams logoParams, java.util.List<android.view.View> clickViews);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void setNativeAdEventListener(NativeADEventListener listener);

    void resume();

    void destroy();
}
