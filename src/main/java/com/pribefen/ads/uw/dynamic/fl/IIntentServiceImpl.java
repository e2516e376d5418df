/*
 * Contract for the plugin delegate that DownloadService forwards both calls to.
 */
package com.pribefen.ads.uw.dynamic.fl;

import android.content.Intent;

import androidx.annotation.Nullable;

public interface IIntentServiceImpl {
    void onDestroy();

    void onHandleIntent(@Nullable Intent intent);
}
