// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), an ad service: only the members the
// wrappers call; every load answers "no ad" through its error callback.
package com.kwad.sdk.api;

public interface KsAppDownloadListener {
    void onIdle();

    void onDownloadStarted();

    void onProgressUpdate(int progress);

    void onDownloadFinished();

    void onDownloadFailed();

    void onInstalled();
}
