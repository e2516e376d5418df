/*
 * Background job that loads the binder's source image, shrinks it, blurs it and hands the blurred
 * bitmap to the main thread for the binder's cover view. The binder's released flag is checked
 * after decoding, after blurring and again on the main thread, so work for a detached binder is
 * dropped and its bitmaps are recycled.
 */
package com.pribefen.ads.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.pribefen.ads.zd.core.safe.SafeRunnable;
import com.pribefen.ads.zd.player.utils.BitmapLoader;

/**
 * 后台解码封面并模糊，回到主线程设置到封面
 */
public class BlurCoverTask extends SafeRunnable {

    public final VideoCoverBinder owner;

    public BlurCoverTask(VideoCoverBinder binder, Context context) {
        owner = binder;
    }

    @Override
    public void safeRun() {
        Bitmap bmp = null;
        Bitmap scaled = null;
        Bitmap blurredBmp = null;
        bmp = BitmapLoader.load(owner.source, false);
        if (bmp == null) return;
        // decode 后若已 release，回收并结束
        if (owner.released) {
            bmp.recycle();
            return;
        }
        try {
            // 最长边缩至 256 以内，保持原始比例，降低模糊计算量
            float scaleRatio = Math.min(1.0f, 256.0f / Math.max(bmp.getWidth(), bmp.getHeight()));
            int scaledW = Math.max(1, Math.round(bmp.getWidth() * scaleRatio));
            int scaledH = Math.max(1, Math.round(bmp.getHeight() * scaleRatio));
            scaled = Bitmap.createScaledBitmap(bmp, scaledW, scaledH, true);
            blurredBmp = ImageUtil.blur(scaled, 25);
            if (blurredBmp == null) {
                // 不可用
                return;
            }
            if (owner.released) {
                // 已释放，回收模糊图
                if (blurredBmp != null) blurredBmp.recycle();
            } else {
                final Bitmap finalBlurred = blurredBmp;
                SdkHandler.runOnMainThread(new SafeRunnable() {
                    @Override
                    public void safeRun() {
                        final ImageView cover = owner.coverRef.get();
                        if (owner.released || cover == null) {
                            // This callback owns the blurred bitmap: it either gives it to the
                            // cover or recycles it here.
                            finalBlurred.recycle();
                        } else {
                            cover.setImageBitmap(finalBlurred);
                            cover.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        } finally {
            // The decoded and shrunk bitmaps are recycled on every exit, including the null-blur
            // return; the identity check avoids recycling one object twice when scaling returned
            // the source.
            if (scaled != null && scaled != bmp) scaled.recycle();
            if (bmp != null) bmp.recycle();
        }
    }
}
