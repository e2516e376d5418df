/*
 * UI-thread task that passes a show-error message to the reward video listener reached through the
 * given RewardVideoCallBackImpl.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

public class AdShowErrorTask implements ThreadUtils.UiTask {
    public final String message;
    public final RewardVideoCallBackImpl impl;

    public AdShowErrorTask(RewardVideoCallBackImpl impl, String message) {
        this.impl = impl;
        this.message = message;
    }

    @Override
    public void run() {
        impl.callback.listener.onAdShowError(message);
    }
}
