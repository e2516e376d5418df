/*
 * Delivers a decoded image to an ImageLoadCallback. BitmapUtils.splitAndNotify posts it to the
 * main thread with the pair from splitBitmap, whose second element may be null.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class ImageDecodeTask extends SafeRunnable {

    public final ImageLoadCallback callback;
    public final byte[] imageBytes;
    /**
     * Must hold at least two entries: index 0 is the main bitmap, and index 1 is the split part or
     * null when no split took place.
     */
    public final Bitmap[] bitmaps;
    public final boolean enabled;

    public ImageDecodeTask(ImageLoadCallback callback,
                           byte[] imageBytes,
                           Bitmap[] bitmaps,
                           boolean enabled) {
        super();
        this.callback = callback;
        this.imageBytes = imageBytes;
        this.bitmaps = bitmaps;
        this.enabled = enabled;
    }

    @Override
    public void safeRun() {
        try {
            // Exceptions thrown by the callback are logged here and do not propagate out of
            // safeRun.
            callback.onLoadSuccess(imageBytes, bitmaps[0], bitmaps[1], enabled);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
