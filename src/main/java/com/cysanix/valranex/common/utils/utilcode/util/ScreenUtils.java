/*
 * Reports the full physical display size in pixels, including system bars, from
 * Display.getRealSize. The overloads without a context use the application from Utils.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

/**
 * Screen size in pixels.
 */
public final class ScreenUtils {
    private ScreenUtils() {
    }

    public static int getScreenWidth() {
        return size().x;
    }

    public static int getScreenHeight() {
        return size().y;
    }

    public static int getScreenHeight(Context context) {
        return size(context).y;
    }

    private static Point size() {
        return size(Utils.getApp());
    }

    private static Point size(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        // getRealSize measures the whole display, so the height can exceed
        // DisplayMetrics.heightPixels when system bars are present.
        wm.getDefaultDisplay().getRealSize(point);
        return point;
    }
}
