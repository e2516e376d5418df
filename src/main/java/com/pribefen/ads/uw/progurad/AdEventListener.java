/*
 * Callbacks an ad reports for show requests, impressions and clicks.
 */
package com.pribefen.ads.uw.progurad;

public interface AdEventListener {
    void reportRequestShow();

    void onShowEvent();

    void onClickedEvent();
}
