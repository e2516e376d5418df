/*
 * Runnable that calls DeepLinkMonitor.notifyListener for the stored listener, with null as the
 * second argument and true as the third.
 */
package com.pribefen.ads.core.utils;

import com.pribefen.ads.zd.core.safe.SafeRunnable;

public class DeferredCallbackTask extends SafeRunnable {
    public final DeepLinkMonitor.Listener callback;

    public DeferredCallbackTask(final DeepLinkMonitor.Listener callback) {
        this.callback = callback;
    }

    @Override
    public void safeRun() {
        DeepLinkMonitor.notifyListener(callback, null, true);
    }
}
