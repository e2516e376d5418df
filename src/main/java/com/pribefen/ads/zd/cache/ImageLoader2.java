/*
 * onStart is called first and synchronously. A disk-cache hit is decoded and answered at once.
 * Otherwise the Downloader's reply is decoded inside its callback.
 */
package com.pribefen.ads.zd.cache;

import android.graphics.Bitmap;

import com.pribefen.ads.core.utils.Downloader;
import com.pribefen.ads.core.utils.HttpCallback;
import com.pribefen.ads.core.utils.ImageCache;
import com.pribefen.ads.core.utils.ImageUtil;
import com.pribefen.ads.zd.core.domain.HttpResponse;

import java.io.IOException;

/**
 * Loads an image from the disk cache of ImageCache, or downloads it; decodes it and answers the
 * callback. Error codes: 1 download failed, 2 bytes not decodable.
 */
public class ImageLoader2 {

    public static void loadImage(String url, BitmapCallback callback) {
        callback.onStart();
        byte[] cached = ImageCache.getCachedBytes(url);
        // A cache hit passes exists true, a download false.
        if (cached != null) {
            deliver(cached, true, callback);
            return;
        }
        Downloader.download(url, new HttpCallback() {
            @Override
            public void onFailure(IOException error) {
                callback.onError(1);
            }

            @Override
            public void onResponse(HttpResponse<byte[]> response) {
                // A failed status and a null body both count as a download failure, code 1.
                if (!response.isSuccessful() || response.getResponseBody() == null) {
                    callback.onError(1);
                    return;
                }
                deliver(response.getResponseBody(), false, callback);
            }
        }, false);
    }

    private static void deliver(byte[] bytes, boolean exists, BitmapCallback callback) {
        Bitmap bitmap = ImageUtil.decodeBitmap(bytes);
        // Bytes that decode to no bitmap give code 2, whether from cache or network.
        if (bitmap == null) {
            callback.onError(2);
        } else {
            callback.onSuccess(bitmap, bytes, exists);
        }
    }
}
