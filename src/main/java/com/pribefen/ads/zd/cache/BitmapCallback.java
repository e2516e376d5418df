package com.pribefen.ads.zd.cache;

import android.graphics.Bitmap;

/**
 * Result of an image load: started, failed with a code, or decoded (with the raw bytes and
 * whether they came from the disk cache).
 */
public interface BitmapCallback {
    void onStart();

    void onError(int code);

    void onSuccess(Bitmap bitmap, byte[] origin, boolean exists);
}
