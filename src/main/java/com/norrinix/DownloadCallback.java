package com.norrinix;

/**
 * Hears the app downloads that ads start: begun, progress in percent, finished, failed and
 * installed.
 */
public interface DownloadCallback {

    void onDownloadStart(AdInfo2 adInfo);

    void onDownloadProgress(AdInfo2 adInfo, int progress);

    void onDownloadFinished(String downloadId, String fileName);

    void onDownloadFailed(String downloadId, Throwable error);

    void onInstalled(AdInfo2 adInfo);
}
