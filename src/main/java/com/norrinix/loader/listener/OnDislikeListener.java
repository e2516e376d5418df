package com.norrinix.loader.listener;

/**
 * Hears that the user closed an ad as unwanted, with the reason chosen.
 */
public interface OnDislikeListener {

    void onDislike(String reason);
}
