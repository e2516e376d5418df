package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.api.mixNative.NativeAd;
import com.pribefen.ads.uw.common.saas.bean.AdSource;
import com.pribefen.ads.uw.config.exception.YdError;

/**
 * 激励广告接口
 * 主要处理了激励广告的流程 展示、激励、关闭、点击这些相关流程接口
 * */
public interface RewardVideoListener {
    /**
     * 激励广告展示回调
     * */
    void onShow();

    /**
     * 给予激励
     * */
    void onReward();

    /**
     * 激励点击回调
     * */
    void onClick();

    /**
     * 激励页关闭回调
     * */
    void onClose();

    /**
     * 激励广告视频播放完成回调
     * */
    void onVideoComplete();

    /**
     * 广告错误回调
     * @param error YdError
     * */
    void onError(YdError error);

    /**
     * 获取广源信息
     * */
    AdSource getRewardVideoAdSource();

    /**
     * 获取广告源渲染信息
     * */
    NativeAd getRewardVideoNativeAd();

}
