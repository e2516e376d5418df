/*
 * Stand-in for the statuslayout library's OnRetryListener (com.free.statuslayout, not served):
 * onRetry() is called when the retry view of an error page is tapped.
 */
package com.free.statuslayout.manager;

public interface OnRetryListener {
    void onRetry();
}
