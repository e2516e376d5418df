/*
 * Converts between dp and pixels using the system display density.
 */
package com.cysanix.valranex.common.utils.utilcode.util;

import android.content.res.Resources;

/**
 * Unit conversions.
 */
public final class ConvertUtils {
    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 10dp at density
        // 2.75 gives 27.5 + 0.5, which truncates to 28.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dp(float pxValue) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
