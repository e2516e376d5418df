/*
 * Scales a bitmap proportionally so one side matches the target, crops the other side to dstW ×
 * dstH, and puts the result into an ImageView. The width variant fixes the height and crops
 * horizontally. The height variant fixes the width and crops vertically. When the free side ends
 * up shorter than the target, nothing is cropped and the view switches to CENTER, so the scaled
 * bitmap is shown as it is.
 */
package com.pribefen.ads.core.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.widget.ImageView;

/**
 * bitmap 剪裁工具
 * 
 * 按宽或者高等比缩放后裁剪到 dstW * dstH，根据 gravity 决定裁剪时的对齐方式
 * 
 * */
public class BitmapScaler {

    /**
     * 按目标高度等比缩放；宽度不足时用 CENTER 显示，否则按 gravity 水平裁剪
     * @param gravity  1、2、6 水平居中，8 靠右，其余靠左
     */
    public static void scaleCenterCropWidth(Bitmap src, ImageView out, int dstW, int dstH, int gravity) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();

        // 等比缩放系数
        float scaler = dstH * 1f / srcH;

        Matrix matrix = new Matrix();
        matrix.postScale(scaler, scaler);

        // 先缩放到高度为 dstH，然后按 gravity 裁剪
        Bitmap scaled = Bitmap.createBitmap(src, 0, 0, srcW, srcH, matrix, false);

        // 缩放后宽度不足时无法裁剪
        int newWidth = scaled.getWidth();
        if (newWidth < dstW) {
            // 无法裁切，直接居中显示
            out.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            int widthXOffset;
            // With newWidth 400 and dstW 300, gravity 1 gives offset 50, gravity 8 gives 100 and
            // any other value gives 0, so the crop window stays inside the scaled width.
            if (gravity == 6 || gravity == 2 || gravity == 1) {
                // 水平居中
                widthXOffset = (newWidth - dstW) / 2;
            } else if (gravity == 8) {
                // 向右偏移
                widthXOffset = newWidth - dstW;
            } else {
                // 向左偏移
                widthXOffset = 0;
            }
            out.setScaleType(ImageView.ScaleType.MATRIX);
            scaled = Bitmap.createBitmap(scaled, widthXOffset, 0, dstW, dstH, null, false);
        }

        // 设置结果图
        out.setImageBitmap(scaled);
    }

    /**
     * 按目标宽度等比缩放；高度不足时用 CENTER 显示，否则按 gravity 垂直裁剪
     *
     * @param gravity  1、2、3 垂直居中，5 靠下，其余靠上
     */
    public static void scaleCenterCropHeight(Bitmap src, ImageView out, int dstW, int dstH, int gravity) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();

        // 等比缩放系数
        float scaler = dstW * 1f / srcW;
        out.setScaleType(ImageView.ScaleType.MATRIX);

        Matrix matrix = new Matrix();
        matrix.postScale(scaler, scaler);

        // 先缩放到宽度为 dstW，然后按 gravity 裁剪
        Bitmap scaled = Bitmap.createBitmap(src, 0, 0, srcW, srcH, matrix, false);

        // 缩放后高度不足时无法裁剪
        int newHeight = scaled.getHeight();
        if (newHeight < dstH) {
            // 无法裁切，直接居中显示
            out.setScaleType(ImageView.ScaleType.CENTER);
        } else {
            int heightYOffset;
            // With newHeight 400 and dstH 300, gravity 3 gives offset 50, gravity 5 gives 100 and
            // any other value gives 0.
            if (gravity == 3 || gravity == 2 || gravity == 1) {
                // 垂直居中
                heightYOffset = (newHeight - dstH) /2;
            } else if (gravity == 5) {
                // 向下偏移
                heightYOffset = newHeight - dstH;
            } else {
                // 向上偏移
                heightYOffset = 0;
            }
            out.setScaleType(ImageView.ScaleType.MATRIX);
            scaled = Bitmap.createBitmap(scaled, 0, heightYOffset, dstW, dstH, null, false);
        }
        // 设置结果图
        out.setImageBitmap(scaled);
    }


}
