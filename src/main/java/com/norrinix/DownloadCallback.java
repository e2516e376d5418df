package com.norrinix;

/**
 * Hears the download and install of the app an ad offers.
 */
public interface DownloadCallback {

    void onDownloadStart(AdInfo2 adInfo);

    /** Progress in percent. */
    void onDownloadProgress(AdInfo2 adInfo, int progress);

    void onDownloadFinished(String downloadId, String fileName);

    void onDownloadFailed(String downloadId, Throwable error);

    void onInstalled(AdInfo2 adInfo);
}
