// Stand-in for the anyun desktop-insert SDK (com.anyun.immo), an ad service: only the members the
// app calls.
package com.anyun.immo;

import android.content.Context;
import android.content.res.Resources;

public final class ScreenUtils {
    private ScreenUtils() {}

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidthDp(Context context) {
        Resources res = context.getResources();
        return Math.round(res.getDisplayMetrics().widthPixels / res.getDisplayMetrics().density);
    }

    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
