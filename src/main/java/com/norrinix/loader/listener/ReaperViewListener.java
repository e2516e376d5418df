package com.norrinix.loader.listener;

/**
 * Hears the layer's own full-screen pages (the landing page) open and close over the app.
 */
public interface ReaperViewListener {

    void onViewIn();

    void onViewOut();
}
