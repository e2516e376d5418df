package com.norrinix.loader.listener;

import org.json.JSONObject;

/**
 * Listener of the layer's own splash view.
 */
public interface SplashViewListener {

    void onSplashAdPresent();

    void onSplashAdShow();

    void onSplashAdClick();

    void onSplashAdDismiss();

    void onJumpClicked();

    void onSplashAdFailed(String msg);

    void onAdInfo(JSONObject info);
}
