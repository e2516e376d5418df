/*
 * UI-thread task that hands its stored error string to the listener reached through its
 * RewardVideoCallback's handler, via onAdShowError.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

public class AdShowErrorNotifier implements ThreadUtils.UiTask {
    public final RewardVideoCallback owner;
    public final String error;

    public AdShowErrorNotifier(RewardVideoCallback owner, String error) {
        this.owner = owner;
        this.error = error;
    }
    @Override
    public void run() {
        owner.handler.listener.onAdShowError(error);
    }
}
