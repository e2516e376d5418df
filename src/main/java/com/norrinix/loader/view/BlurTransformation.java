/*
 * Shrinks a Glide bitmap by the sampling factor, then smooths it with three rounds of a row blur
 * followed by a column blur over an int array of ARGB pixels, and returns the smaller blurred
 * bitmap. The blur radius is divided by the sampling factor, so it is measured in shrunken pixels.
 * equals, hashCode and the disk cache key all depend on radius and sampling, so instances with the
 * same pair are treated as the same transformation.
 */
package com.norrinix.loader.view;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Blurs a picture for an ad's background: the picture is scaled down by {@code sampling}, then
 * box-blurred with {@code radius} three times.
 */
public class BlurTransformation extends BitmapTransformation {

    private static final String ID = "com.norrinix.loader.view.BlurTransformation";

    private final int mRadius;
    private final int mSampling;

    public BlurTransformation(Context context, int radius, int sampling) {
        // Clamping both to at least 1 keeps the divisions by mSampling in transform from dividing
        // by zero.
        mRadius = Math.max(1, radius);
        mSampling = Math.max(1, sampling);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Example: a 1080×720 picture with sampling 4 becomes 270×180; a side that would round
        // down to 0 is kept at 1 pixel.
        int width = Math.max(1, toTransform.getWidth() / mSampling);
        int height = Math.max(1, toTransform.getHeight() / mSampling);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // Example: radius 25 with sampling 4 gives 6 shrunken pixels; any result under 1 is raised
        // to 1.
        int radius = Math.max(1, mRadius / mSampling);
        // Each round feeds the previous round's output into the next, and repeated box blurs
        // approach a smooth Gaussian-like falloff.
        for (int pass = 0; pass < 3; pass++) {
            pixels = blur(pixels, width, height, radius, true);
            pixels = blur(pixels, width, height, radius, false);
        }
        // The scaled bitmap is written in place only when it is mutable and is not the input
        // itself, so the caller's source bitmap is never overwritten.
        Bitmap result = small.isMutable() && small != toTransform ? small
                : Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /** One box blur along rows or columns. */
    private static int[] blur(int[] in, int width, int height, int radius, boolean horizontal) {
        // Averages are written to a fresh array so every window reads only values from the
        // previous pass.
        int[] out = new int[in.length];
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the edges and n counts the pixels actually summed; with
                // radius 2, the first pixel of a line averages 3 pixels, not 5.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = horizontal ? in[line * width + k] : in[k * width + line];
                    // Each channel is summed separately, with an unsigned shift for alpha so it
                    // stays in 0..255.
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Both directions store results in row-major order, at column i of row line or at
                // row i of column line.
                int index = horizontal ? line * width + i : i * width + line;
                out[index] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
        }
        return out;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurTransformation && ((BlurTransformation) o).mRadius == mRadius
                && ((BlurTransformation) o).mSampling == mSampling;
    }

    @Override
    public int hashCode() {
        // Built from the same two fields that equals compares, so equal instances share a hash.
        return ID.hashCode() + mRadius * 1000 + mSampling * 10;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Both parameters go into the key, so blurs made with different settings get separate disk
        // cache entries.
        messageDigest.update((ID + mRadius + "," + mSampling).getBytes(Charset.forName("UTF-8")));
    }
}
