// Stand-in for the iQiyi ad SDK (com.norvabex.sspsdk), an ad service: only the members the
// app calls; every load answers "no ad" through its error callback.
package com.norvabex.sspsdk;

public interface IQyAppDownloadListener {
    void onIdle();

    void onDownloadActive(float progress, String fileName);

    void onDownloadPaused(float progress, String fileName);

    void onDownloadFailed(String fileName);

    void onDownloadFinished(String fileName);

    void onInstalled(String fileName);
}
