package com.norrinix.common;

import android.content.Context;

import com.norrinix.Logger;
import com.norrinix.DensityUtil;

/**
 * This enum defines constant size values for splash ad.
 */
public enum SplashAdSize {
    // 1:1.5
    SPLASH_AD_SIZE_720x1080(720, 1080),
    // 1:1.778
    SPLASH_AD_SIZE_1080x1920(1080, 1920);

    public static final String TAG = "SplashAdSize";

    public int mWidth;
    public int mHeight;

    SplashAdSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    /**
     * Find an optimal splash ad size value for your device.
     * @param context the application context
     * @param width  the designated width, should be the screen width
     * @param height  the designated height, should be the screen height
     * @return the optimal splash ad size value
     */
    public static final SplashAdSize getOptimalSplashAdSize(Context context, int width, int height) {
        // Stays 720x1080 when height is 0, because no ratio can be formed.
        SplashAdSize splashAdSize = SPLASH_AD_SIZE_720x1080;

        if (height != 0) {
            if (width == 0) {
                // A width of 0 falls back to the device screen width.
                width = DensityUtil.getScreenWidth(context);
            }
            // midpoint between the 1:1.5 and 1:1.778 ratios
            float centerValue = 1.6388888F;
            // Example: 1080x2340 gives 2.17, above 1.639, so 1080x1920; 800x1200 gives 1.5, so
            // 720x1080.
            float rate = ((float)height) / width;
            Logger.debug(TAG, "getOptimalSplashAdSize centerValue:" + centerValue + ", rate:" + rate);
            // A ratio exactly equal to the midpoint picks 720x1080.
            if (rate > centerValue) {
                splashAdSize = SPLASH_AD_SIZE_1080x1920;
            }  else {
                splashAdSize = SPLASH_AD_SIZE_720x1080;
            }
        }

        Logger.debug(TAG, "getOptimalSplashAdSize width:" + width + "px, height:" + height + "px, splashAdSize:" + splashAdSize.name());


        return splashAdSize;

    }
}
