package com.cysanix.valranex.common.utils;

import android.content.Context;

import com.cysanix.valranex.common.utils.utilcode.util.ConvertUtils;

/**
 * The screen's size and status bar height in pixels, and dp in pixels, as the floating views ask
 * for them.
 */
public class ScreenUtils2 {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dp2px(int dp) {
        return ConvertUtils.dp2px(dp);
    }
}
