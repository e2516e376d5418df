package com.norrinix;

import android.app.Activity;

/**
 * Hears the end of one request to one ad source, success and failure alike.
 */
public interface AdRequestCallback {

    void onResult(Activity activity, AdLoadHelper result);
}
