/*
 * Declares one callback reporting a load failure with its YdError.
 */
package com.pribefen.ads.uw.base.interfaces;

import com.pribefen.ads.uw.config.exception.YdError;

public interface AdLoadEvent {
    void onLoadFailed(YdError error);
}
