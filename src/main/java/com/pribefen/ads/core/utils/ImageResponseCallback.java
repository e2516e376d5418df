/*
 * Turns image-loader results into ResponseCallback calls: loaded bytes become a successful
 * HttpResponse, and an error code becomes an IOException. When useMainThread is true and a result
 * arrives on another thread, delivery is posted to the main thread; otherwise it runs on the
 * calling thread.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;
import android.os.Looper;

import com.pribefen.ads.zd.cache.BitmapCallback;
import com.pribefen.ads.zd.core.domain.HttpResponse;
import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.IOException;

public class ImageResponseCallback implements BitmapCallback {
    public final HttpCallback callback;
    public final boolean useMainThread;

    @Override
    public void onStart() {
    }

    public ImageResponseCallback(boolean useMainThread, HttpCallback responseCallback) {
        this.useMainThread = useMainThread;
        this.callback = responseCallback;
    }

    @Override
    public void onSuccess(Bitmap bitmap, final byte[] bytes, boolean fromCache) {
        if (Looper.getMainLooper() != Looper.myLooper() && this.useMainThread) {
            SdkHandler.runOnMainThread(new SafeRunnable() {
                @Override
                public void safeRun() {
                    ImageResponseCallback.this.deliverBytes(bytes);
                }
            });
        } else {
            deliverBytes(bytes);
        }
    }

    /**
     * A null callback drops the result, and an exception thrown by the callback is printed instead
     * of reaching the loader.
     */
    public final void deliverBytes(byte[] bytes) {
        try {
            if (this.callback != null) {
                HttpResponse<byte[]> httpResponse = new HttpResponse<>();
                httpResponse.setSuccessful(true);
                httpResponse.setResponseBody(bytes);
                this.callback.onResponse(httpResponse);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onError(final int code) {
        try {
            // Follows the same thread rule as onBitmapLoaded, so success and failure reach the
            // callback on the same kind of thread.
            if (Looper.getMainLooper() != Looper.myLooper() && this.useMainThread) {
                SdkHandler.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        HttpCallback responseCallback = ImageResponseCallback.this.callback;
                        if (responseCallback != null) {
                            responseCallback.onFailure(new IOException("download image error2:" + code));
                        }
                    }
                });
            } else {
                HttpCallback responseCallback = this.callback;
                if (responseCallback != null) {
                    responseCallback.onFailure(new IOException("download image error2:" + code));
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
