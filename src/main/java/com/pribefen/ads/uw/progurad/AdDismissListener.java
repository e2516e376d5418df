/*
 * Load callback for an AdResponse that also reports when the ad is dismissed.
 */
package com.pribefen.ads.uw.progurad;

public interface AdDismissListener extends AdLoadCallback<AdResponse> {
    void onDismiss();
}
