package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.config.exception.YdError;

/**
 * 模版广告加载监听接口
 * */
public interface AdLoadCallback<T extends NativeAdViews> {
    /**
     * 广告加载成功回调
     * */
    void onLoaded(T views);

    /**
     * 广告加载失败监听
     * @param error 加载错误码和信息说明
     * */
    void onAdFailed(YdError error);
}
