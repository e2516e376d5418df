package com.pribefen.ads.core.utils;

import android.content.Intent;

/**
 * Host hook around deep-link jumps.
 */
public class DeepLinkConfig {
    public static volatile JumpListener jumpListener;

    public interface JumpListener {
        void onIntentReady(String url, Intent intent);
    }

    /**
     * A deep link opens only pages that may be opened from a link.
     */
    public static void prepareIntent(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
    }
}
