/*
 * Scales and shifts ViewPager pages so the pages beside the current one show at a smaller size.
 * Pages more than one page away are fixed at 0.9 scale with a constant offset. Pages within range
 * shrink toward 0.9 as they move from the centre, and each is shifted horizontally by an amount
 * computed from both its width and height.
 */
package com.cysanix.valranex.customview;

import android.support.v4.view.ViewPager;
import android.view.View;

public class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.9f;
    private static final float MIN_ALPHA = 0.5f;
    private static float defaultScale = 0.9f;

    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        int pageHeight = view.getHeight();
        float yScale = 1.6f;
        // For a 1000x1600 page, marginRight = 1000*0.1*1.6 = 160 and paddingRight = 1600*0.1*1.6 =
        // 256, so a page left of position -1 moves 160 - 128 = 32 pixels.
        float paddingRight = pageHeight * (1 - MIN_SCALE) * yScale;
        float marginRight = pageWidth * (1 - MIN_SCALE) * yScale;
        if (position < -1) {
            view.setAlpha(1);
            view.setTranslationX(marginRight - paddingRight / 2);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);
        } else if (position <= 1) {
            // At position 0.05 the scale is max(0.9, 0.95) = 0.95; on a 1000x1600 page that gives
            // horzMargin 80 and vertMargin 128, so the page shifts -80 + 64 = -16 pixels.
            float scale = Math.max(MIN_SCALE, 1 - Math.abs(position));
            //缩放系数越小，两边页面露出的部分就越多
            float vertMargin = pageHeight * (1 - scale) * yScale;
            float horzMargin = pageWidth * (1 - scale) * yScale;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(-horzMargin + vertMargin / 2);
            }
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            view.setTranslationX(-marginRight + paddingRight / 2);
            view.setScaleX(defaultScale);
            view.setScaleY(defaultScale);
            view.setAlpha(1);
        }
    }
}
