package com.pribefen.ads.zd.ad;

import android.graphics.Bitmap;

/**
 * Cuts a splash image to the screen: the first result is the centre part with the screen's aspect
 * ratio, the second the untouched original. A landscape orientation (2) swaps width and height.
 */
public class ImageSplitter {

    public static Bitmap[] split(int orientation, Bitmap bitmap, int height, int width) {
        if (bitmap == null || width <= 0 || height <= 0) {
            return new Bitmap[]{bitmap};
        }
        if (orientation == 2) {
            int t = width;
            width = height;
            height = t;
        }
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float target = width * 1f / height;
        int cw = bw;
        int ch = bh;
        if (bw * 1f / bh > target) {
            cw = Math.max(1, Math.round(bh * target));
        } else {
            ch = Math.max(1, Math.round(bw / target));
        }
        Bitmap part = Bitmap.createBitmap(bitmap, (bw - cw) / 2, (bh - ch) / 2, cw, ch);
        return new Bitmap[]{part, bitmap};
    }
}
