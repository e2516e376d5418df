package com.norrinix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.FrameLayout;

/**
 * Facts of the host app and its window that the ad views need: the app's name, the status bar
 * height and the frame of a network's logo.
 */
public final class AppNameProvider {

    private AppNameProvider() {
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Frame of a network's logo over an ad: 46 x 14 dp, placed by the caller. */
    public static FrameLayout.LayoutParams createAdLogoParams(Context context) {
        return new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 46f), DensityUtil.dpToPx(context, 14f));
    }
}
