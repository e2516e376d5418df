package com.cysanix.valranex.customview.chatview;

import android.content.Context;

/**
 * dp to px for the face and chat views.
 */
public class Util {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
