/*
 * Converts between dp and pixels and reports the screen's pixel size from the application
 * context's display metrics, through one shared instance.
 */
package com.cysanix.valranex.ninegridlayout;

import android.content.Context;

/**
 * Screen width and dp conversion for the nine-picture grid and the title bar.
 */
public class ScreenTools {

    private static ScreenTools mScreenTools;
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return that instance and ignore their
     * argument.
     */
    public static ScreenTools instance(Context context) {
        if (mScreenTools == null) {
            mScreenTools = new ScreenTools(context);
        }
        return mScreenTools;
    }

    public int dip2px(float f) {
        // Adding 0.5 rounds to nearest: at density 1.5, 7 dp is 10.5 + 0.5 = 11 px.
        return (int) (0.5f + f * getDensity());
    }

    public int px2dip(int pxValue) {
        return (int) (pxValue / getDensity() + 0.5f);
    }

    public float getDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
