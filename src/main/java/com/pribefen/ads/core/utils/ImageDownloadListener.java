/*
 * Adapts BitmapCallback download events to an ImageLoadCallback. Start and error events are posted
 * to the main thread through SdkHandler. Success is passed directly to BitmapUtils.splitAndNotify
 * with the three size values.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import com.pribefen.ads.zd.cache.BitmapCallback;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.IOException;

public class ImageDownloadListener implements BitmapCallback {
    public final ImageLoadCallback callback;
    public final int minWidth;
    public final int maxWidth;
    public final int maxSize;

    public ImageDownloadListener(final ImageLoadCallback callback, final int minWidth,
                                 final int maxWidth, final int maxSize) {
        this.callback = callback;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.maxSize = maxSize;
    }

    @Override
    public void onStart() {
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                callback.onStartDownload();
            }
        });
    }

    @Override
    public void onError(final int error) {
        // onLoadFailed runs on the calling thread before onLoadError is posted, so the callback
        // gets both calls with the same code, each with its own IOException.
        callback.onLoadFailed(error, new IOException("image download error"));
        SdkHandler.runOnMainThread(new SafeRunnable() {
            @Override
            public void safeRun() {
                callback.onLoadError(error, new IOException("image download error"));
            }
        });
    }

    @Override
    public void onSuccess(final Bitmap bitmap, final byte[] origin, final boolean exists) {

        // Unlike onStart and onError, this call is not posted to the main thread.
        BitmapUtils.splitAndNotify(bitmap, origin, exists, minWidth, maxWidth, maxSize, callback);
    }

}
