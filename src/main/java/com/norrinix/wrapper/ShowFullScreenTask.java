/*
 * Shows the loaded full-screen video in the stored Activity when run.
 * FullScreenInteractionCallback.showInteractionAd creates this task after dispatching its show
 * event.
 */
package com.norrinix.wrapper;

import android.app.Activity;

import com.norrinix.ThreadUtils;

class ShowFullScreenTask implements ThreadUtils.UiTask {

    private final FullScreenInteractionCallback callback;
    private final Activity activity;

    ShowFullScreenTask(FullScreenInteractionCallback sdkCallback, Activity loaderActivity) {
        callback = sdkCallback;
        activity = loaderActivity;
    }

    @Override
    public void run() {
        callback.ad.showFullScreenVideoAd(activity);
    }
}
