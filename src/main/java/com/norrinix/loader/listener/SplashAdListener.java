package com.norrinix.loader.listener;

import org.json.JSONObject;

/**
 * Listener of a splash request whose network draws the splash into the given container.
 */
public interface SplashAdListener extends AdListener {

    void onSplashAdPresent();

    void onSplashAdShow();

    void onSplashAdClick();

    void onSplashAdDismiss();

    /** The user tapped skip. */
    void onJumpClicked();

    /** Details of the loaded splash ad; empty unless the build hands them out. */
    void onAdInfo(JSONObject info);
}
