/*
 * Only onAdFailed must be implemented; the display, click, close, reward and video-complete
 * callbacks default to doing nothing.
 */
package com.pribefen.ads.uw.base.interfaces;

import com.pribefen.ads.uw.config.exception.YdError;

/**
 * Host listener of an ad view.
 */
public interface AdViewListener {
    void onAdFailed(YdError error);

    default void onAdDisplay() {
    }

    default void onAdClick() {
    }

    default void onAdClose() {
    }

    default void onAdReward() {
    }

    default void onVideoComplete() {
    }
}
