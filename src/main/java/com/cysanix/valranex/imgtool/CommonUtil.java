/*
 * Turns fixed dp sizes into pixels with the screen's density, rounding to the nearest pixel.
 */
package com.cysanix.valranex.imgtool;

import android.content.Context;

/**
 * Sizes of a picture message's bubble, in px of this screen.
 */
public class CommonUtil {

    private static int dp(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 80 dp at a density of 1.33
        // is 106.4, plus 0.5 is 106.9, and the cast gives 106.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getImageMessageItemMinWidth(Context context) {
        return dp(context, 80);
    }

    public static int getImageMessageItemMinHeight(Context context) {
        return dp(context, 80);
    }

    public static int getImageMessageItemDefaultWidth(Context context) {
        return dp(context, 120);
    }

    public static int getImageMessageItemDefaultHeight(Context context) {
        return dp(context, 120);
    }
}
