package com.pribefen.ads.core.utils;

import android.app.Activity;

import com.pribefen.ads.zd.core.router.helper.LifecycleHelper;
import com.pribefen.ads.zd.core.router.service.LifecycleService;

/**
 * Watches a direct deep-link jump: when the app goes to the background the target opened, and on
 * the next resume success is reported and the listener unregisters itself.
 */
public class JumpStateListener extends LifecycleService.Listener {
    public final long startTime;
    private boolean left;

    public JumpStateListener(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onActivityResume(Activity activity) {
        if (left) {
            LifecycleHelper.unregister(this);
            DeepLinkHandler.notifyResult(true);
        }
    }

    @Override
    public void onActivityPause(Activity activity) {
    }

    @Override
    public void onAppStateUpdate(boolean foreground) {
        if (!foreground) {
            left = true;
        }
    }
}
