package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import java.io.IOException;

import org.jetbrains.annotations.NotNull;

/**
 * 图片加载回调接口
 */
public interface ImageLoadCallback {
    
    /**
     * 下载开始回调
     */
    void onStartDownload();
    
    /**
     * 加载成功回调
     */
    void onLoadSuccess(byte[] data, Bitmap bitmap, Bitmap originBitmap, boolean isGif) throws IOException;
    
    /**
     * 加载错误回调
     * @param code 错误码
     * @param exception IO异常
     */
    void onLoadError(int code, @NotNull IOException exception);
    
    /**
     * 加载失败回调
     * @param code 错误码
     * @param exception IO异常
     */
    void onLoadFailed(int code, @NotNull IOException exception);
}
