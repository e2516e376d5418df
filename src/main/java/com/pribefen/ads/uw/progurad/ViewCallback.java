/*
 * Single-method listener told which view was clicked.
 */
package com.pribefen.ads.uw.progurad;

import android.view.View;

public interface ViewCallback {
    void onClick(View view);
}
