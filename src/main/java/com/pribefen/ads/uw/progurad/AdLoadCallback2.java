package com.pribefen.ads.uw.progurad;

import com.pribefen.ads.uw.config.exception.YdError;

/**
 * Receiver of a request's failure.
 */
public interface AdLoadCallback2 {
    void onLoadFailed(YdError error);
}
