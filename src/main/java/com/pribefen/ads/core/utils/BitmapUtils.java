/*
 * Splits a decoded image into two bitmaps with ImageSplitter and hands the pair to a callback on
 * the main thread. GIF data and failed splits fall back to the original bitmap with no second
 * part.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;

import com.pribefen.ads.zd.ad.ImageSplitter;

public class BitmapUtils {

    /**
     * Always returns a two-element array: either the split pair, or the input bitmap with null.
     * The fallback applies when imageBytes is null, the bytes are a GIF, the splitter throws, or
     * it returns other than two results.
     */
    public static Bitmap[] splitBitmap(Bitmap bitmap,
                                       byte[] imageBytes,
                                       int rotatedScreenOrientation,
                                       int height,
                                       int width) {
        Bitmap bitmapxz = null;
        try {
            if (imageBytes != null && !ImageUtil.isGif(imageBytes)) {
                Bitmap[] results = ImageSplitter.split(rotatedScreenOrientation,
                        bitmap,
                        height,
                        width);
                // Any other result count is ignored, and the original bitmap is kept.
                if (results.length == 2) {
                    bitmap = results[0];
                    bitmapxz = results[1];
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return new Bitmap[]{bitmap, bitmapxz};
    }

    /**
     * Splitting runs on the caller's thread; only the callback is moved to the main thread,
     * through ImageDecodeTask.
     */
    public static void splitAndNotify(Bitmap bitmap,
                                      byte[] imageBytes,
                                      boolean enabled,
                                      int rotatedScreenOrientation,
                                      int height,
                                      int width,
                                      ImageLoadCallback callback) {
        Bitmap[] bitmaps = BitmapUtils.splitBitmap(bitmap,
                imageBytes,
                rotatedScreenOrientation,
                height,
                width);
        SdkHandler.runOnMainThread(new ImageDecodeTask(callback,
                imageBytes,
                bitmaps,
                enabled));
    }
}
