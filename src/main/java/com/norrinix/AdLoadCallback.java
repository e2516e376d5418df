package com.norrinix;

/**
 * Hears the landing page address of an ad that has to be fetched before the page can open.
 */
public interface AdLoadCallback {

    void onUrl(String url);

    void onError(String error);

    /** The ad's landing data is no longer needed. */
    void clear();
}
