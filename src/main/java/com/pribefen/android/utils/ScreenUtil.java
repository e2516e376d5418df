/*
 * Pixel-to-dp conversion and screen width, both read from the display metrics.
 */
package com.pribefen.android.utils;

import android.content.Context;

public class ScreenUtil {

    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 300 px at density 2.0 gives 150, and 301 px gives 151.
        return (int) (px / density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
