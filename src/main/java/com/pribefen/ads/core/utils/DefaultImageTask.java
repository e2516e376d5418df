/*
 * Runnable that delivers a bitmap to an ImageLoadCallback. With a bitmap, it passes the bitmap,
 * the raw bytes, the flag true and the three int values to BitmapUtils.splitAndNotify. Without a
 * bitmap, it reports code 4 with the message "defImage invalid".
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

import java.io.IOException;

public class DefaultImageTask extends SafeRunnable {
    public final Bitmap bitmap;
    public final byte[] data;
    public final int width;
    public final int height;
    public final int orientation;
    public final ImageLoadCallback callback;

    public DefaultImageTask(final Bitmap bitmap, final byte[] origin, final int width, final int height,
                            final int orientation, final ImageLoadCallback callback) {
        this.bitmap = bitmap;
        this.data = origin;
        this.width = width;
        this.height = height;
        this.orientation = orientation;
        this.callback = callback;
    }

    @Override
    public void safeRun() {
        // The superclass safeRun finishes before anything is delivered.
        super.safeRun();
        if (bitmap != null) {
            BitmapUtils.splitAndNotify(bitmap, data, true, orientation, height, width, callback);
        } else {
            callback.onLoadError(4, new IOException("defImage invalid"));
        }
    }
}
